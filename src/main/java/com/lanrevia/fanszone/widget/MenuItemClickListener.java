/*
 * Receives the clicked row's index in the dialog's item list; clicks on the cancel row are not
 * reported.
 */
package com.lanrevia.fanszone.widget;

public interface MenuItemClickListener {
	void onItemClick(MenuDialog dialog, int position);
}
