/*
 * Constants that give other code the library's view ids under their own names.
 */
package com.common.lib;

/**
 * View and tag ids the library looks up, answered by the resources in res/.
 */
public final class CommonIds {
	/**
	 * Each constant copies an R.id value, so it is the same int the layouts declare and can be
	 * passed straight to findViewById.
	 */
	public static final int click_binding = R.id.click_binding;
	public static final int browsePrimary = R.id.browsePrimary;
	public static final int browseSecondary = R.id.browseSecondary;
	public static final int actionBarLeft = R.id.actionBarLeft;
	public static final int actionBarTitle = R.id.actionBarTitle;
	public static final int actionBarRight = R.id.actionBarRight;
	/** The text of the empty view. */
	public static final int c_progress_message = R.id.default_data_load_empty_text;
	/** The text of the error view. */
	public static final int c_article_text = R.id.default_data_load_error_text;
	/** The image of the empty view. */
	public static final int c_retry_image = R.id.default_data_load_empty_logo;
}
