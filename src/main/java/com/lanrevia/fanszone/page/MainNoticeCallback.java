/*
 * Applies a fetched notice to the logged-in user and to the main screen's tab red dots. It then
 * asks the mine fragment, if attached, to refresh its reminders.
 */
package com.lanrevia.fanszone.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.bean.Notice;
import com.lanrevia.fanszone.page.mine.MineFragment;

final class MainNoticeCallback extends ResultCallback<Notice> {
    final MainActivity activity;
    MainNoticeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Result<Notice> result) {
        // An error result, or one that arrives when the token is no longer valid, is dropped and
        // leaves the stored notice and the dots unchanged.
        if (!result.isError() && FZApplication.getInstance().isTokenValid()) {
            Notice notice = result.getData();
            FZApplication.getInstance().getLoginUser().setNotice(notice);
            // A null notice clears the dots on tabs 1 and 2. Otherwise the club point is worked
            // out from the notice, and tab 2 follows hasMyNotice.
            if (null == notice) {
                activity.setTabPointVisible(1, false);
                activity.setTabPointVisible(2, false);
            } else {
                MainActivity.updateClubPoint(activity, notice);
                // 我的红点按提醒项刷新
                activity.setTabPointVisible(2, notice.hasMyNotice());
            }

            // The fragment is refreshed after the user's notice is stored, so it reads the new
            // value.
            FragmentManager fm = activity.getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag(MineFragment.class.getName());
            if (null != fragment) {
                ((MineFragment) fragment).updateNoticeRemind();
            }
        }
    }
}
