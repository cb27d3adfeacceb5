/*
 * Routes app-wide event broadcasts to the main screen by action name. For each broadcast it looks
 * up the mine fragment by tag once. It then refreshes notices, the club tab or user info on
 * MainActivity, and forwards login, logout, header and gold changes to the fragment when it is
 * attached. Actions not listed in the switch are ignored.
 */
package com.lanrevia.fanszone.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanrevia.fanszone.page.mine.MineFragment;

final class MainEventReceiver extends BroadcastReceiver {
    final MainActivity activity;

    private MainEventReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is unused; it only tells this constructor apart from the private one it
     * delegates to.
     */
    MainEventReceiver(MainActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            FragmentManager fm = activity.getSupportFragmentManager();
            // The tag is MineFragment's class name, and the result is null when that fragment has
            // not been added, so every case that casts it checks for null first.
            Fragment fragment = fm.findFragmentByTag(MineFragment.class.getName());

            switch (intent.getAction()) {
                case "event_refresh_notice":
                    MainActivity.refreshNotice(activity);
                    break;
                case "event_club_latest_post_updated":
                    MainActivity.updateClubPoint(activity, null);
                    break;
                case "event_user_login":
                    activity.setTabSwitchEnabled(true);
                    if (null != fragment) {
                        ((MineFragment) fragment).loadUserData();
                    } else {
                        // Without the fragment, the activity refreshes for the new user itself,
                        // passing whether this is still its first load.
                        activity.refreshForUserChange(activity.firstLoad);
                    }
                    MainActivity.updateClubTabIcon(activity);
                    break;
                case "event_user_logout":
                    if (null != fragment) {
                        ((MineFragment) fragment).updateLoginState();
                    }
                    // The club tab icon is refreshed on logout whether or not the fragment exists.
                    MainActivity.updateClubTabIcon(activity);
                    break;
                case "event_club_icon_saved":
                    MainActivity.updateClubTabIcon(activity);
                    break;
                case "event_fill_user_info":
                    MainActivity.refreshUserInfo(activity);
                    break;
                case "event_refresh_my_center":
                    if (null != fragment) {
                        // The extra defaults to true, so a broadcast without it triggers the full
                        // login-state update rather than only the header update.
                        boolean updateAll = intent.getBooleanExtra("param_data", true);
                        if (updateAll) {
                            ((MineFragment) fragment).updateLoginState();
                        } else {
                            ((MineFragment) fragment).updateHeadInfo();
                        }
                    }
                    break;
                // A gold change updates the fragment's gold text when present, and user info is
                // reloaded on the activity in either case.
                case "event_refresh_golds":
                    if (null != fragment) {
                        ((MineFragment) fragment).updateGoldText();
                    }
                    MainActivity.refreshUserInfo(activity);
                    break;
            }
        }
    }
}
