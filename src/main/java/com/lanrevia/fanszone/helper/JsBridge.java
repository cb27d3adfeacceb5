/*
 * Exposes native actions to the page in a WebView; script can call each public method marked
 * @JavascriptInterface, which acts on the inherited activity and webView fields. These calls
 * arrive off the UI thread, so view and navigation work is posted with runOnUiThread as small task
 * objects that check isFinishing again when they run. NativeLogin, LoginResultCallback and
 * reloadIfLoggedIn form the login path. It ends by reloading the original URL with the token once
 * the user is logged in.
 */
package com.lanrevia.fanszone.helper;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.common.lib.ui.BindingActivity;
import com.common.lib.ui.CustomActionBar;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.club.ClubPostListFragment;
import com.lanrevia.fanszone.page.club.PostListFragment;
import com.lanrevia.fanszone.page.club.post.PartyUserAuditActivity;
import com.lanrevia.fanszone.page.club.post.PartyUserPassedActivity;
import com.lanrevia.fanszone.page.club.post.PartyUserSignActivity;
import com.lanrevia.fanszone.page.mine.UserCenterActivity;
import com.lanrevia.fanszone.page.mine.login.LoginActivity;

public class JsBridge extends com.common.lib.util.JsBridge {

    /**
     * Set the first time NativeLogin registers a LoginResultCallback and never cleared here, so
     * one bridge registers at most one such listener.
     */
    private boolean loginPending;

    public JsBridge(Activity activity, WebView webView) {
        super(activity, webView);
    }

    /**
     * Returns whether the stored token is valid. When it is, it also posts a ReloadWithTokenTask.
     * Both NativeLogin and LoginResultCallback use it.
     */
    final boolean reloadIfLoggedIn() {
        boolean loggedIn = FZApplication.getInstance().isTokenValid();
        if (loggedIn) {
            activity.runOnUiThread(new ReloadWithTokenTask(this));
        }
        return loggedIn;
    }

    @JavascriptInterface
    public void NativeBack() {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new BackPressTask(this));
        }
    }

    @JavascriptInterface
    public void NativeBackAndReload() {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new BackAndReloadTask(this));
        }
    }

    @JavascriptInterface
    public void NativeCancel() {
        // Unlike the other entry points, this one finishes without checking isFinishing first.
        activity.finish();
    }

    @JavascriptInterface
    public void NativeLogin() {
        if (!activity.isFinishing()) {
            // A user who is already logged in skips the login screen; the page is reloaded with
            // the token instead.
            if (reloadIfLoggedIn()) {
                return;
            }
            if (!loginPending && activity instanceof BindingActivity) {
                loginPending = true;
                ((BindingActivity) activity).addDestroyListener(new LoginResultCallback(this));
            }
            // LoginActivity is started on every call, even when a listener was registered by an
            // earlier call.
            activity.startActivity(LoginActivity.createIntent(activity, false));
        }
    }

    @JavascriptInterface
    public void NativeOrder(int amount, int id) {
    }

    @JavascriptInterface
    public void NativeOtherMemberInfo(int uid) {
        //跳转到其他会员的个人中心
        if (activity.isFinishing()) {
            return;
        }
        activity.startActivity(UserCenterActivity.createIntent(activity, uid));
    }

    @JavascriptInterface
    public void NativeThreadUpdate() {
        // 失效帖子列表并广播更新事件
        ClubPostListFragment.bumpPage();
        PostListFragment.bumpGeneration();
        // The broadcast goes out even while the activity is finishing, since this method makes no
        // isFinishing check.
        Intent broadcast = new Intent("event_post_updated");
        activity.sendBroadcast(broadcast);
    }

    @JavascriptInterface
    public void NativeTitle(String title) {
        if (activity.isFinishing()) {
            return;
        }
        // Only a BaseActivity whose custom action bar exists gets the title; other activities
        // ignore the call.
        if (activity instanceof BaseActivity) {
            CustomActionBar actionBar = ((BaseActivity) activity).getCustomActionBar();
            if (actionBar != null) {
                activity.runOnUiThread(new SetTitleTask(this, actionBar, title));
            }
        }
    }

    @JavascriptInterface
    public void NativeUnauditedActivityMembers(int activityId, int type) {
        if (activity.isFinishing()) {
            return;
        }
        // type picks the screen: 1 is the audit list, 2 the passed list, and 3 or 4 the sign list
        // with type passed on; any other value opens nothing.
        switch (type) {
            case 1: {
                Intent intent = PartyUserAuditActivity.newIntent(activity, activityId);
                activity.startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = PartyUserPassedActivity.newIntent(activity, activityId);
                activity.startActivity(intent);
                break;
            }
            case 3:
            case 4: {
                Intent intent = PartyUserSignActivity.newIntent(activity, activityId, type);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
