/*
 * A read-only list of a party's approved sign-ups. It reads the party id, sets up the list with
 * pulling disabled and loads the first page behind the same loading guard as the audit screen. It
 * adds no selection, item click handler or scroll listener.
 */
package com.lanrevia.fanszone.page.club.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.lib.bind.BindView;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshLinearRecyclerView;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.util.ArrayList;

/**
 * A party's sign-ups that have passed review.
 */
public class PartyUserPassedActivity extends BaseActivity {

	int activityId;
	ArrayList<ClubUser> users = new ArrayList<ClubUser>();
	/** One-based index of the next page to request. */
	int pageIndex = 1;
	boolean hasMore;
	/**
	 * Set by loadUsers and cleared only through finishLoading; while it is true, loadUsers returns
	 * at once.
	 */
	boolean loading;

	@BindView(id = R.id.refresh_layout)
	PullToRefreshLinearRecyclerView refreshLayout;
	HeaderRecyclerView recyclerView;
	ClubUserListAdapter adapter;
	LoadingDialog loadingDialog;
	private ClubApi clubService;

	public static Intent newIntent(Context context, int activityId) {
		Intent intent = new Intent(context, PartyUserPassedActivity.class);
		intent.putExtra("param_tid", activityId);
		return intent;
	}

	static void finishLoading(PartyUserPassedActivity activity) {
		activity.loading = false;
	}

	final void loadUsers() {
		if (loading) return;
		loading = true;
		if (pageIndex == 1) loadingDialog.show();
		// Sends the same request as the audit screen, but with 2 as the first argument instead of
		// 1.
		clubService.getApplyList(2, activityId, pageIndex, new PassedUsersCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityId = getIntent().getIntExtra("param_tid", 0);
		// A missing param_tid extra reads as 0 and ends the screen before setContentView.
		if (activityId <= 0) {
			showLongToast("参数错误");
			finish();
			return;
		}
		clubService = new ClubApi(this);
		getCustomActionBar().setTitle(R.string.party_passed_title);
		setContentView(R.layout.activity_party_user_list);

		// DISABLED turns off pulling at both ends of the list.
		refreshLayout.setMode(Mode.DISABLED);
		recyclerView = refreshLayout.getRefreshableView();
		adapter = new ClubUserListAdapter(this);
		adapter.setItems(users);
		recyclerView.setAdapter(adapter);

		// Must exist before loadUsers, which calls show on it for the first page.
		loadingDialog = LoadingDialog.showLoading(this, getString(R.string.loading));
		loadUsers();
	}
}
