// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe): the row wrapper. It
// holds the content view with the right menu's buttons laid out past its right edge and the left
// menu's past its left edge; opening a menu scrolls the row sideways to show them.
package com.yanzhenjie.recyclerview.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

class SwipeMenuLayout extends FrameLayout implements Closeable {
    static final int LEFT_DIRECTION = 1;
    static final int RIGHT_DIRECTION = -1;
    private final List<View> leftViews = new ArrayList<>();
    private final List<View> rightViews = new ArrayList<>();
    private int leftWidth;
    private int rightWidth;
    private ValueAnimator animator;

    SwipeMenuLayout(Context context, View content, SwipeMenu left, SwipeMenu right) {
        super(context);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        leftWidth = addMenu(left, leftViews, LEFT_DIRECTION);
        rightWidth = addMenu(right, rightViews, RIGHT_DIRECTION);
    }

    private int addMenu(SwipeMenu menu, List<View> views, final int direction) {
        int width = 0;
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            final int menuPosition = i;
            View view = item.createView();
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SwipeMenuRecyclerView) getParent()).onMenuItemClick(SwipeMenuLayout.this, menuPosition, direction);
                }
            });
            addView(view, new LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            views.add(view);
            width += item.getWidth();
        }
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int x = getWidth();
        for (View view : rightViews) {
            view.layout(x, 0, x + view.getMeasuredWidth(), getHeight());
            x += view.getMeasuredWidth();
        }
        x = -leftWidth;
        for (View view : leftViews) {
            view.layout(x, 0, x + view.getMeasuredWidth(), getHeight());
            x += view.getMeasuredWidth();
        }
    }

    /** Follows a drag: offset is how far the row is scrolled, positive towards the right menu. */
    void dragTo(int offset) {
        stopAnimation();
        scrollTo(Math.max(-leftWidth, Math.min(rightWidth, offset)), 0);
    }

    /** The menu a released drag opens: past half its width, else 0 (close). */
    int releaseDirection() {
        if (rightWidth > 0 && getScrollX() > rightWidth / 2) {
            return RIGHT_DIRECTION;
        }
        if (leftWidth > 0 && getScrollX() < -leftWidth / 2) {
            return LEFT_DIRECTION;
        }
        return 0;
    }

    void smoothOpenMenu(int direction) {
        animateTo(direction == RIGHT_DIRECTION ? rightWidth : -leftWidth);
    }

    void smoothCloseMenu() {
        animateTo(0);
    }

    void closeNow() {
        stopAnimation();
        scrollTo(0, 0);
    }

    private void animateTo(int offset) {
        stopAnimation();
        animator = ValueAnimator.ofInt(getScrollX(), offset).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
