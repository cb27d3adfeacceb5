/*
 * Gives other code the action bar height dimension resource id as a constant.
 */
package com.common.lib;

public final class CommonDimens {
	public static final int actionBarHeight = R.dimen.abc_action_bar_default_height_material;
}
