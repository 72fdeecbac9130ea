package com.github.cytetec.library.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose rows are the item layout (a TextView) showing getItemText; the empty rows
 * before the first and after the last item show no text.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    private int itemResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must be set before the first row is built, unless a TextView is passed in for reuse. The
     * layout's root must be a TextView.
     */
    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return row(getItemText(index), convertView, parent);
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return row("", convertView, parent);
    }

    private View row(CharSequence text, View convertView, ViewGroup parent) {
        // A reused view is kept only when it is a TextView. Anything else is replaced by a newly
        // inflated row.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        view.setText(text);
        return view;
    }

    /** The items are fixed once given, so there is nothing to observe. */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
