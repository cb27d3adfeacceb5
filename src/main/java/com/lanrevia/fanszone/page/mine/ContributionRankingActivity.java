/*
 * Contribution ranking screen built on SwitchRankingActivity. The left and right tabs map to the
 * fan club contribution ranking for the month and for all time on the current API host, and the
 * centre tab is hidden. The base class loads the chosen URL into its web view, and the toolbar
 * gets its title and a tip icon handled by ContributionNoticeClickListener.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.common.lib.ui.CustomActionBar;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.helper.PageTrack;

@PageTrack
public class ContributionRankingActivity extends SwitchRankingActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, ContributionRankingActivity.class);
    }

    @Override
    protected final void setTabTitles() {
        mSwitchLeftView.setText(getString(R.string.heat_souce_coins_month_left));
        mSwitchCenterView.setVisibility(View.GONE);
        mSwitchRightView.setText(getString(R.string.heat_souce_coins_history_right));
    }

    @Override
    protected final void loadTab(View view) {
        // Only the left and right switch ids reach loadTab from the base onClick, so every call
        // made from there sets a URL.
        String url = null;
        if (view == mSwitchLeftView) {
            url = String.format("%s/fansclub/gx_rank?type=month", ServerEnvironment.getApiHost());
        }
        else if (view == mSwitchRightView) {
            url = String.format("%s/fansclub/gx_rank?type=all", ServerEnvironment.getApiHost());
        }

        loadUrl(url);
    }

    @Override
    protected final void setupToolbar(CustomActionBar toolbar) {
        toolbar.setUpViews();
        toolbar.setTitle(R.string.contribution_activity_title);
        ImageView iconView = toolbar.createIconView();
        iconView.setBackgroundResource(R.drawable.icon_tip);
        iconView.setOnClickListener(new ContributionNoticeClickListener(this));
        toolbar.setRightView(iconView);
    }
}
