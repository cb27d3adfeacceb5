/*
 * Opens the QR code scan screen when the scan icon placed by MineFragment is tapped, using the
 * fragment's activity as context.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Intent;
import android.view.View;

import com.lanrevia.fanszone.page.ScanQRCodeActivity;

final class ScanQRClickListener
  implements View.OnClickListener
{
  final MineFragment mineFragment;
  
  ScanQRClickListener(MineFragment paramMineFragment)
  {
    this.mineFragment = paramMineFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.mineFragment.startActivity(new Intent(this.mineFragment.getActivity(), ScanQRCodeActivity.class));
  }
}
