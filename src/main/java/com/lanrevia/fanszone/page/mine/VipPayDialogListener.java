/*
 * Confirm handler for the VIP payment dialog: confirming opens the pay screen with a fixed fee
 * label, and canceling does nothing.
 */
package com.lanrevia.fanszone.page.mine;

import com.lanrevia.fanszone.page.pay.PayActivity;
import com.lanrevia.fanszone.widget.ConfirmListener;

final class VipPayDialogListener
  implements ConfirmListener
{
  final VipActivity vipActivity;
  
  VipPayDialogListener(VipActivity paramVipActivity)
  {
    this.vipActivity = paramVipActivity;
  }
  
  @Override
  public final void onCancel() {}
  
  @Override
  public final void onConfirm()
  {
    this.vipActivity.startActivity(PayActivity.createIntent(this.vipActivity, "VIP开通费"));
  }
}
