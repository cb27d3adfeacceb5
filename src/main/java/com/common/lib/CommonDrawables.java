/*
 * Gives other code the browse background drawable resource id as a constant.
 */
package com.common.lib;

public final class CommonDrawables {
	public static final int browseBackground = R.drawable.browse_background;
}
