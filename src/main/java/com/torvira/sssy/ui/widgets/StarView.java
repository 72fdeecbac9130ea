/*
 * Draws COUNT five-pointed stars in equal cells, filling the first level of them orange and the
 * rest light grey, and when selectable turns a finished tap into a new level that setLevel clamps
 * to 0..COUNT before redrawing. The preferred size is one 24dp square per star.
 */
package com.torvira.sssy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star rating: shows a level from 0 to 5; when selectable, a tap sets the level.
 */
public class StarView extends View {

    private static final int COUNT = 5;
    private int level;
    private boolean canSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(int level) {
        this.level = Math.max(0, Math.min(COUNT, level));
        invalidate();
    }

    public int getLevel() {
        return level;
    }

    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An unselectable or disabled view returns false so the touch passes on; otherwise every
        // event is claimed, which is what lets ACTION_UP arrive here.
        if (!canSelected || !isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: width 500, tap at x 230 gives 230*5/500 = 2.3, truncated to 2, plus 1 is
            // level 3; a tap at the right edge gives 6, which setLevel clamps to 5.
            setLevel((int) (event.getX() * COUNT / getWidth()) + 1);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getWidth() / (float) COUNT;
        float r = Math.min(size, getHeight()) / 2 * 0.9f;
        for (int i = 0; i < COUNT; i++) {
            mPath.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points every 36 degrees starting straight up; even points sit on radius r
                // for the tips, odd ones on 0.4r for the notches between them.
                double a = Math.PI / 5 * p - Math.PI / 2;
                float radius = p % 2 == 0 ? r : r * 0.4f;
                float x = size * i + size / 2 + (float) (radius * Math.cos(a));
                float y = getHeight() / 2f + (float) (radius * Math.sin(a));
                if (p == 0) mPath.moveTo(x, y); else mPath.lineTo(x, y);
            }
            mPath.close();
            mPaint.setColor(i < level ? Color.rgb(255, 160, 0) : Color.LTGRAY);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
