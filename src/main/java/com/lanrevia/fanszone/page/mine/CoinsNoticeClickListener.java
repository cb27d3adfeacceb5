/*
 * On click, starts the general web view page for the coins ranking activity it holds, titled with
 * the rule-notice string and given the gold-notice path.
 */
package com.lanrevia.fanszone.page.mine;

import android.view.View;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.page.GeneralWebViewActivity;

final class CoinsNoticeClickListener implements View.OnClickListener {

    final CoinsRankingActivity activity;

    CoinsNoticeClickListener(CoinsRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(GeneralWebViewActivity.newIntent(activity, activity.getString(R.string.notice_rule), "/home/gold_notice"));
    }
}
