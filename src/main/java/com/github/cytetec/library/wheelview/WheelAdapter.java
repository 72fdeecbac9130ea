package com.github.cytetec.library.wheelview;

/**
 * Text-based wheel adapter. getItem may return null, and getMaximumLength gives the longest text
 * length.
 */
public interface WheelAdapter {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);

    /**
     * Gets maximum item length.
     *
     * @return the maximum length of item text
     */
    int getMaximumLength();
}
