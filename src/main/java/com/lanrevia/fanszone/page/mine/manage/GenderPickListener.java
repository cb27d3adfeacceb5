/*
 * Sends the tapped gender menu item as a user info update, using the item index plus one as the
 * gender value. The raw index is passed on to GenderUpdateCallback.
 */
package com.lanrevia.fanszone.page.mine.manage;

import com.lanrevia.fanszone.widget.MenuDialog;
import com.lanrevia.fanszone.widget.MenuItemClickListener;

final class GenderPickListener implements MenuItemClickListener {
    final MyInfoActivity activity;

    GenderPickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(MenuDialog menu, int which) {
        this.activity.userApi.updateUserInfo(null, which + 1, null, null, null, null, null, new GenderUpdateCallback(this, which));
    }
}
