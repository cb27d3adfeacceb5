/*
 * Coin ranking screen built on SwitchRankingActivity. It labels the left and right tabs, hides the
 * centre one, and maps each tab to the monthly or all-time gold ranking URL on the current API
 * host, which the base class loads into its web view. The toolbar gets the coin title and a tip
 * icon whose taps go to CoinsNoticeClickListener.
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
public class CoinsRankingActivity extends SwitchRankingActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, CoinsRankingActivity.class);
    }

    @Override
    protected final void setTabTitles() {
        mSwitchLeftView.setText(getString(R.string.heat_souce_coins_month_left));
        mSwitchCenterView.setVisibility(View.GONE);
        mSwitchRightView.setText(getString(R.string.heat_souce_coins_history_right));
    }

    @Override
    protected final void loadTab(View view) {
        // The base onClick passes only the left or right switch here, so one of the two branches
        // below sets the URL in every call it makes.
        String url = null;
        if (view == mSwitchLeftView) {
            url = String.format("%s/home/gold_rank?op=month", ServerEnvironment.getApiHost());
        }
        else if (view == mSwitchRightView) {
            url = String.format("%s/home/gold_rank?op=all", ServerEnvironment.getApiHost());
        }

        loadUrl(url);
    }

    @Override
    protected final void setupToolbar(CustomActionBar toolbar) {
        toolbar.setUpViews();
        toolbar.setTitle(R.string.coins_activity_title);
        ImageView iconView = toolbar.createIconView();
        iconView.setBackgroundResource(R.drawable.icon_tip);
        iconView.setOnClickListener(new CoinsNoticeClickListener(this));
        toolbar.setRightView(iconView);
    }
}
