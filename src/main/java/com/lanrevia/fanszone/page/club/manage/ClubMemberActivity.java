/*
 * Shows a club's members in a 4-column grid, with managers in a second 4-column grid inside the
 * header view. loadPage fetches pages of 32, guarded by the loading flag that resetLoading clears.
 * Callers with "param_ismanager" set get an extra title button wired to EditToggleListener.
 * Removing a member takes two steps: confirmRemoveMember asks for confirmation, then
 * performRemoveMember calls removeMember. On back, if changed is set, a MemberList with all
 * managers and at most eight members is returned.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ActivityUtils;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridRecyclerView;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.bean.MemberList;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.club.MemberAdapter;
import com.lanrevia.fanszone.page.mine.UserCenterActivity;
import com.lanrevia.fanszone.widget.ConfirmDialog;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

@PageTrack
public class ClubMemberActivity extends BaseActivity {
	
	int clubId;
	TextView addButton;
	@BindView(id=R.id.prl)
	PullToRefreshGridRecyclerView memberLayout;
	HeaderRecyclerView memberRecycler;
	RecyclerView managerGrid;
	MemberAdapter memberAdapter;
	MemberAdapter managerAdapter;
	/**
	 * Holds the managers returned on back; this file does not give it to managerAdapter.
	 */
	List<ClubUser> managers = new ArrayList<ClubUser>();
	List<ClubUser> members = new ArrayList<ClubUser>();
	boolean hasMore = false;
	boolean canLoadMore = false;
	int page = 1;
	boolean initialized = false;
	boolean loading = false;
	/**
	 * Set through markChanged; while false, back returns no result.
	 */
	boolean changed = false;
	private boolean isManager;
	ClubApi clubService;
	LoadingDialog loadingDialog;
	
	public static Intent createIntent(Context context, int clubId, boolean isManager){
		Intent intent = new Intent(context, ClubMemberActivity.class);
		intent.putExtra("param_clubId", clubId);
		intent.putExtra("param_ismanager", isManager);
		return intent;
	}

	static void openUserCenter(ClubMemberActivity activity, int userId) {
		activity.startActivity(UserCenterActivity.createIntent(activity, userId));
	}

	static void confirmRemoveMember(ClubMemberActivity activity, int position, ClubUser user, boolean fromManagerList) {
		// The confirmation message includes the member's nickname; the callback gets the position,
		// the user and which list they came from.
		new ConfirmDialog(activity).setListener(new RemoveConfirmCallback(activity, position, user, fromManagerList))
				.setMessage(activity.getString(R.string.confirm_remove_member, user.getNickName())).show();
	}

	static void performRemoveMember(ClubMemberActivity activity, int position, ClubUser user, boolean fromManagerList) {
		// The loading dialog is shown only for removals; the first page load uses the pull
		// indicator instead.
		activity.loadingDialog.show();
		// The callback gets the position and source list so it can drop the right entry from the
		// right adapter.
		activity.clubService.removeMember(activity.clubId, user.getUid(), new RemoveMemberCallback(activity, fromManagerList, user, position));
	}

	static void resetLoading(ClubMemberActivity activity) {
		activity.loading = false;
	}

	static void markChanged(ClubMemberActivity activity) {
		activity.changed = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clubId = getIntent().getIntExtra("param_clubId", 0);
		// Defaults to false, so without the extra no add button is shown.
		isManager = getIntent().getBooleanExtra("param_ismanager", false);
		if(clubId <= 0){
			showLongToast("参数错误");
			finish();
			return;
		}
		clubService = new ClubApi(this);

		CustomActionBar actionbar = getCustomActionBar();
		actionbar.setTitle(R.string.member);
		if(isManager){
			// The theme wrapper applies the text style to a TextView built in code; the button is
			// 32dp high and at least 70dp wide.
			ContextThemeWrapper themeWrapper = new ContextThemeWrapper(this, R.style.text16_orange_bold);
			addButton = new TextView(themeWrapper);
			addButton.setText(R.string.add);
			addButton.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ActivityUtils.dpToPx(this, 32.0F)));
			addButton.setMinWidth(ActivityUtils.dpToPx(this, 70.0F));
			addButton.setOnClickListener(new EditToggleListener(this));
			actionbar.setRightView(addButton);
		}
		setContentView(R.layout.activity_club_member);

		memberRecycler = (HeaderRecyclerView) memberLayout.getRefreshableView();
		// 4 columns, matching the manager grid below.
		memberLayout.getGridLayoutManager().setSpanCount(4);
		memberLayout.setMode(Mode.PULL_FROM_END);
		memberLayout.setBackgroundColor(Color.WHITE);
		memberLayout.setOnRefreshListener(new MemberRefreshListener(this));
		memberAdapter = new MemberAdapter(this);
		memberAdapter.setItems(members);
		memberRecycler.setAdapter(memberAdapter);
		memberAdapter.setItemClickListener(new ClubMemberItemListener(this));

		// Despite its name, this inflated view becomes the recycler's header; it holds the manager
		// grid, so managers scroll together with the members.
		View footerView = getLayoutInflater().inflate(
				R.layout.activity_club_member_head, null);
		memberRecycler.setHeaderView(footerView);
		managerGrid = (RecyclerView) footerView.findViewById(R.id.manager_grid);
		managerGrid.setLayoutManager(new GridLayoutManager(this, 4));
		managerAdapter = new MemberAdapter(this);
		managerGrid.setAdapter(managerAdapter);
		managerAdapter.setItemClickListener(new ClubManagerItemListener(this));

		memberRecycler.addOnScrollListener(new ClubMemberScrollListener(this));
		ImageLoader.attachScrollPause(memberRecycler);

		loadingDialog = LoadingDialog.showLoadingDialog(this, getString(R.string.loading));
		// Shows the pull indicator for the first load.
		memberLayout.setRefreshing();
		loadPage();
	}
	final void loadPage() {
		if (loading) {
			return;
		}
		loading = true;
		// 32 per page, which is eight full rows of four.
		clubService.getMembers(clubId, page, 32, new MembersLoadCallback(this));
	}
	
	@Override
	public void onBackPressed() {
		if(changed){
			MemberList memberList = new MemberList();
			memberList.setManagers(managers);
			ArrayList<ClubUser> membersSimple = new ArrayList<ClubUser>();
			// Copies at most the first eight members into a separate list: 20 members give the
			// first 8, 5 give all 5, none give an empty list.
			membersSimple.addAll(members.subList(0, Math.min(8, members.size())));
			memberList.setMembers(membersSimple);
			Intent data = new Intent();
			data.putExtra("param_data", memberList);
			setResult(RESULT_OK, data);
		}
		super.onBackPressed();
	}

}
