/*
 * Layout resource ids for the custom action bar, its default pieces, and the loading, empty and
 * error views.
 */
package com.common.lib;

/**
 * Layouts of the action bar and the status views.
 */
public final class CommonLayouts {
	/** The action bar's custom view, with left, title and right containers. */
	public static final int actionBar = R.layout.topbar;
	/**
	 * Each value equals its R.layout id, so it can be passed straight to an inflater.
	 */
	public static final int actionBarBack = R.layout.topbar_default_left;
	public static final int actionBarTitle = R.layout.topbar_default_center;
	/** Loading view. */
	public static final int c_progress = R.layout.default_data_loading;
	/** Empty view. */
	public static final int c_retry = R.layout.default_data_load_empty;
	/** Error view. */
	public static final int c_article = R.layout.default_data_load_error;
}
