/*
 * Indeterminate spinner. Each onDraw paints a 270-degree arc starting at mAngle, moves the start
 * 10 degrees on, and asks for another frame, so the view redraws itself for as long as it is
 * drawn.
 */
package com.github.cytetec.library.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate circular progress: an arc that turns while the view is shown.
 */
public class CircularProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private float mAngle;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // A 4dp stroke, for example 8 px at density 2.0.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFFFF6F00);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke is inset on each side so the thick arc is not clipped at the view's
        // edges.
        float inset = mPaint.getStrokeWidth() / 2;
        mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mBounds, mAngle, 270, false, mPaint);
        // The modulo keeps the angle between 0 and 350; a full turn takes 36 frames.
        mAngle = (mAngle + 10) % 360;
        postInvalidateOnAnimation();
    }
}
