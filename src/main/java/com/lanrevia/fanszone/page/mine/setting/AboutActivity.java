/*
 * Shows the about screen with four entries. The service terms and feedback rows open in-app pages
 * when their ripple animation ends. The Weibo and official website texts open external targets on
 * click. onCreate sets up the action bar and the layout, then registers the activity as ripple
 * listener on the two ripple rows.
 */
package com.lanrevia.fanszone.page.mine.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ActivityUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.GeneralWebViewActivity;
import com.lanrevia.fanszone.widget.RippleClickListener;
import com.lanrevia.fanszone.widget.RippleLayout;

@PageTrack
public class AboutActivity extends BaseActivity implements View.OnClickListener, RippleClickListener {
    @BindView(id = R.id.mine_about_feedback_layout, listenClick = true)
    private RippleLayout mFeedbackLayout;
    @BindView(id = R.id.mine_about_official_website_tv, listenClick = true)
    private View mOfficialView;
    @BindView(id = R.id.mine_about_service_layout, listenClick = true)
    private RippleLayout mServiceLayout;
    @BindView(id = R.id.mine_about_weibo_tv, listenClick = true)
    private View mWeiboView;

    /**
     * Opens the URL in whichever app handles ACTION_VIEW for it, typically a browser.
     */
    private void openUrl(String urlString) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(urlString));
        startActivity(intent);
    }

    @Override
    public final void onRippleEnd(RippleLayout layout, boolean canceled) {
        // A canceled ripple opens nothing; navigation waits for the animation to finish instead of
        // firing on the click itself.
        if (!canceled) {
            switch (layout.getId()) {
                case R.id.mine_about_service_layout:
                    // The service page URL is the current API host plus a fixed path, so it
                    // follows the configured server environment.
                    startActivity(GeneralWebViewActivity.newIntent(this, getString(R.string.about_service), new StringBuilder(String.valueOf(ServerEnvironment.getApiHost())).append("/about/service").toString()));
                    return;
                case R.id.mine_about_feedback_layout:
                    startActivity(FeedbackActivity.createIntent(this));
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The two ripple rows are also bound with listenClick, but only the two text views are
        // handled here; the rows act in onRippleEnd.
        switch (v.getId()) {
            case R.id.mine_about_weibo_tv:
                // Prefer the Weibo app when installed, otherwise open the web page
                if (ActivityUtils.isAppInstalled(this, "com.sina.weibo")) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("sinaweibo://userinfo?uid=1000000000"));
                    // Limiting the intent to that package keeps any other handler of the custom
                    // scheme from receiving it.
                    intent.setPackage("com.sina.weibo");
                    startActivity(intent);
                    return;
                }
                openUrl("http://weibo.com/fanclubpage");
                return;
            case R.id.mine_about_official_website_tv:
                openUrl("http://www.fanportal.example/");
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomActionBar actionBar = getCustomActionBar();
        actionBar.setUpViews();
        actionBar.setTitle(R.string.more_about_us);
        setContentView(R.layout.activity_about_us);
        // The ripple listeners are attached after setContentView has inflated the layout.
        this.mServiceLayout.setRippleListener(this);
        this.mFeedbackLayout.setRippleListener(this);
    }
}
