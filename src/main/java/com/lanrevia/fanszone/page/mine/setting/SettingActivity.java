/*
 * Runs the settings screen: a push switch, cache size and clearing, app store rating, an about
 * page, the version label, and an exit row shown only while the login token is valid. Ripple rows
 * act when their animation ends without being canceled. The cache row acts on a plain click.
 * refreshCacheSize is shared by onCreate, which only measures, and by the cache click, which
 * clears first and then measures.
 */
package com.lanrevia.fanszone.page.mine.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.net.HttpApi;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ActivityUtils;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.widget.RippleClickListener;
import com.lanrevia.fanszone.widget.RippleLayout;
import com.lanrevia.fanszone.widget.SlideSwitch;
import com.lanrevia.fanszone.widget.SwitchListener;

@PageTrack
public class SettingActivity extends BaseActivity implements View.OnClickListener, RippleClickListener {
    @BindView(id = R.id.mine_setting_about_layout, listenClick = true)
    private RippleLayout mAboutLayout;
    @BindView(id = R.id.mine_setting_cache_tv)
    private TextView mCacheSizeView;
    @BindView(id = R.id.mine_setting_cache_layout, listenClick = true)
    private View mCleanCacheLayout;
    @BindView(id = R.id.mine_setting_exit_layout, listenClick = true)
    private RippleLayout mExitLayout;
    @BindView(id = R.id.mine_setting_push_slideswitch)
    private SlideSwitch mPushView;
    @BindView(id = R.id.mine_setting_score_layout, listenClick = true)
    private RippleLayout mScoreLayout;
    @BindView(id = R.id.mine_setting_version_tv)
    private TextView mVersionView;

    // Optionally clears the caches, then shows and returns the remaining cache size
    private long refreshCacheSize(TextView cacheSizeView, boolean needsClear) {
        if (needsClear) {
            // Clearing covers the image loader's memory and disk caches, the HTTP cache and the
            // WebView cache. A throwaway WebView is created because clearCache is an instance
            // method.
            ImageLoader.clearMemoryCache();
            ImageLoader.clearDiskCache();
            HttpApi.clearCache();
            new WebView(this).clearCache(true);
        }
        // The reported size counts only the image disk cache and the HTTP cache, not memory or
        // WebView. The byte total is turned into a readable unit by formatFileSize.
        long size = ImageLoader.getDiskCacheSize(this) + HttpApi.getCacheSize();
        cacheSizeView.setText(Formatter.formatFileSize(this, size));
        return size;
    }

    @Override
    public final void onRippleEnd(RippleLayout layout, boolean canceled) {
        if (!canceled) {
            switch (layout.getId()) {
                case R.id.mine_setting_score_layout:
                    {
                        // Builds a store link for this app's own package name. resolveActivity
                        // checks that some app can open it, because startActivity with no handler
                        // would throw; otherwise a failure toast is shown.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                            return;
                        }
                        showLongToast(R.string.enter_market_failed);
                        return;
                    }
                case R.id.mine_setting_about_layout:
                    startActivity(new Intent(this, AboutActivity.class));
                    return;
                case R.id.mine_setting_exit_layout:
                    // The exit row only delegates to FZApplication.refreshUserInfo, with this
                    // activity as the argument.
                    FZApplication.getInstance().refreshUserInfo(this);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_setting_cache_layout:
                // The done toast appears only when the size measured after clearing is exactly 0;
                // any remaining bytes just update the label.
                if (refreshCacheSize(this.mCacheSizeView, true) == 0) {
                    showLongToast(R.string.cache_clean_done);
                    return;
                }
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
        actionBar.setTitle(R.string.profile_setting);
        setContentView(R.layout.activity_setting);
        // The switch starts from JPush's current state, so it shows on unless push has been
        // stopped.
        this.mPushView.setChecked(!JPushInterface.isPushStopped(getApplicationContext()));
        // Without a valid token the exit row is GONE, so it cannot be pressed.
        this.mExitLayout.setVisibility(FZApplication.getInstance().isTokenValid() ? View.VISIBLE : View.GONE);
        this.mPushView.setSwitchListener(new SwitchListener() {
            @Override
            public final void onCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    JPushInterface.resumePush(getApplicationContext());
                    showShortToast(R.string.setting_push_open);
                    return;
                }
                JPushInterface.stopPush(getApplicationContext());
                showShortToast(R.string.setting_push_closed);
            }
        });
        this.mScoreLayout.setRippleListener(this);
        this.mAboutLayout.setRippleListener(this);
        this.mExitLayout.setRippleListener(this);
        // Measures without clearing, so the label shows the current cache size when the screen
        // opens.
        refreshCacheSize(this.mCacheSizeView, false);
        this.mVersionView.setText(ActivityUtils.getPackageInfo(this).versionName);
    }
}
