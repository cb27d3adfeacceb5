/*
 * Plain data for one MenuDialog row. A customView replaces the generated TextView. Otherwise text,
 * colour and size (0 keeps the style's value, with sp as the default unit) style it, and enabled
 * false makes clicks do nothing.
 */
package com.lanrevia.fanszone.widget;

import android.util.TypedValue;
import android.view.View;

public final class MenuItem {
	public View customView;
	public boolean enabled = true;
	public String text = "";
	public int textColor = 0;
	public float textSize = 0.0F;
	public int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;

	public MenuItem() {
	}

	public MenuItem(String text) {
		this.text = text;
	}
}
