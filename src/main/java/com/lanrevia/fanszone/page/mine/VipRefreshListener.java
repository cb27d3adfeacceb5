/*
 * Connects pull-to-refresh on the VIP list to VipActivity.loadRights.
 */
package com.lanrevia.fanszone.page.mine;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

final class VipRefreshListener
  implements OnRefreshListener2<HeaderRecyclerView>
{
  final VipActivity vipActivity;
  
  VipRefreshListener(VipActivity paramVipActivity)
  {
    this.vipActivity = paramVipActivity;
  }
  
  @Override
  public final void onPullDownToRefresh()
  {
    // Pull-down passes false; pull-up passes true and, like the scroll listener, only when
    // firstLoad is set.
    this.vipActivity.loadRights(false);
  }
  
  @Override
  public final void onPullUpToRefresh()
  {
    if (this.vipActivity.firstLoad) {
      this.vipActivity.loadRights(true);
    }
  }
}
