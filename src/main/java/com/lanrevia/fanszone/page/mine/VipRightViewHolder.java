/*
 * Shows one VIP right as a logo, a name and a description.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Vip;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

final class VipRightViewHolder
  extends BaseViewHolder
{
  @BindView(id=R.id.mine_item_vip_right_desc_tv)
  protected TextView mRightDescView;
  @BindView(id=R.id.mine_item_vip_right_logo_civ)
  protected ImageView mRightLogoView;
  @BindView(id=R.id.mine_item_vip_right_name_tv)
  protected TextView mRightNameView;
  
  public VipRightViewHolder(View paramView, EventCallback paramEventCallback)
  {
    super(paramView, paramEventCallback);
  }
  
  @Override
  public final void onRecycled()
  {
    // Clears the logo so a reused row shows no old icon before the next bind.
    this.mRightLogoView.setImageResource(0);
  }
  
  @Override
  public final void bind(Context paramContext, int paramInt, Object paramObject)
  {
    Vip.VipRight localVipRight = (Vip.VipRight)paramObject;
    // The logo string is parsed as a decimal integer and used as a drawable resource id; a null or
    // non-numeric value throws NumberFormatException.
    this.mRightLogoView.setImageResource(Integer.parseInt(localVipRight.getRightLogo()));
    this.mRightNameView.setText(localVipRight.getRightName());
    this.mRightDescView.setText(localVipRight.getRightDesc());
  }
}
