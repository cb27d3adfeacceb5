/*
 * Opens the settings screen from the icon MineFragment places on the right of its action bar, with
 * the fragment starting the activity from its own activity.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Intent;
import android.view.View;

import com.lanrevia.fanszone.page.mine.setting.SettingActivity;

final class SettingClickListener
  implements View.OnClickListener
{
  final MineFragment mineFragment;
  
  SettingClickListener(MineFragment paramMineFragment)
  {
    this.mineFragment = paramMineFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.mineFragment.getActivity(), SettingActivity.class);
    this.mineFragment.startActivity(localIntent);
  }
}
