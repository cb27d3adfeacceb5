/*
 * Handles the center data response for MineFragment, writing games and user data back into it and
 * ending with a header redraw, after failures as well.
 */
package com.lanrevia.fanszone.page.mine;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.page.MainActivity;

final class UserInfoCallback
  extends ResultCallback<LoginUser>
{
  final MineFragment mineFragment;
  
  UserInfoCallback(MineFragment paramMineFragment)
  {
    super();
    this.mineFragment = paramMineFragment;
  }
  
  @Override
  public final void onComplete(Result<LoginUser> paramResult)
  {
    if (paramResult.isFailed())
    {
      // A canceled request fails silently; other failures show their error string.
      if (!paramResult.isCanceled()) {
        this.mineFragment.showToastRes(paramResult.getErrorResId());
      }
    }
    else
    {
      LoginUser localLoginUser = paramResult.getData();
      this.mineFragment.games = localLoginUser.getGames();
      // Merging needs a valid token and an existing user; it then turns off MainActivity's tab
      // switch reload and refreshes it, otherwise the reload is turned back on.
      if ((FZApplication.getInstance().isTokenValid()) && (this.mineFragment.user != null))
      {
        this.mineFragment.user.update(localLoginUser);
        ((MainActivity)this.mineFragment.getActivity()).setTabSwitchEnabled(false);
        ((MainActivity)this.mineFragment.getActivity()).refreshForUserChange(true);
      }
      else
      {
        ((MainActivity)this.mineFragment.getActivity()).setTabSwitchEnabled(true);
      }
    }
    this.mineFragment.updateLoginState();
  }
}
