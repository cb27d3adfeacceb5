/*
 * Base for two-tab ranking screens that show a server page in a web view. onCreate lets the
 * subclass set up the toolbar and inflates the shared switch layout. It then wraps a new WebView
 * in a status view with a retry listener, adds it to the root layout, shows a loading dialog and
 * asks the subclass for the tab titles. When the window attaches, the left tab is selected. Each
 * tab click highlights the chosen switch and passes it to loadTab, where the subclass picks the
 * URL.
 */
package com.lanrevia.fanszone.page.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.widget.StatusViewBuilder;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.BaseWebViewActivity;
import com.lanrevia.fanszone.widget.LoadingDialog;

public abstract class SwitchRankingActivity extends BaseWebViewActivity implements View.OnClickListener {
    @BindView(id = R.id.heat_souce_switch_left, listenClick = true)
    protected TextView mSwitchLeftView;
    @BindView(id = R.id.heat_souce_switch_center, listenClick = true)
    protected TextView mSwitchCenterView;
    @BindView(id = R.id.heat_souce_switch_right, listenClick = true)
    protected TextView mSwitchRightView;
    @BindView(id = R.id.heat_source_root)
    protected LinearLayout mRootLayout;

    protected boolean loaded = false;

    protected abstract void setTabTitles();
    /**
     * Receives the tapped left or right switch view, and implementations compare it with the
     * switch fields to choose a URL.
     */
    protected abstract void loadTab(View tab);
    protected abstract void setupToolbar(CustomActionBar toolbar);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomActionBar toolbar = getCustomActionBar();
        setupToolbar(toolbar);
        setContentView(R.layout.view_heat_source);

        // The empty view is a bare View, so an empty state shows nothing in place of the page.
        statusView = new StatusViewBuilder(this).setEmptyView(new View(this)).build();
        webView = new WebView(this);
        mRootLayout.addView(statusView.wrapContentView(webView, false));
        statusView.setRetryListener(new SwitchRankingReloadListener(this));

        loadingDialog = LoadingDialog.showLoading(this, getString(R.string.loading_text));

        setTabTitles();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Selecting the left tab here, not in onCreate, loads the first ranking only once the
        // window is attached.
        onClick(mSwitchLeftView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.heat_souce_switch_left:
            case R.id.heat_souce_switch_right:
                // The centre switch is never selected or coloured, because only the left and right
                // ids reach this branch.
                mSwitchLeftView.setSelected(v == mSwitchLeftView);
                mSwitchLeftView.setTextColor(v == mSwitchLeftView ? getResources().getColor(R.color.yellow) : Color.WHITE);
                mSwitchRightView.setSelected(v == mSwitchRightView);
                mSwitchRightView.setTextColor(v == mSwitchRightView ? getResources().getColor(R.color.yellow) : Color.WHITE);

                loadTab(v);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
