/*
 * Holds five rows built from the adapter, rebuilding them each time the current index changes. Row
 * taps become item changes or click reports. Vertical drags become whole-row steps, reported to
 * the changing and scrolling listeners.
 */
package com.github.cytetec.library.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: shows the adapter's rows around the current item (the current one in the middle),
 * a drag of one row height moves the current item by one, a tap on another row makes it current
 * and a tap on the current row reports a click.
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    /**
     * The index shown in the middle row. setViewAdapter resets it to 0.
     */
    private int currentItem;
    /** Rows shown: the current item in the middle, two on each side. */
    private static final int VISIBLE_ITEMS = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * Drag distance in pixels that must be passed before this view takes the gesture away from its
     * rows.
     */
    private final int touchSlop;
    /**
     * Y of the last touch position that was fully applied. It moves forward by whole rows during a
     * drag, so leftover pixels carry over.
     */
    private float lastY;
    /**
     * True from the first handled move until up or cancel, so each drag fires one start and one
     * finish.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Replacing the adapter sets the index back to 0 and rebuilds the rows, without calling the
     * change listeners.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        currentItem = 0;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Indexes outside the adapter's items are ignored. */
    public void setCurrentItem(int index) {
        // Out-of-range indexes, the current index and the no-adapter case all return silently, so
        // no listener fires for them.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // The rows are rebuilt before the listeners run, so a listener that reads the view sees
        // the new middle item.
        rebuild();
        for (OnWheelChangedListener l : changingListeners) {
            l.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** The rows already shown are handed back to the adapter for reuse. */
    private void rebuild() {
        // The old children are kept by position, so row i is offered the previous row i as a
        // convert view.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // With five rows the first index is currentItem minus 2. At item 0 the indexes are -2 to
        // 2, so the top two rows are empty.
        int first = currentItem - VISIBLE_ITEMS / 2;
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            final int index = first + i;
            View convert = i < old.length ? old[i] : null;
            View row;
            if (index >= 0 && index < viewAdapter.getItemsCount()) {
                row = viewAdapter.getItem(index, convert, this);
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per row. Tapping a side row makes it current; tapping
                        // the middle row, whose index equals currentItem, reports a click instead.
                        if (index != currentItem) {
                            setCurrentItem(index);
                        } else {
                            for (OnWheelClickedListener l : clickingListeners) {
                                l.onItemClicked(WheelView.this, index);
                            }
                        }
                    }
                });
            } else {
                row = viewAdapter.getEmptyItem(convert, this);
                // A reused view may still carry a listener from when it showed an item, so empty
                // rows clear it.
                row.setOnClickListener(null);
            }
            // Only the middle row is fully opaque; the others are dimmed to 0.4.
            row.setAlpha(index == currentItem ? 1f : 0.4f);
            addView(row);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        }
        // Taps stay with the rows and their click listeners. A move past the touch slop is
        // intercepted, and from then on onTouchEvent handles it using the lastY saved on down.
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every row is assumed to be as tall as the first. With no rows the height is 0, and moves
        // do nothing.
        int rowHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingStarted(this);
                    }
                }
                // Row steps are truncated toward zero. With 40 px rows, a 95 px drag gives 2
                // steps, and the 15 px left over counts toward the next one.
                int rows = rowHeight == 0 ? 0 : (int) ((event.getY() - lastY) / rowHeight);
                if (rows != 0) {
                    // Dragging down brings the earlier items into the middle.
                    int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
                    // The new index is clamped to the adapter's range. For example, at item 1 a
                    // 3-step downward drag lands on 0.
                    setCurrentItem(Math.max(0, Math.min(count - 1, currentItem - rows)));
                    // lastY moves by whole rows even when clamping stopped the index, so dragging
                    // past an end does not build up steps.
                    lastY += rows * rowHeight;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
