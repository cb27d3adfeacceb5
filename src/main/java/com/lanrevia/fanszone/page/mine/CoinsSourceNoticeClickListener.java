/*
 * Opens the coins notice page in the general web view when its view is clicked, with the owning
 * activity as both context and launcher.
 */
package com.lanrevia.fanszone.page.mine;

import android.view.View;
import com.lanrevia.fanszone.R;

import com.lanrevia.fanszone.page.GeneralWebViewActivity;

final class CoinsSourceNoticeClickListener
  implements View.OnClickListener
{
  final CoinsSourceActivity coinsSourceActivity;
  
  CoinsSourceNoticeClickListener(CoinsSourceActivity paramCoinsSourceActivity)
  {
    this.coinsSourceActivity = paramCoinsSourceActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // The title comes from the coins_notice string and the path is passed in relative form.
    this.coinsSourceActivity.startActivity(GeneralWebViewActivity.newIntent(this.coinsSourceActivity, this.coinsSourceActivity.getString(R.string.coins_notice), "/home/gold_notice"));
  }
}
