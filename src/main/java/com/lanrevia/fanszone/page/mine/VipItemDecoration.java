package com.lanrevia.fanszone.page.mine;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class VipItemDecoration
  extends RecyclerView.ItemDecoration
{
  final VipActivity vipActivity;
  
  VipItemDecoration(VipActivity paramVipActivity)
  {
    this.vipActivity = paramVipActivity;
  }
  
  // Two-column grid: 1px lines on top of every item, right of the left column and below the last row
  @Override
  public final void getItemOffsets(Rect paramRect, View paramView, RecyclerView paramRecyclerView, RecyclerView.State paramState)
  {
    // Offsets apply only to positions the list's a(i) accepts; everything else keeps a zero rect.
    int i = paramRecyclerView.getChildAdapterPosition(paramView);
    if (!this.vipActivity.recyclerView.isHeaderPosition(i))
    {
      // Shift to a content-relative index so column parity and row math ignore leading rows, e.g.
      // position 3 after 1 header becomes 2.
      i -= this.vipActivity.recyclerView.getHeaderCount();
      paramRect.top = 1;
      if (i % 2 == 0) {
        paramRect.right = 1;
      }
      int j = this.vipActivity.adapter.getItemCount() - 1;
      // Same as i/2 == j/2: with 5 items j=4, so only row 2 (index 4) gets a bottom line.
      if (i / 2 == j / 2 + 1 - 1) {
        paramRect.bottom = 1;
      }
    }
  }
}
