package com.lanrevia.fanszone.widget.wheel;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {

    /**
     * @return the items count
     */
    public int getItemsCount();
    
    /**
     * @return the maximum length text of all items
     */
    public int getMaximumLength();

    /**
     * @param index the item index
     * @return the item text
     */
    public CharSequence getItem(int index);
    
}
