package com.lanrevia.fanszone.page.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.ui.CustomActionBar;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.bean.Game;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.bean.Notice;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.GeneralWebViewActivity;
import com.lanrevia.fanszone.page.MainActivity;
import com.lanrevia.fanszone.page.PageFragment;
import com.lanrevia.fanszone.page.ShopMenuItem;
import com.lanrevia.fanszone.page.mine.login.LoginActivity;
import com.lanrevia.fanszone.page.mine.login.RegisterActivity;
import com.lanrevia.fanszone.page.mine.manage.MyInfoActivity;
import com.lanrevia.fanszone.widget.PullScrollView;
import com.lanrevia.fanszone.widget.RippleClickListener;
import com.lanrevia.fanszone.widget.RippleLayout;

import java.util.List;

/**
 * Personal center tab: login header, coins, games and entry rows for member features.
 */
@PageTrack(name="个人")
public class MineFragment
  extends PageFragment
  implements View.OnClickListener, RippleClickListener
{
  /**
   * Member API, created lazily in loadUserData or onResume.
   */
  private MemberApi adapter;
  @BindView(id=2131296663, listenClick=true)
  private ImageView mAvatarHeadView;
  @BindView(id=2131296625, listenClick=true)
  private RippleLayout mBenefitLayout;
  @BindView(id=2131296505)
  private ImageView mBgView;
  @BindView(id=2131296671, listenClick=true)
  private TextView mCoinsHeadView;
  @BindView(id=2131296626, listenClick=true)
  private RippleLayout mCoinsRankingLayout;
  @BindView(id=2131296627, listenClick=true)
  private RippleLayout mContributionLayout;
  @BindView(id=2131296636, listenClick=true)
  private RippleLayout mDynamicLayout;
  @BindView(id=2131296637)
  private View mDynamicRemind;
  @BindView(id=2131296628, listenClick=true)
  private RippleLayout mFootballLayout;
  @BindView(id=2131296641, listenClick=true)
  private ImageView mGameView1;
  @BindView(id=2131296642, listenClick=true)
  private ImageView mGameView2;
  @BindView(id=2131296670)
  private ImageView mGenderHeadView;
  @BindView(id=2131296662)
  private View mHeadLayout;
  @BindView(id=2131296668)
  private View mLoginLayout;
  @BindView(id=2131296666, listenClick=true)
  private TextView mLoginView;
  @BindView(id=2131296665)
  private View mLogoutLayout;
  @BindView(id=2131296633, listenClick=true)
  private RippleLayout mMessagLayout;
  @BindView(id=2131296634)
  private View mMessageRemind;
  @BindView(id=2131296669)
  private TextView mNicknameHeadView;
  @BindView(id=2131296630, listenClick=true)
  private RippleLayout mOrderLayout;
  @BindView(id=2131296504)
  private PullScrollView mPullScrollView;
  @BindView(id=2131296667, listenClick=true)
  private TextView mRegisterView;
  @BindView(id=2131296629, listenClick=true)
  private RippleLayout mTaskLayout;
  @BindView(id=2131296509)
  private TextView mTaskRemind;
  @BindView(id=2131296664)
  private ImageView mVipHeadView;
  @BindView(id=2131296639, listenClick=true)
  private RippleLayout mVipLayout;
  @BindView(id=2131296640)
  private TextView mVipView;
  /**
   * Local login user; null or stale until set in loadUserData and updated by UserInfoCallback.
   */
  LoginUser user;
  /**
   * Games from the last center-index response; null until the first success.
   */
  List<Game> games;
  
  /**
   * Repeated on each show because the action bar is shared and may hold another tab's buttons.
   */
  private void initTopButtons()
  {
    CustomActionBar localCustomActionBar = getActionBarHelper();
    // Buttons are added only when the action bar is visible.
    if (localCustomActionBar.getActionBarVisible())
    {
      localCustomActionBar.clearBackground();
      ImageView localScanView = localCustomActionBar.createIconView();
      localScanView.setBackgroundResource(2130837873);
      localScanView.setOnClickListener(new ScanQRClickListener(this));
      localCustomActionBar.setLeftView(localScanView);
      ImageView localSettingView = localCustomActionBar.createIconView();
      localSettingView.setBackgroundResource(2130837874);
      localSettingView.setOnClickListener(new SettingClickListener(this));
      localCustomActionBar.setRightView(localSettingView);
    }
  }
  
  /**
   * Takes the current user before the request so the callback can merge into it.
   */
  public final void loadUserData()
  {
    if (this.adapter == null) {
      this.adapter = new MemberApi(getActivity());
    }
    this.user = FZApplication.getInstance().getLoginUser();
    this.adapter.loadCenterIndex(new UserInfoCallback(this));
  }
  
  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // updateLoginState runs right away with what is cached, then again when the callback returns.
    loadUserData();
    updateLoginState();
    this.mBenefitLayout.setRippleListener(this);
    this.mCoinsRankingLayout.setRippleListener(this);
    this.mContributionLayout.setRippleListener(this);
    this.mFootballLayout.setRippleListener(this);
    this.mTaskLayout.setRippleListener(this);
    this.mOrderLayout.setRippleListener(this);
    this.mMessagLayout.setRippleListener(this);
    this.mDynamicLayout.setRippleListener(this);
    this.mVipLayout.setRippleListener(this);
  }
  
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Request 1 is the message screen; on return, listeners get a broadcast to refresh notice
    // badges.
    if (paramInt1 == 1) {
      getActivity().sendBroadcast(new Intent("event_refresh_notice"));
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (paramView == this.mLoginView)
    {
      startActivity(new Intent(getActivity(), LoginActivity.class));
    }
    else if (paramView == this.mRegisterView)
    {
      startActivity(new Intent(getActivity(), RegisterActivity.class));
    }
    else if (paramView == this.mGameView1)
    {
      // Without game data yet, a toast is shown instead of opening a page.
      if ((this.games != null) && (!this.games.isEmpty())) {
        startActivity(GeneralWebViewActivity.newIntent(getActivity(), " ", this.games.get(0).getGameUrl()));
      } else {
        showToastRes(2131362193);
      }
    }
    else if (paramView == this.mGameView2)
    {
      // The second game needs at least two entries.
      if ((this.games != null) && (this.games.size() >= 2)) {
        startActivity(GeneralWebViewActivity.newIntent(getActivity(), " ", this.games.get(1).getGameUrl()));
      } else {
        showToastRes(2131362193);
      }
    }
    else
    {
      int i = paramView.getId();
      switch (i)
      {
      // Avatar and coin header need a valid token; otherwise a login-required toast appears.
      case 2131296663: 
        if (!FZApplication.getInstance().isTokenValid()) {
          showToastRes(2131362127);
        } else {
          startActivity(MyInfoActivity.createIntent(getActivity()));
        }
        break;
      case 2131296671: 
        if (!FZApplication.getInstance().isTokenValid()) {
          showToastRes(2131362127);
        } else {
          startActivity(CoinsSourceActivity.createIntent(getActivity(), getString(2131362184), "/home/gold_source"));
        }
        break;
      default: 
        break;
      }
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(2130903128, paramViewGroup, false);
    // Action bar buttons are set here because onHiddenChanged is not called on the first show.
    initTopButtons();
    return localView;
  }
  
  @Override
  public void onHiddenChanged(boolean paramBoolean)
  {
    super.onHiddenChanged(paramBoolean);
    // Only on becoming visible; hiding does nothing.
    if (!paramBoolean)
    {
      initTopButtons();
      // Reloads only if tab switching is enabled, which the callback clears once a logged-in user
      // has loaded.
      if (((MainActivity)getActivity()).isTabSwitchEnabled()) {
        loadUserData();
      }
    }
  }
  
  @Override
  public final void onRippleEnd(RippleLayout paramRippleLayout, boolean paramBoolean)
  {
    // The second argument true is ignored; only false opens a page.
    if (!paramBoolean)
    {
      if (paramRippleLayout == this.mBenefitLayout)
      {
        FragmentActivity localFragmentActivity = getActivity();
        String str1 = getString(2131362179);
        // Result unused; this call has no effect on the URL.
        getActivity();
        String str2 = String.valueOf(ServerEnvironment.getWapHost());
        str2 = str2 + "/mobile/";
        // The shop menu item goes in only for a logged-in user; otherwise null.
        startActivity(GeneralWebViewActivity.newIntent(localFragmentActivity, str1, str2, FZApplication.getInstance().isTokenValid() ? new ShopMenuItem((byte) 0) : null));
      }
      else if (paramRippleLayout == this.mCoinsRankingLayout)
      {
        startActivity(CoinsRankingActivity.createIntent(getActivity()));
      }
      else if (paramRippleLayout == this.mContributionLayout)
      {
        startActivity(ContributionRankingActivity.createIntent(getActivity()));
      }
      else if (paramRippleLayout == this.mFootballLayout)
      {
        startActivity(GeneralWebViewActivity.newIntent(getActivity(), getString(2131362191), "/ball/football"));
      }
      else if (paramRippleLayout == this.mVipLayout)
      {
        startActivity(VipActivity.createIntent(getActivity()));
      }
      else if (!FZApplication.getInstance().isTokenValid())
      {
        showToastRes(2131362127);
      }
      else
      {
        int i = paramRippleLayout.getId();
        switch (i)
        {
        default: 
          break;
        case 2131296629: 
          startActivity(GeneralWebViewActivity.newIntent(getActivity(), " ", "/home/gold_task"));
          break;
        case 2131296630: 
          startActivity(MyOrderActivity.createIntent(getActivity()));
          break;
        case 2131296633: 
          // Opened for result so returning triggers the notice refresh in onActivityResult.
          startActivityForResult(MyMessageActivity.createIntent(getActivity()), 1);
          break;
        case 2131296636: 
          startActivity(MyDynamicActivity.createIntent(getActivity()));
          break;
        }
      }
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    if (this.adapter == null) {
      this.adapter = new MemberApi(getActivity());
    }
    // Reloads on resume only when logged in and visible, skipping hidden tabs.
    if ((FZApplication.getInstance().isTokenValid()) && (isVisible())) {
      loadUserData();
    }
  }
  
  public final void updateGoldText()
  {
    // Safe before views bind or before the user is set; it does nothing then.
    if ((this.mCoinsHeadView != null) && (this.user != null)) {
      this.mCoinsHeadView.setText(getString(2131362182) + ":" + this.user.getGold());
    }
  }
  
  public final void updateHeadInfo()
  {
    // With a valid token, user must be non-null, since its fields are read directly.
    if (FZApplication.getInstance().isTokenValid())
    {
      ImageLoader.displayWithPlaceholder(this.user.getMemberLogo(), this.mAvatarHeadView, 2130837706);
      // Gender 2 picks one icon; any other value, 0 included, gets the other.
      ImageLoader.displayWithPlaceholder(null, this.mGenderHeadView, this.user.getGender() == 2 ? 2130837764 : 2130837765);
      this.mNicknameHeadView.setText(this.user.getNickName());
      updateGoldText();
      updateNoticeRemind();
      this.mVipHeadView.setVisibility(this.user.getVip().isVip() ? 0 : 8);
    }
    else
    {
      ImageLoader.displayWithPlaceholder(null, this.mAvatarHeadView, 2130837706);
      this.mVipHeadView.setVisibility(8);
    }
  }
  
  public final void updateLoginState()
  {
    // Exactly one of the logged-out and logged-in header layouts is shown.
    this.mLogoutLayout.setVisibility(FZApplication.getInstance().isTokenValid() ? 8 : 0);
    this.mLoginLayout.setVisibility(FZApplication.getInstance().isTokenValid() ? 0 : 8);
    ImageView localBgView = this.mBgView;
    if ((localBgView != null) && (this.mHeadLayout != null) && (this.mPullScrollView != null))
    {
      localBgView.setImageResource(2130837638);
      // Measures the header unconstrained so the background image can match its height before
      // layout.
      this.mHeadLayout.measure(0, 0);
      localBgView.setLayoutParams(new RelativeLayout.LayoutParams(-1, this.mHeadLayout.getMeasuredHeight()));
      this.mPullScrollView.setHeaderView(localBgView);
    }
    updateHeadInfo();
    // Blank when logged out; otherwise VIP or non-VIP label.
    this.mVipView.setText(!FZApplication.getInstance().isTokenValid() ? "" : this.user.getVip().isVip() ? getString(2131362230) : getString(2131362231));
    // Game images are set only when both slots can be filled.
    if ((this.games != null) && (this.games.size() >= 2))
    {
      ImageLoader.display(this.games.get(0).getImgUrl(), this.mGameView1);
      ImageLoader.display(this.games.get(1).getImgUrl(), this.mGameView2);
    }
  }
  
  public final void updateNoticeRemind()
  {
    // Reads user directly, so a null user throws; a null notice hides the badge.
    Notice localNotice = this.user.getNotice();
    this.mMessageRemind.setVisibility((localNotice != null) && (localNotice.hasMyNotice()) ? 0 : 8);
  }
}
