/*
 * Shows one club's page: a collapsing header with banner, icon, name, stats and membership buttons
 * above a five-tab pager. onActivityCreated reads the club id and embed flag and requests the club
 * role. RoleLoadCallback stores the role in clubRole, calls bindClubInfo and waits for layout, so
 * that LayoutReadyCheck can measure the header, swap in the custom pager and scroll view, and
 * build the scroll-driven animators. Many fields are package-private because the listener and
 * callback classes of this package read and write them directly. Join and exit go through ClubApi
 * and report back through callbacks that update clubRole and the buttons, while the manage screen
 * returns its edits through onActivityResult.
 */
package com.lanrevia.fanszone.page.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoadOptions;
import com.common.lib.image.ImageLoader;
import com.common.lib.widget.StatusView;
import com.common.lib.widget.StatusViewBuilder;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.bean.ClubManageInfo;
import com.lanrevia.fanszone.bean.ClubRoleInfo;
import com.lanrevia.fanszone.page.ContributionNoticeItem;
import com.lanrevia.fanszone.page.GeneralWebViewActivity;
import com.lanrevia.fanszone.page.PageFragment;
import com.lanrevia.fanszone.page.club.manage.ClubManageActivity;
import com.lanrevia.fanszone.page.mine.login.LoginActivity;
import com.lanrevia.fanszone.widget.ConfirmDialog;
import com.lanrevia.fanszone.widget.LoadingDialog;
import com.lanrevia.fanszone.widget.MenuDialog;

import java.util.ArrayList;

