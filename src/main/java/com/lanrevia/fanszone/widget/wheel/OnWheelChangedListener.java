package com.lanrevia.fanszone.widget.wheel;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed:
 * <li> New Wheel position is set 
 * <li> Wheel view is scrolled 
 */
public interface OnWheelChangedListener {
    
    /**
     * Callback method to be invoked when current item changed
     * @param newValue the new wheel value
     */
    void onChanged(int newValue);
}
