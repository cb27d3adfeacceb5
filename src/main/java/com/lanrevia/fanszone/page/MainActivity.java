/*
 * Hosts the three bottom tabs (square, club, mine), each a PageFragment that is created once and
 * then hidden and shown rather than replaced. Taps, back presses and incoming intents all go
 * through selectTab, which swaps the fragment, sets the title bar flags and moves the selected
 * state to the tab view. A broadcast receiver registered in onCreate and removed in onDestroy
 * listens for login, notice and club events. The static helpers take the activity explicitly and
 * refresh notices, user info, the club tab icon and the club red point. Other screens reach a
 * given tab through the create*Intent builders, whose extras onNewIntent decodes.
 */
package com.lanrevia.fanszone.page;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.ui.CustomActionBar;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.bean.Notice;
import com.lanrevia.fanszone.helper.UserPrefs;
import com.lanrevia.fanszone.page.club.ClubTabFragment2;
import com.lanrevia.fanszone.page.mine.MineFragment;
import com.lanrevia.fanszone.page.square.SquareFragment;
import com.lanrevia.fanszone.update.UpdateHelper;
import com.lanrevia.fanszone.widget.RippleLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Uid that refreshForUserChange compares against the logged-in user; starts at 0.
	 */
	int currentUid = 0;

	/**
	 * When this intent reaches a running instance, onNewIntent sees param_restart and recreates
	 * the activity.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static Intent createRestartIntent(final Context ctx) {
		final Intent intent = new Intent(ctx, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("param_restart", true);
		return intent;
	}

	/**
	 * Encodes the tab and its arguments for onNewIntent. A single Bundle is merged into the extras
	 * with a param_fragment_bundle marker; otherwise the whole array goes in as one Serializable
	 * extra. An Object[] is always Serializable, so every other non-null args takes the second
	 * branch; for example ("a", 3) is stored as a two-element array. CLEAR_TOP brings an existing
	 * MainActivity back to the front.
	 */
	private static Intent createFragmentIntent(final Context ctx, final int fragmentId, final Object... args) {
		final Intent intent = new Intent(ctx, MainActivity.class);
		intent.putExtra("param_fragment_id", fragmentId);
		if (args != null) {
			if (args.length == 1 && args[0] instanceof Bundle) {
				intent.putExtras((Bundle) args[0]);
				intent.putExtra("param_fragment_bundle", true);
			} else if (args instanceof Serializable) {
				intent.putExtra("param_fragment_serializable", (Serializable) args);
			}
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	public static Intent createClubIntent(final Context ctx, final Object... args) {
		return createFragmentIntent(ctx, R.id.club_tab, args);
	}

	public static Intent createMineIntent(final Context ctx, final Object... args) {
		return createFragmentIntent(ctx, R.id.mine_tab, args);
	}

	@BindView(id = R.id.square_tab, listenClick = true)
	private TextView mSquareTab;
	@BindView(id = R.id.club_tab, listenClick = true)
	TextView mClubTab;
	@BindView(id = R.id.mine_tab, listenClick = true)
	private TextView mMineTab;

	@BindView(id = R.id.square_point)
	private View mSquarePoint;
	@BindView(id = R.id.club_point)
	private View mClubPoint;
	@BindView(id = R.id.mine_point)
	private View mMinePoint;

	private View currentTab;
	boolean firstLoad = true;
	
	private MainEventReceiver eventReceiver;

	/**
	 * Index 0 is the square point, 1 is the club point, and any other value falls through to the
	 * mine point.
	 */
	public final void setTabPointVisible(final int tabIndex, final boolean isVisible) {
		View view = (tabIndex == 0 ? mSquarePoint : (tabIndex == 1 ? mClubPoint : mMinePoint));
		view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	private PageFragment currentFragment;

	/**
	 * Unknown ids show no fragment but still move the selection. When clickedView is null, as from
	 * onNewIntent, the tab view is looked up by id, so viewId must then be a tab view id in this
	 * layout.
	 */
	private void selectTab(@Nullable final View clickedView, @NonNull final int viewId, @Nullable final Object args) {
		switch (viewId) {
		case R.id.square_tab:
			showFragment(SquareFragment.class, args);
			setTitleBarFlags(true, false);
			break;
		case R.id.club_tab:
			showFragment(ClubTabFragment2.class, args);
			setTitleBarFlags(false, false);
			break;
		case R.id.mine_tab:
			showFragment(MineFragment.class, args);
			setTitleBarFlags(true, true);
			break;
		default:
			break;
		}

		// Only one tab is selected at a time: the previous one is cleared before the new one is
		// marked.
		if (currentTab != null) {
			currentTab.setSelected(false);
		}
		currentTab = clickedView == null ? findViewById(viewId) : clickedView;
		currentTab.setSelected(true);
	}

	// Shows the club tab's red point when the notice reports a newer club post than the last one seen
	static void updateClubPoint(MainActivity activity, Notice notice) {
		// The stored key_club_latest_postid defaults to 0, so any positive new post id shows the
		// point until a post id is stored. For example, new id 120 against stored 118 shows it,
		// and 118 against 118 hides it. Without a valid login or a notice, the point is always
		// hidden.
		if (((FZApplication) activity.getApplication()).isTokenValid() && notice != null) {
			activity.setTabPointVisible(1,
					notice.getClubNewPostId() > UserPrefs.getPreferences(activity, true).getInt("key_club_latest_postid", 0));
		} else {
			activity.setTabPointVisible(1, false);
		}
	}

	/**
	 * Fragments are keyed by class name, so each tab's fragment is created at most once per
	 * fragment manager and later only shown again. The previous fragment is hidden, not removed,
	 * so it keeps its state. Args are set on every switch, including null, which clears earlier
	 * args.
	 */
	private void showFragment(Class<? extends PageFragment> clazz, Object args) {
		String tag = clazz.getName();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (currentFragment != null) {
			ft.hide(currentFragment);
		}

		Fragment fragment = fm.findFragmentByTag(tag);
		if (fragment == null) {
			fragment = Fragment.instantiate(this, tag);
			ft.add(R.id.content, fragment, tag);
		} else {
			ft.show(fragment);
		}

		currentFragment = (PageFragment) fragment;
		currentFragment.setArgs(args);
		ft.commit();
	}

	// Uses the cached icon of the user's main club as the club tab icon, or falls back to the default tab
	static void updateClubTabIcon(MainActivity activity) {
		if (((FZApplication) activity.getApplication()).isTokenValid()) {
			Club mainClub = ((FZApplication) activity.getApplication()).getLoginUser().getMainClub();
			if (mainClub != null) {
				// Only an icon already in the image cache is used; nothing is downloaded here.
				File iconFile = ImageLoader.getCacheFile(mainClub.getIcon());
				if (iconFile != null && iconFile.exists()) {
					try {
						// The cached icon replaces the tab's text and top drawable, sized to
						// club_tab_icon_size with club_tab_icon_padding as top padding. Any
						// failure reading or drawing it falls through to the default appearance
						// below.
						BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), new FileInputStream(iconFile));
						int iconSize = activity.getResources().getDimensionPixelSize(R.dimen.club_tab_icon_size);
						int paddingTop = activity.getResources().getDimensionPixelSize(R.dimen.club_tab_icon_padding);
						drawable.setBounds(0, 0, iconSize, iconSize);
						activity.mClubTab.setCompoundDrawables(null, drawable, null, null);
						activity.mClubTab.setText(null);
						activity.mClubTab.setPadding(activity.mClubTab.getPaddingLeft(), paddingTop,
								activity.mClubTab.getPaddingRight(), 0);
						// The parent must be a RippleLayout. Centered ripple is switched on for
						// this one ripple from the origin, then switched back off.
						RippleLayout parent = (RippleLayout) activity.mClubTab.getParent();
						parent.setCenterRipple(Boolean.valueOf(true));
						parent.startRippleAtOrigin();
						parent.setCenterRipple(Boolean.valueOf(false));
						// Returning skips the default appearance reset below.
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Reached when logged out, with no main club, with no cached icon, or after an error:
		// restores the default icon, the label and a top padding of zero.
		activity.mClubTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_club_icon, 0, 0);
		activity.mClubTab.setText(R.string.tab_club);
		activity.mClubTab.setPadding(activity.mClubTab.getPaddingLeft(), 0, activity.mClubTab.getPaddingRight(), 0);
	}

	/**
	 * Does nothing without a valid token; the result goes to MainNoticeCallback.
	 */
	static void refreshNotice(MainActivity activity) {
		if (FZApplication.getInstance().isTokenValid()) {
			new MemberApi(activity).loadNoticeCount(new MainNoticeCallback(activity));
		}
	}

	/**
	 * Resubmits the current nickname with null class and value arguments and shows the submitting
	 * hint while it runs; skipped without a valid token.
	 */
	static void refreshUserInfo(MainActivity activity) {
		if (FZApplication.getInstance().isTokenValid()) {
			new MemberApi(activity).submitNickname((Class) null, (String) null,
					FZApplication.getInstance().getLoginUser().getNickName(),
					new MainEmptyCallback(activity, activity,
							activity.getString(R.string.hint_submitting)));
		}
	}

	static void clearFirstLoad(MainActivity activity) {
		activity.firstLoad = false;
	}

	/**
	 * Time of the last back press that showed the exit toast; 0 until then.
	 */
	private long lastBackPressTime;

	@Override
	public void onBackPressed() {
		// On the square tab, or before any tab is selected, a second press within 2000 ms exits;
		// from any other tab, back returns to the square tab. For example, if the first press at
		// time T shows the toast, a press at T+1500 ms finishes, while a press at T+2500 ms shows
		// the toast again and restarts the window.
		if (currentTab == null || currentTab.getId() == R.id.square_tab) {
			long curTime = System.currentTimeMillis();
			long delta = curTime - lastBackPressTime;
			if (delta > 2000) {
				showLongToast("再按一次返回键退出应用");
				lastBackPressTime = curTime;
			} else {
				finish();
			}
		} else {
			onClick(mSquareTab);
		}
	}

	/**
	 * With a valid login the argument is overwritten: a change means the login uid differs from
	 * currentUid. Without a login the caller's flag decides. A change calls markAppOpened with a
	 * loading hint and MainUserInfoCallback.
	 */
	public final void refreshForUserChange(boolean userChanged) {
		if (FZApplication.getInstance().isTokenValid()) {
			int newUserId = FZApplication.getInstance().getLoginUser().getUid();
			userChanged = (newUserId != this.currentUid);
		}
		if (userChanged) {
			new MemberApi(this).markAppOpened(new MainUserInfoCallback(this, this, getString(R.string.hint_loading)));
		}
	}

	private boolean tabSwitchEnabled = true;

	/**
	 * isTabSwitchEnabled is the only reader of this flag in this class.
	 */
	public final void setTabSwitchEnabled(final boolean enabled) {
		tabSwitchEnabled = enabled;
	}

	public final boolean isTabSwitchEnabled() {
		return tabSwitchEnabled;
	}

	@Override
	public void onClick(View v) {
		// Tapping the current tab again does nothing. A tap always passes null args, so the
		// fragment's earlier args are cleared.
		if (v != currentTab) {
			selectTab(v, v.getId(), null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		UpdateHelper.configureUpdate(this);
		// The receiver is created once and kept so onDestroy can unregister it.
		if (eventReceiver == null) {
			eventReceiver = new MainEventReceiver(this, (byte) 0);
		}
		String[] eventArray = { "event_user_login", "event_user_logout", "event_refresh_my_center",
				"event_refresh_notice", "event_refresh_golds", "event_fill_user_info", "event_club_icon_saved",
				"event_club_latest_post_updated" };

		IntentFilter intentFilter = new IntentFilter();
		for (String event : eventArray) {
			intentFilter.addAction(event);
		}
		registerReceiver(eventReceiver, intentFilter);

		// The square tab is the start tab; currentTab is still null, so this click goes through.
		onClick(mSquareTab);
		// With a stored login, the notice and login broadcasts reach the receiver registered just
		// above, refreshing the logged-in state at startup.
		if (FZApplication.getInstance().isTokenValid()) {
			sendBroadcast(new Intent("event_refresh_notice"));
			sendBroadcast(new Intent("event_user_login"));
		}
	}

	/**
	 * Skips super, so no fragment or view state is written to the bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// do nothing
	}

	@Override
	protected void onDestroy() {
		// Writes the logged-in user to UserPrefs before the activity is torn down.
		if (FZApplication.getInstance().isTokenValid()) {
			UserPrefs.saveLoginUser(this, FZApplication.getInstance().getLoginUser());
		}
		// The null check and reset mean the receiver is unregistered at most once; unregistering
		// an unknown receiver throws.
		if (eventReceiver != null) {
			unregisterReceiver(eventReceiver);
			eventReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Extras are checked in order: exit, then restart, then tab selection. The exit and
		// restart flags are removed from the intent once handled.
		if (intent.hasExtra("param_exit") && intent.getBooleanExtra("param_exit", false)) {
			intent.removeExtra("param_exit");
			finish();
		} else if (intent.hasExtra("param_restart") && intent.getBooleanExtra("param_restart", false)) {
			// recreate() needs API 11; older devices restart by finishing and starting a fresh
			// instance.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				recreate();
			} else {
				Intent newIntent = new Intent(this, MainActivity.class);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				finish();
				startActivity(newIntent);
			}
			intent.removeExtra("param_restart");
		} else {
			// A missing tab id or 0 means no tab request and falls back to the square tab. With
			// the bundle marker, all extras, including param_fragment_id, become the args;
			// otherwise the serializable array becomes the args, if present.
			int tabId = intent.getIntExtra("param_fragment_id", 0);
			if (tabId > 0) {
				Object data = null;
				if (!intent.getBooleanExtra("param_fragment_bundle", false)) {
					if (intent.hasExtra("param_fragment_serializable")) {
						data = intent.getSerializableExtra("param_fragment_serializable");
					}
				} else {
					data = intent.getExtras();
				}
				selectTab(null, tabId, data);
			} else {
				onClick(mSquareTab);
			}
		}
	}

	/**
	 * Runs setUpViews on every tab switch before applying the padding and visibility flags.
	 */
	private void setTitleBarFlags(boolean showActionBar, boolean showPadding) {
		final CustomActionBar titleBar = getCustomActionBar();

		titleBar.setUpViews();
		titleBar.setPaddingEnabled(showPadding);
		titleBar.setActionBarVisible(showActionBar);
	}
}
