/*
 * Supplies VIP right items to a RecyclerView, each built as a VipRightViewHolder from the
 * item_vip_right layout with the base adapter's click callback.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import com.lanrevia.fanszone.R;

import com.lanrevia.fanszone.bean.Vip;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;

public final class VipRightAdapter
  extends BaseRecyclerAdapter<Vip.VipRight>
{
  public VipRightAdapter(Context paramContext)
  {
    super(paramContext);
  }
  
  @Override
  public final int getItemViewType(int paramInt)
  {
    // One view type, 1, for every position, so all rows share one holder pool.
    return 1;
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    VipRightViewHolder localVipRightViewHolder = new VipRightViewHolder(this.inflater.inflate(R.layout.item_vip_right, paramViewGroup, false), this.itemClickListener);
    return localVipRightViewHolder;
  }
}