public final class ClubFragment extends PageFragment implements
		View.OnClickListener {
	private static final String KEY_CLUB_ID = "param_clubId";
	private static final String KEY_EMBED = "param_isembed";
	/**
	 * Request code for the manage screen; onActivityResult reacts only to this code combined with
	 * RESULT_OK.
	 */
	private static final int REQ_BY_CREATE = 1;

	@BindView(id = R.id.bg_image)
	private ImageView bgView;
	@BindView(id = R.id.header_info)
	View infoLayout;
	@BindView(id = R.id.scroll_layout)
	NestedScrollView scrollLayout;
	@BindView(id = R.id.tabs_layout)
	View tabsLayout;
	@BindView(id = R.id.title_dynamic)
	View dynamicTab;
	@BindView(id = R.id.title_party)
	View partyTab;
	@BindView(id = R.id.title_album)
	View albumTab;
	@BindView(id = R.id.title_member)
	View memberTab;
	@BindView(id = R.id.title_news)
	View newsTab;
	@BindView(id = R.id.tab_line)
	View tabLine;
	@BindView(id = R.id.tabs)
	RadioGroup tabGroup;
	@BindView(id = R.id.club_header)
	View headerLayout;
	@BindView(id = R.id.info_layout)
	private View actionLayout;
	@BindView(id = R.id.small_header)
	View smallHeaderLayout;
	@BindView(id = R.id.btn_exit, listenClick = true)
	View exitButton;
	@BindView(id = R.id.btn_audit, listenClick = true)
	View auditButton;
	@BindView(id = R.id.btn_join, listenClick = true)
	View joinButton;
	@BindView(id = R.id.club_level)
	private ImageView levelView;
	@BindView(id = R.id.icon_shequ, listenClick = true)
	View manageButton;
	@BindView(id = R.id.view_pager)
	ViewPager viewPager;
	@BindView(id = R.id.icon, listenClick = true)
	private ImageView logoView;
	@BindView(id = R.id.name, listenClick = true)
	TextView nameView;

	@BindView(id = R.id.summary)
	TextView summaryView;

	@BindView(id = R.id.contribution, listenClick = true)
	private TextView contributionView;
	@BindView(id = R.id.btn_moreclub, listenClick = true)
	private View moreclubButton;
	@BindView(id = R.id.backButton, listenClick = true)
	private View backButton;
	@BindView(id = R.id.btn_addpost, listenClick = true)
	private View addpostButton;

	/**
	 * Wraps the inflated layout with loading, content and error states; its retry goes through
	 * ReloadListener back to loadClubRole.
	 */
	StatusView stateView;
	/**
	 * Created in LayoutReadyCheck. The join and exit flows show it and their callbacks dismiss it,
	 * so those flows depend on the layout setup having run.
	 */
	LoadingDialog loadingDialog;
	private ClubApi clubPresenter;
	/**
	 * Role and profile data for the viewed club, set by RoleLoadCallback. Join, exit and manage
	 * results change it in place, and JoinResultCallback also adds it to the user's joined-club
	 * list.
	 */
	ClubRoleInfo clubRole;
	int clubId;
	private boolean isEmbedded;
	/**
	 * The five tab pages, built in LayoutReadyCheck in the same order as the tab ids, so a pager
	 * position is also an index into this list.
	 */
	ArrayList<ClubTabFragment<?>> pages;
	boolean loaded = false;
	/**
	 * Set while a tab check is being handled, so further check events are ignored until
	 * ClearFlagRunnable runs 100 ms later.
	 */
	boolean tabSwitching = false;
	/**
	 * Pixels of scroll that collapse the header down to the small header: the header height minus
	 * the small header height.
	 */
	int headerScrollRange;
	/**
	 * scrollY divided by headerScrollRange: 0 when the header is fully open and 1 once it is
	 * collapsed; the interpolators and SnapScrollTask read it.
	 */
	float scrollFraction = 0.0F;
	int currentScrollY = 0;
	/**
	 * Scroll offset saved when the fragment is hidden or a tab is checked; it stays -1 until the
	 * first such event.
	 */
	float hiddenScrollY = -1.0F;
	/**
	 * Wall-clock milliseconds at which the fragment was last shown or a tab was checked.
	 */
	long shownTime = 0L;
	/**
	 * Width of one tab, measured from the first tab; the tab underline moves in multiples of it.
	 */
	int tabWidth;
	ObjectAnimator infoFadeAnimator;
	AnimatorSet nameAnimator;
	/**
	 * SnapScrollTask snaps a half-collapsed header to fully open or fully closed; ScrollSettleTask
	 * polls until scrolling stops and then ends the animators.
	 */
	Runnable snapTask = new SnapScrollTask(this);
	Runnable scrollSettleTask = new ScrollSettleTask(this);

	/**
	 * Stores the embed flag and club id as arguments, which onActivityCreated reads back. Embedded
	 * pages show the more-clubs button instead of the back button.
	 */
	public static ClubFragment newInstance(boolean flag, int clubId) {
		ClubFragment fragment = new ClubFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(KEY_EMBED, flag);
		bundle.putInt(KEY_CLUB_ID, clubId);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Puts the status view into its loading state and requests the club header info.
	 * RoleLoadCallback then shows the content or the error state, and a retry calls back here.
	 */
	final void loadClubRole() {
		stateView.showLoading();
		clubPresenter.getHeaderInfo(clubId, new RoleLoadCallback(this));
	}

	final void bindClubInfo() {
		ImageLoader.displayWithPlaceholder(clubRole.getBanner(), bgView, R.drawable.flag_club);
		nameView.setText(clubRole.getName());
		summaryView.setText(this.getString(R.string.club_header_subtitle,
				clubRole.getMembers(), clubRole.getArea()));
		contributionView.setText(getString(R.string.contribution_value,
				clubRole.getContribution()));
		levelView.setImageLevel(clubRole.getClubLevel());
		// The listener lets IconLoadListener announce the new icon when this club is the user's
		// main club.
		ImageLoader.displayWithPlaceholderAndListener(
				clubRole.getIcon(),
				logoView,
				R.drawable.icon_club,
				new ImageLoadOptions(logoView).setListener(new IconLoadListener(this)));
		// Every state button is hidden first, so a rebind after a role change leaves only the
		// buttons chosen below visible.
		exitButton.setVisibility(View.GONE);
		auditButton.setVisibility(View.GONE);
		joinButton.setVisibility(View.GONE);
		moreclubButton.setVisibility(View.GONE);
		backButton.setVisibility(View.GONE);
		manageButton.setVisibility(View.GONE);
		// Joined takes precedence over auditing, so exactly one of exit, audit or join is shown,
		// and manage is added only for joined admins. For example, a joined non-admin in an
		// embedded page sees exit and more-clubs.
		if (this.clubRole.isJoined()) {
			exitButton.setVisibility(View.VISIBLE);
			if (clubRole.isAdmin()) {
				manageButton.setVisibility(View.VISIBLE);
			}
		} else if (clubRole.isAuditing()) {
			auditButton.setVisibility(View.VISIBLE);
		} else {
			joinButton.setVisibility(View.VISIBLE);
		}
		if (isEmbedded)
			moreclubButton.setVisibility(View.VISIBLE);
		else
			backButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the loading dialog before sending the leave request, and ExitResultCallback dismisses
	 * it. It runs after the exit confirmation, and the audit button also calls it directly to
	 * withdraw a pending request.
	 */
	final void exitClub() {
		loadingDialog.show();
		clubPresenter.leaveClub(clubId, new ExitResultCallback(this));
	}

	/**
	 * Asks the page at the pager's current position whether it is ready to refresh; pages stays
	 * null until LayoutReadyCheck has run.
	 */
	boolean isCurrentPageAtTop() {
		return pages.get(viewPager.getCurrentItem()).isReadyToRefresh();
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = this.getArguments();
		this.clubId = args.getInt(KEY_CLUB_ID);
		this.isEmbedded = args.getBoolean(KEY_EMBED);
		// A negative id shows an error toast and creates no presenter, so no request is made; an
		// id of 0 is accepted.
		if (clubId < 0) {
			this.showToast("参数错误");
		} else {
			clubPresenter = new ClubApi(this.getActivity());
			this.loadClubRole();
		}
	}

	@Override
	public final void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// Only a successful result from the manage screen is handled. It carries the edited club
		// as a serializable extra, whose name, area, description and icon are copied into clubRole
		// before the header is rebound.
		if (resultCode == Activity.RESULT_OK
				&& reqCode == REQ_BY_CREATE) {
			ClubManageInfo club = (ClubManageInfo) data
					.getSerializableExtra("param_data");
			clubRole.setName(club.getName());
			clubRole.setArea(club.getArea());
			clubRole.setDesc(club.getDesc());
			clubRole.setIcon(club.getIcon());
			this.bindClubInfo();
		}
	}

	@Override
	public final void onClick(View v) {
		if (v == moreclubButton) {
			this.startActivity(new Intent(this.getActivity(),
					MyClubsActivity.class));
		} else if (v == backButton) {
			this.getActivity().finish();
		} else if (v == manageButton) {
			Intent intent = ClubManageActivity.createIntent(
					this.getActivity(), clubId);
			// When this fragment is nested, the parent fragment starts the manage screen, so the
			// result is delivered to the parent and not to this fragment's onActivityResult.
			Fragment parent = getParentFragment();
			if (parent != null) {
				parent.startActivityForResult(intent, REQ_BY_CREATE);
			} else {
				startActivityForResult(intent, REQ_BY_CREATE);
			}
		} else if (v == addpostButton) {
			// Posting needs a valid login token and membership, so a member whose join request is
			// still pending is refused as well.
			if (!FZApplication.getInstance().isTokenValid()
					|| !this.clubRole.isJoined()) {
				this.showToastRes(R.string.in_these_clubs_only);
				return;
			}
			// The item order must match the index mapping in AddMenuListener.
			int[] items;
			if (clubRole.isAdmin()) {
				items = new int[] { R.string.add_post, R.string.add_party,
						R.string.add_vote };
			} else {
				items = new int[] { R.string.add_post, R.string.add_vote };
			}
			new MenuDialog(this.getActivity()).setListener(
					new AddMenuListener(this)).setItemsRes(items).show();
		} else if (v == logoView || v == nameView) {
			startActivity(ClubInfoActivity.createIntent(this.getActivity(),
					clubId, clubRole.getName()));
		} else {
			if (v == contributionView) {
				// Without a valid token the tap does nothing.
				if (FZApplication.getInstance().isTokenValid()) {
					startActivity(GeneralWebViewActivity.newIntent(
							this.getActivity(),
							this.getString(R.string.detail_gx_creator),
							"/fansclub/gx_source?fid=" + this.clubId,
							new ContributionNoticeItem((byte) 0)));
				}

			} else if (v == exitButton) {
				new ConfirmDialog(this.getActivity())
						.setListener(new ExitDialogListener(this))
						.setTitleText(this.getString(R.string.confirm_exit))
						.show();

			} else if (v == joinButton) {
				// A user who is not logged in is sent to the login screen instead of joining;
				// otherwise JoinResultCallback handles the reply and dismisses the loading dialog.
				if (!FZApplication.getInstance().isTokenValid()) {
					this.startActivity(LoginActivity.createIntent(
							this.getActivity(), false));
				} else {
					loadingDialog.show();
					clubPresenter.joinClub(clubId,
							new JoinResultCallback(this));
				}

			} else if (v == auditButton) {
				// Withdraws a pending join request through the same leave call, without the
				// confirmation dialog that exit uses.
				exitClub();
			}
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// createLayout inflates the club layout inside the status view, and its result becomes the
		// fragment's root view.
		this.stateView = new StatusViewBuilder(inflater.getContext()).build();
		this.stateView.setRetryListener(new ReloadListener(this));
		return stateView.createLayout(R.layout.fragment_clubdetail, true);
	}

	@Override
	public final void onHiddenChanged(boolean paramBoolean) {
		super.onHiddenChanged(paramBoolean);
		// Skipped while scrollLayout is null. Hiding saves the scroll offset and showing records
		// the time, the same values TabCheckListener records on a tab switch.
		if (scrollLayout != null) {
			if (paramBoolean) {
				hiddenScrollY = scrollLayout.getScrollY();
			} else {
				shownTime = System.currentTimeMillis();
			}
		}
	}

}
