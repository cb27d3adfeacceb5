package com.lanrevia.fanszone.page.mine;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.n;

/**
 * Pull-to-refresh callbacks for the VIP rights list.
 */
final class VipRefreshListener
  implements n<HeaderRecyclerView>
{
  final VipActivity vipActivity;
  
  VipRefreshListener(VipActivity paramVipActivity)
  {
    this.vipActivity = paramVipActivity;
  }
  
  @Override
  public final void a()
  {
    this.vipActivity.loadRights(false);
  }
  
  @Override
  public final void b()
  {
    if (this.vipActivity.firstLoad) {
      this.vipActivity.loadRights(true);
    }
  }
}
