/*
 * Adapts a list of arbitrary objects to the wheel. Each item's text is its LabelProvider label
 * when it implements that interface, and its toString otherwise. The maximum length is the length
 * of the longest such text.
 */
package com.lanrevia.fanszone.widget.wheel;

import java.util.List;

/**
 * The simple Array wheel adapter
 */
public final class ArrayWheelAdapter<T> implements WheelAdapter {

    private List<T> items;

    /**
     * Constructor
     * @param items the items
     */
    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public final int getItemsCount() {
        // A null list reads as empty, so the wheel sees zero items.
        return items == null ? 0 : items.size();
    }

    @Override
    public final CharSequence getItem(int index) {
    	T item = items.get(index);
    	
    	if (item instanceof LabelProvider) {
    		return ((LabelProvider) item).getLabel();
    	}
    	
        return item.toString();
    }

    /**
     * @see com.lanrevia.fanszone.widget.wheel.WheelAdapter#getMaximumLength()
     */
    @Override
    public final int getMaximumLength() {
    	final int itemsCount = getItemsCount();
    	
    	if (itemsCount == 0) {
    		return 0;
    	}

        int maxLength = 0;
        CharSequence longestItem = null;

        for (int i = 0; i < itemsCount; ++i) {
            CharSequence currentItem = getItem(i);

            // A LabelProvider may return a null label, and such items are skipped when looking for
            // the longest text.
            if (currentItem != null) {
                if (longestItem == null || longestItem.length() < currentItem.length()) {
                    longestItem = currentItem;
                }
            }
        }

        if (longestItem != null) {
            maxLength = longestItem.length();
        }

        // The result never drops below 5: items "A" and "Bob" give 3, which is reported as 5.
        return Math.max(maxLength, 5);
    }

}
