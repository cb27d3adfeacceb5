/*
 * Picks a club's managers from its paged member list. loadNextPage fetches pages of 20; the
 * loading flag stops overlapping requests and is cleared through resetLoading, and scroll and
 * pull-from-end listeners ask for more. Save runs saveChanges. It nets addedMembers against
 * removedMembers and sends at most two setManagers requests, counted in pendingRequests.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.widget.DividerItemDecoration;
import com.common.lib.widget.RectDrawable;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshLinearRecyclerView;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.club.ClubUpdateNotifier;
import com.lanrevia.fanszone.page.mine.UserCenterActivity;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class ClubManagerActivity extends BaseActivity {

	private int clubId;
	private ClubApi clubService;
	@BindView(id=R.id.prl_8_content)
	PullToRefreshLinearRecyclerView refreshLayout;
	RecyclerView recyclerView;
	ClubMemberAdapter adapter;
	/**
	 * This list is the adapter's item list, so entries added to it show up in the list.
	 */
	ArrayList<ClubUser> managers = new ArrayList<ClubUser>();
	ArrayList<ClubUser> addedMembers = new ArrayList<ClubUser>();
	ArrayList<ClubUser> removedMembers = new ArrayList<ClubUser>();
	boolean loading;
	int page = 1;
	boolean hasMore = false;
	LoadingDialog loadingDialog;
	/**
	 * Counts the setManagers requests sent by saveChanges, one for each non-empty list left after
	 * netting.
	 */
	int pendingRequests = 0;

	public static Intent createIntent(Context context, int clubId) {
		Intent intent = new Intent(context, ClubManagerActivity.class);
		intent.putExtra("param_clubId", clubId);
		return intent;
	}

	/**
	 * Works on copies, so the activity's own lists stay as they were.
	 */
	static void saveChanges(ClubManagerActivity activity) {
		ArrayList<ClubUser> added = new ArrayList<ClubUser>();
		ArrayList<ClubUser> removed = new ArrayList<ClubUser>();
		added.addAll(activity.addedMembers);
		removed.addAll(activity.removedMembers);
		// 同时出现在两个列表中的成员互相抵消
		for (int i = added.size() - 1; i >= 0; i--) {
			// Loops run backwards so remove(i) cannot shift an index still to be visited, and the
			// break ends the inner loop because entry i is gone; for example added [A, B] and
			// removed [B] become [A] and [].
			for (int j = removed.size() - 1; j >= 0; j--) {
				if (added.get(i).equals(removed.get(j))) {
					added.remove(i);
					removed.remove(j);
					break;
				}
			}
		}
		// The dialog is shown first and dismissed right away if netting leaves nothing to send.
		activity.loadingDialog.show();
		if (!added.isEmpty()) {
			activity.pendingRequests++;
			activity.submitChanges(false, added);
		}
		if (!removed.isEmpty()) {
			activity.pendingRequests++;
			activity.submitChanges(true, removed);
		}
		// With nothing to send the screen closes at once; otherwise notifyUpdate runs right after
		// the requests are sent, not when they finish.
		if (activity.pendingRequests == 0) {
			activity.loadingDialog.dismiss();
			activity.finish();
		} else {
			ClubUpdateNotifier.notifyUpdate();
		}
	}

	static void openUserCenter(ClubManagerActivity activity, int userId) {
		activity.startActivity(UserCenterActivity.createIntent(activity, userId));
	}

	/**
	 * Clears the flag that loadNextPage checks, letting the next page load.
	 */
	static void resetLoading(ClubManagerActivity activity) {
		activity.loading = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clubId = getIntent().getIntExtra("param_clubId", 0);

		if (clubId <= 0) {
			showLongToast("参数错误");
			finish();
			return;
		}
		clubService = new ClubApi(this);

		CustomActionBar actionbar = getCustomActionBar();
		actionbar.setTitle(R.string.title_clubmanager);
		
		TextView rightTitle = actionbar.createTitleView();
		rightTitle.setText(R.string.save);
		rightTitle.setOnClickListener(new ClubManagerSaveClickListener(this));
		actionbar.setRightView(rightTitle);
		
		TextView leftTitle = actionbar.createTitleView();
		leftTitle.setText(R.string.back);
		leftTitle.setOnClickListener(new ClubManagerBackClickListener(this));
		actionbar.setLeftView(leftTitle);
		
		setContentView(R.layout.activity_club_manager);

		recyclerView = (RecyclerView) refreshLayout.getRefreshableView();
		recyclerView.setHasFixedSize(true);
		// Pulling at the end of the list loads further pages.
		refreshLayout.setMode(Mode.PULL_FROM_END);
		refreshLayout.setOnRefreshListener(new ClubManagerRefreshListener(this));

		adapter = new ClubMemberAdapter(this);
		adapter.setItems(managers);
		adapter.setItemClickListener(new ManagerListItemClickListener(this));
		recyclerView.setAdapter(adapter);
		// Divider inset 16 on each side and 1 pixel high.
		RectDrawable drawable = new RectDrawable(this, 16, 16,
				R.color.divider);
		drawable.setIntrinsicHeight(1);
		recyclerView.addItemDecoration(new DividerItemDecoration(drawable));
		recyclerView.addOnScrollListener(new ManagerLoadMoreListener(this));

		// Pauses image loading while the list scrolls.
		ImageLoader.attachScrollPause(recyclerView);

		loadingDialog = LoadingDialog.showLoadingDialog(this, getString(R.string.loading));
		loadNextPage();
	}

	final void loadNextPage() {
		// A call made while a page is still loading is dropped, not queued.
		if (loading) {
			return;
		}
		loading = true;

		// Only the first page shows the dialog; later pages use the pull indicator.
		if (page == 1) {
			loadingDialog.show();
		}

		// The page number is not advanced here.
		clubService.getMembers(clubId, page, 20, new ManagerMembersCallback(this));
	}

	private void submitChanges(boolean add, List<ClubUser> users) {
		// Both add and remove requests use this callback, which gets the exact list that was sent.
		clubService.setManagers(add, clubId, users, new RemoveMembersCallback(this, users));
	}
}
