/*
 * Lets an item supply the text ArrayWheelAdapter shows instead of toString.
 */
package com.lanrevia.fanszone.widget.wheel;

public interface LabelProvider {

	public CharSequence getLabel();
	
}
