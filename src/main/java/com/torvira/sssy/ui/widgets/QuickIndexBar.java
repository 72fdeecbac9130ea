/*
 * A vertical strip that draws A to Z in 26 equal rows. While the user presses or drags, it reports
 * the letter under the finger to a listener, firing only when the row changes.
 */
package com.torvira.sssy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A-Z 快速索引条：按下或滑过一个字母时通知监听者。
 */
public class QuickIndexBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterUpdateListener mListener;
    private int mTouchIndex = -1;

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** colorRes: 颜色资源 id */
    public void setTextColor(int colorRes) {
        mPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets height/26 pixels, and the text size is 60% of the smaller of that cell
        // and the width. For a bar 520 px tall and 40 px wide, the cell is 20, the size is 12 and
        // 'A' sits at baseline 15.
        float cell = getHeight() / 26f;
        mPaint.setTextSize(Math.min(cell, getWidth()) * 0.6f);
        for (int i = 0; i < 26; i++) {
            canvas.drawText(String.valueOf((char) ('A' + i)), getWidth() / 2f, cell * (i + 0.75f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Resetting on up or cancel lets the next press report the same letter again.
            mTouchIndex = -1;
            return true;
        }
        // Maps y to a row the same way onDraw lays rows out: y 250 on a 520 px bar gives
        // 250*26/520 = 12.5, truncated to 12, which is M. Drags past the bottom give 26 or more
        // and are dropped.
        int index = (int) (event.getY() * 26 / getHeight());
        if (index != mTouchIndex && index >= 0 && index < 26) {
            mTouchIndex = index;
            if (mListener != null) mListener.onLetterUpdate(String.valueOf((char) ('A' + index)));
        }
        return true;
    }

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);
    }
}
