/*
 * Inflates the layout resource a subclass names into this FrameLayout from whichever of the three
 * constructors runs, so subclasses receive their child views without inflating anything
 * themselves.
 */
package com.github.cytetec.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseCompositeViewNoBind extends FrameLayout {

    public BaseCompositeViewNoBind(Context context) {
        super(context);
        init();
    }

    public BaseCompositeViewNoBind(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseCompositeViewNoBind(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the constructor, so initLayout is called before subclass fields are initialised;
     * an override must return a constant id, not one read from its own fields.
     */
    protected void init() {
        View.inflate(getContext(), initLayout(), this);
    }

    protected abstract int initLayout();

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
