/*
 * Opens the contribution notice page in the general web view when its view is clicked, with the
 * ranking activity as both context and launcher.
 */
package com.lanrevia.fanszone.page.mine;

import android.view.View;
import com.lanrevia.fanszone.R;

import com.lanrevia.fanszone.page.GeneralWebViewActivity;

final class ContributionNoticeClickListener
  implements View.OnClickListener
{
  final ContributionRankingActivity contributionRankingActivity;
  
  ContributionNoticeClickListener(ContributionRankingActivity paramContributionRankingActivity)
  {
    this.contributionRankingActivity = paramContributionRankingActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // The title comes from the contribution_notice string and the relative path is passed
    // unchanged to the web view intent.
    this.contributionRankingActivity.startActivity(GeneralWebViewActivity.newIntent(this.contributionRankingActivity, this.contributionRankingActivity.getString(R.string.contribution_notice), "/home/contribution_notice"));
  }
}
