/*
 * Base ListView adapter over a raw list. Subclasses write getView; the helper $ looks up a child
 * view and casts it to the type the caller expects.
 */
package com.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list; subclasses write getView.
 */
public abstract class MYBaseAdapter extends BaseAdapter {

    protected Context context;
    /**
     * Starts empty and is never null, because setData replaces null with an empty list.
     */
    protected List data = new ArrayList();

    public MYBaseAdapter(Context context) {
        this.context = context;
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // The position must be below getCount, or List.get throws.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids are not stable when the list changes.
        return position;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(View parent, int id) {
        // The cast is unchecked: a wrong target type only fails as a ClassCastException where the
        // result is assigned.
        return (T) parent.findViewById(id);
    }
}
