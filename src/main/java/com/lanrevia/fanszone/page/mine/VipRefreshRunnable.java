/*
 * Ends the refresh indicator on the VIP screen's refresh layout when run, so it can be posted for
 * later.
 */
package com.lanrevia.fanszone.page.mine;

final class VipRefreshRunnable
  implements Runnable
{
  final VipActivity vipActivity;
  
  VipRefreshRunnable(VipActivity paramVipActivity)
  {
    this.vipActivity = paramVipActivity;
  }
  
  @Override
  public final void run()
  {
    this.vipActivity.mRefreshLayout.onRefreshComplete();
  }
}
