/*
 * Supplies each index's text from an array to AbstractWheelTextAdapter, which shows it in the
 * R.layout.textview layout.
 */
package com.github.cytetec.library.wheelview;

import android.content.Context;

import com.github.cytetec.library.R;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    
    // items
    private T items[];

    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public ArrayWheelAdapter(Context context, T items[]) {
        super(context);
        
        this.setItemResource(R.layout.textview);

        //Set up content
        this.items = items;
    }
    
    @Override
	public CharSequence getItemText(int index) {
        CharSequence res = null;
        // An index outside 0 to length-1 yields null rather than throwing.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                res = (CharSequence) item;
            } else {
                // Other types show their toString(), so elements must be non-null.
                res = item.toString();
            }
        }
        return res;
    }

    @Override
	public int getItemsCount() {
        return items.length;
    }
}
