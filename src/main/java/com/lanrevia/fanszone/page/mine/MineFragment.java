/*
 * Drives the personal center screen: a logged-in or logged-out header, coin balance, VIP state,
 * two game banners and a grid of entries that open other screens. loadUserData takes the login
 * user from the application and asks MemberApi for center data; UserInfoCallback then stores the
 * games, merges the data into user and calls updateLoginState to redraw. user and games are
 * package-visible so that callback can write them. Header views and banners are handled in
 * onClick, while the ripple entry layouts are handled in onRippleEnd once their animation ends.
 */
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
import com.lanrevia.fanszone.R;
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

@PageTrack(name="个人")
public class MineFragment
  extends PageFragment
  implements View.OnClickListener, RippleClickListener
{
  /**
   * Created lazily by loadUserData or onResume, whichever runs first, then reused for each center
   * request.
   */
  private MemberApi adapter;
  @BindView(id=R.id.include_usercenter_head_avatar, listenClick=true)
  private ImageView mAvatarHeadView;
  @BindView(id=R.id.mine_usercenter_benefit_layout, listenClick=true)
  private RippleLayout mBenefitLayout;
  @BindView(id=R.id.mine_usercenter_head_bg)
  private ImageView mBgView;
  @BindView(id=R.id.include_usercenter_head_coins_tv, listenClick=true)
  private TextView mCoinsHeadView;
  @BindView(id=R.id.mine_usercenter_coins_layout, listenClick=true)
  private RippleLayout mCoinsRankingLayout;
  @BindView(id=R.id.mine_usercenter_contribution_layout, listenClick=true)
  private RippleLayout mContributionLayout;
  @BindView(id=R.id.mine_usercenter_dynamic_layout, listenClick=true)
  private RippleLayout mDynamicLayout;
  @BindView(id=R.id.mine_usercenter_dynamic_civ)
  private View mDynamicRemind;
  @BindView(id=R.id.mine_usercenter_football_layout, listenClick=true)
  private RippleLayout mFootballLayout;
  @BindView(id=R.id.mine_usercenter_game1_iv, listenClick=true)
  private ImageView mGameView1;
  @BindView(id=R.id.mine_usercenter_game2_iv, listenClick=true)
  private ImageView mGameView2;
  @BindView(id=R.id.include_usercenter_head_gender_civ)
  private ImageView mGenderHeadView;
  @BindView(id=R.id.include_usercenter_head_layout)
  private View mHeadLayout;
  @BindView(id=R.id.include_usercenter_head_layout_login)
  private View mLoginLayout;
  @BindView(id=R.id.include_usercenter_head_login, listenClick=true)
  private TextView mLoginView;
  @BindView(id=R.id.include_usercenter_head_layout_logout)
  private View mLogoutLayout;
  @BindView(id=R.id.mine_usercenter_message_layout, listenClick=true)
  private RippleLayout mMessagLayout;
  @BindView(id=R.id.mine_usercenter_message_civ)
  private View mMessageRemind;
  @BindView(id=R.id.include_usercenter_head_nickname_tv)
  private TextView mNicknameHeadView;
  @BindView(id=R.id.mine_usercenter_order_layout, listenClick=true)
  private RippleLayout mOrderLayout;
  @BindView(id=R.id.mine_usercenter_pull_sv)
  private PullScrollView mPullScrollView;
  @BindView(id=R.id.include_usercenter_head_register, listenClick=true)
  private TextView mRegisterView;
  @BindView(id=R.id.mine_usercenter_task_layout, listenClick=true)
  private RippleLayout mTaskLayout;
  @BindView(id=R.id.mine_usercenter_task_tv)
  private TextView mTaskRemind;
  @BindView(id=R.id.include_usercenter_head_vip)
  private ImageView mVipHeadView;
  @BindView(id=R.id.mine_usercenter_vip_layout, listenClick=true)
  private RippleLayout mVipLayout;
  @BindView(id=R.id.mine_usercenter_vip_tv)
  private TextView mVipView;
  /**
   * Refreshed from the application on each loadUserData call; the callback merges server data into
   * it, and header code reads it without a null check when the token is valid.
   */
  LoginUser user;
  /**
   * Games from the last successful response; null until one arrives.
   */
  List<Game> games;
  
  /**
   * Acts only when the action bar is visible: clears its background, puts the scan icon on the
   * left and settings on the right. Runs on view creation and again each time the fragment is
   * shown.
   */
  private void initTopButtons()
  {
    CustomActionBar localCustomActionBar = getActionBarHelper();
    if (localCustomActionBar.getActionBarVisible())
    {
      localCustomActionBar.clearBackground();
      ImageView localScanView = localCustomActionBar.createIconView();
      localScanView.setBackgroundResource(R.drawable.ic_actionbar_scan);
      localScanView.setOnClickListener(new ScanQRClickListener(this));
      localCustomActionBar.setLeftView(localScanView);
      ImageView localSettingView = localCustomActionBar.createIconView();
      localSettingView.setBackgroundResource(R.drawable.ic_actionbar_setting);
      localSettingView.setOnClickListener(new SettingClickListener(this));
      localCustomActionBar.setRightView(localSettingView);
    }
  }
  
  /**
   * The user is read before the request so the callback has an object to merge into; with nobody
   * logged in it may be null and the callback skips the merge.
   */
  public final void loadUserData()
  {
    if (this.adapter == null) {
      this.adapter = new MemberApi(getActivity());
    }
    this.user = FZApplication.getInstance().getLoginUser();
    this.adapter.loadCenterIndex(new UserInfoCallback(this));
  }
  
  /**
   * The header is drawn at once from cached login state and redrawn by the callback when data
   * arrives; each ripple layout is registered so its tap lands in onRippleEnd.
   */
  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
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
    // Request code 1 is the message screen opened from onRippleEnd; on return a notice refresh
    // broadcast is sent whatever the result code.
    if (paramInt1 == 1) {
      getActivity().sendBroadcast(new Intent("event_refresh_notice"));
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Header and banner views are matched by identity first; only the rest fall through to the id
    // switch.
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
      // Banner 1 needs at least one game and banner 2 at least two; with one game, banner 1 opens
      // its URL and banner 2 shows the unavailable toast.
      if ((this.games != null) && (!this.games.isEmpty())) {
        startActivity(GeneralWebViewActivity.newIntent(getActivity(), " ", this.games.get(0).getGameUrl()));
      } else {
        showToastRes(R.string.game_unavailable);
      }
    }
    else if (paramView == this.mGameView2)
    {
      if ((this.games != null) && (this.games.size() >= 2)) {
        startActivity(GeneralWebViewActivity.newIntent(getActivity(), " ", this.games.get(1).getGameUrl()));
      } else {
        showToastRes(R.string.game_unavailable);
      }
    }
    else
    {
      // Avatar and coin text both need a valid token, otherwise a login-required toast; other ids
      // do nothing.
      int i = paramView.getId();
      switch (i)
      {
      case R.id.include_usercenter_head_avatar: 
        if (!FZApplication.getInstance().isTokenValid()) {
          showToastRes(R.string.login_required);
        } else {
          startActivity(MyInfoActivity.createIntent(getActivity()));
        }
        break;
      case R.id.include_usercenter_head_coins_tv: 
        if (!FZApplication.getInstance().isTokenValid()) {
          showToastRes(R.string.login_required);
        } else {
          startActivity(CoinsSourceActivity.createIntent(getActivity(), getString(R.string.coins_source), "/home/gold_source"));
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
    View localView = paramLayoutInflater.inflate(R.layout.fragment_mine, paramViewGroup, false);
    initTopButtons();
    return localView;
  }
  
  @Override
  public void onHiddenChanged(boolean paramBoolean)
  {
    super.onHiddenChanged(paramBoolean);
    // Runs only when the fragment becomes visible; the reload depends on MainActivity's tab switch
    // flag, which UserInfoCallback turns off after a merge and on otherwise.
    if (!paramBoolean)
    {
      initTopButtons();
      if (((MainActivity)getActivity()).isTabSwitchEnabled()) {
        loadUserData();
      }
    }
  }
  
  @Override
  public final void onRippleEnd(RippleLayout paramRippleLayout, boolean paramBoolean)
  {
    // A true flag skips all handling. Shop, coin ranking, contribution ranking, football data and
    // VIP open without login; every other entry checks the token first.
    if (!paramBoolean)
    {
      if (paramRippleLayout == this.mBenefitLayout)
      {
        FragmentActivity localFragmentActivity = getActivity();
        String str1 = getString(R.string.mine_shop);
        getActivity();
        // The shop URL is the wap host followed by /mobile/; a menu item is attached only for a
        // logged-in user, else null is passed.
        String str2 = String.valueOf(ServerEnvironment.getWapHost());
        str2 = str2 + "/mobile/";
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
        startActivity(GeneralWebViewActivity.newIntent(getActivity(), getString(R.string.football_data), "/ball/football"));
      }
      else if (paramRippleLayout == this.mVipLayout)
      {
        startActivity(VipActivity.createIntent(getActivity()));
      }
      else if (!FZApplication.getInstance().isTokenValid())
      {
        showToastRes(R.string.login_required);
      }
      else
      {
        // The message entry uses startActivityForResult with code 1 so onActivityResult can
        // refresh notices; the other entries use startActivity.
        int i = paramRippleLayout.getId();
        switch (i)
        {
        default: 
          break;
        case R.id.mine_usercenter_task_layout: 
          startActivity(GeneralWebViewActivity.newIntent(getActivity(), " ", "/home/gold_task"));
          break;
        case R.id.mine_usercenter_order_layout: 
          startActivity(MyOrderActivity.createIntent(getActivity()));
          break;
        case R.id.mine_usercenter_message_layout: 
          startActivityForResult(MyMessageActivity.createIntent(getActivity()), 1);
          break;
        case R.id.mine_usercenter_dynamic_layout: 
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
    // The API is created here too in case resume runs first; data reloads only for a logged-in
    // user while the fragment is visible.
    if (this.adapter == null) {
      this.adapter = new MemberApi(getActivity());
    }
    if ((FZApplication.getInstance().isTokenValid()) && (isVisible())) {
      loadUserData();
    }
  }
  
  public final void updateGoldText()
  {
    // Both guards let this run before views are bound or a user is loaded; the text is the coins
    // label, a colon and the gold value, e.g. label:120.
    if ((this.mCoinsHeadView != null) && (this.user != null)) {
      this.mCoinsHeadView.setText(getString(R.string.mine_coins) + ":" + this.user.getGold());
    }
  }
  
  public final void updateHeadInfo()
  {
    // Gender 2 selects the female icon and any other value the male icon; a null URL makes the
    // loader show just the placeholder.
    if (FZApplication.getInstance().isTokenValid())
    {
      ImageLoader.displayWithPlaceholder(this.user.getMemberLogo(), this.mAvatarHeadView, R.drawable.default_avatar);
      ImageLoader.displayWithPlaceholder(null, this.mGenderHeadView, this.user.getGender() == 2 ? R.drawable.ic_gender_female : R.drawable.ic_gender_male);
      this.mNicknameHeadView.setText(this.user.getNickName());
      updateGoldText();
      updateNoticeRemind();
      this.mVipHeadView.setVisibility(this.user.getVip().isVip() ? View.VISIBLE : View.GONE);
    }
    else
    {
      // Logged out, only the avatar is reset to the placeholder and the VIP badge hidden.
      ImageLoader.displayWithPlaceholder(null, this.mAvatarHeadView, R.drawable.default_avatar);
      this.mVipHeadView.setVisibility(View.GONE);
    }
  }
  
  public final void updateLoginState()
  {
    // Exactly one of the two header layouts is visible, chosen by token validity.
    this.mLogoutLayout.setVisibility(FZApplication.getInstance().isTokenValid() ? View.GONE : View.VISIBLE);
    this.mLoginLayout.setVisibility(FZApplication.getInstance().isTokenValid() ? View.VISIBLE : View.GONE);
    ImageView localBgView = this.mBgView;
    if ((localBgView != null) && (this.mHeadLayout != null) && (this.mPullScrollView != null))
    {
      localBgView.setImageResource(R.drawable.mine_head_bg);
      // Zero measure specs are unspecified, giving the header's natural height; the background
      // gets full width (-1) at that height and becomes the pull scroll view's header.
      this.mHeadLayout.measure(0, 0);
      localBgView.setLayoutParams(new RelativeLayout.LayoutParams(-1, this.mHeadLayout.getMeasuredHeight()));
      this.mPullScrollView.setHeaderView(localBgView);
    }
    updateHeadInfo();
    // Empty when logged out; otherwise the member or open-VIP label according to the user's VIP
    // flag.
    this.mVipView.setText(!FZApplication.getInstance().isTokenValid() ? "" : this.user.getVip().isVip() ? getString(R.string.vip_member) : getString(R.string.vip_open));
    // Banner images load only with at least two games; with one game neither image is set, though
    // banner 1 still opens on click.
    if ((this.games != null) && (this.games.size() >= 2))
    {
      ImageLoader.display(this.games.get(0).getImgUrl(), this.mGameView1);
      ImageLoader.display(this.games.get(1).getImgUrl(), this.mGameView2);
    }
  }
  
  public final void updateNoticeRemind()
  {
    // The message dot shows only when a notice exists and reports pending notices.
    Notice localNotice = this.user.getNotice();
    this.mMessageRemind.setVisibility((localNotice != null) && (localNotice.hasMyNotice()) ? View.VISIBLE : View.GONE);
  }
}
