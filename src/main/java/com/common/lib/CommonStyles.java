/*
 * Gives other code the action bar title style resource id as a constant.
 */
package com.common.lib;

public final class CommonStyles {
	public static final int actionBarTitle = R.style.TopBar_Title;
}
