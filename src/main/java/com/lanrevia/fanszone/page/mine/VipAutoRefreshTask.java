/*
 * Scroll listener for the VIP screen that triggers the same rights load as a pull-up.
 */
package com.lanrevia.fanszone.page.mine;

import com.common.lib.widget.LoadMoreScrollListener;
import com.lanrevia.fanszone.FZApplication;

final class VipAutoRefreshTask
  extends LoadMoreScrollListener
{
  final VipActivity vipActivity;
  
  VipAutoRefreshTask(VipActivity paramVipActivity)
  {
    super(2);
    this.vipActivity = paramVipActivity;
  }
  
  @Override
  public final void onLoadMore()
  {
    // Loads only when the network receiver reports a connection and the activity's firstLoad flag
    // is set.
    if ((FZApplication.getInstance().getReceiver().isConnected()) && (this.vipActivity.firstLoad)) {
      this.vipActivity.loadRights(true);
    }
  }
}
