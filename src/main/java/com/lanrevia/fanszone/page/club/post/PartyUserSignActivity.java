/*
 * Loads a party's sign-up list one page at a time into a pull-to-refresh list. onCreate reads the
 * party id and state from the intent and attaches the adapter, refresh listener, item click
 * listener and scroll listener. It then starts the first request through loadUsers. The loading
 * flag lets only one request run at a time; it stays set until finishLoading clears it.
 * openUserProfile is the way out to a user's own page.
 */
package com.lanrevia.fanszone.page.club.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshLinearRecyclerView;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.mine.UserCenterActivity;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.util.ArrayList;

/**
 * Everyone who signed up for a party, under a summary line; state is the party's state the web
 * page passes (4 while it is under way).
 */
public class PartyUserSignActivity extends BaseActivity {

	/**
	 * Read from the "param_tid" extra; zero or below closes the screen in onCreate.
	 */
	int activityId;
	/**
	 * Sent unchanged to getApplyList as the first argument; it is 3 when the intent carries no
	 * "param_state".
	 */
	int state;
	/** The colour of the summary's highlighted number. */
	int main_red;
	/**
	 * Given to the adapter through setItems in onCreate, before any page has arrived.
	 */
	ArrayList<ClubUser> users = new ArrayList<ClubUser>();
	/** One-based index of the next page to request. */
	int pageIndex = 1;
	boolean hasMore;
	boolean loading;

	@BindView(id = R.id.summary)
	TextView summaryView;
	@BindView(id = R.id.refresh_layout)
	PullToRefreshLinearRecyclerView refreshLayout;
	HeaderRecyclerView recyclerView;
	ClubUserListAdapter adapter;
	LoadingDialog loadingDialog;
	private ClubApi clubService;

	public static Intent newIntent(Context context, int activityId, int state) {
		Intent intent = new Intent(context, PartyUserSignActivity.class);
		intent.putExtra("param_tid", activityId);
		intent.putExtra("param_state", state);
		return intent;
	}

	static void openUserProfile(PartyUserSignActivity activity, int uid) {
		activity.startActivity(UserCenterActivity.createIntent(activity, uid));
	}

	static void finishLoading(PartyUserSignActivity activity) {
		activity.loading = false;
	}

	/**
	 * Returns at once while a request is under way, so scroll and pull events that come close
	 * together start only one request.
	 */
	final void loadUsers() {
		if (loading) return;
		loading = true;
		// Only the first page shows the dialog; later pages load behind the list without it.
		if (pageIndex == 1) loadingDialog.show();
		clubService.getApplyList(state, activityId, pageIndex, new SignUsersCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityId = getIntent().getIntExtra("param_tid", 0);
		state = getIntent().getIntExtra("param_state", 3);
		// A missing extra reads as 0 and lands here too; the return keeps the rest of onCreate
		// from building views for a screen that is closing.
		if (activityId <= 0) {
			showLongToast("参数错误");
			finish();
			return;
		}
		clubService = new ClubApi(this);
		main_red = getResources().getColor(R.color.main_red);
		getCustomActionBar().setTitle(R.string.party_sign_title);
		setContentView(R.layout.activity_party_user_list);
		summaryView.setVisibility(View.VISIBLE);

		// PULL_FROM_END means only a pull at the bottom fires SignRefreshListener; a pull down
		// from the top does nothing.
		refreshLayout.setMode(Mode.PULL_FROM_END);
		refreshLayout.setOnRefreshListener(new SignRefreshListener(this));
		recyclerView = refreshLayout.getRefreshableView();
		adapter = new ClubUserListAdapter(this);
		adapter.setItems(users);
		adapter.setItemClickListener(new SignUserItemClickListener(this));
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new SignLoadMoreListener(this));

		// The dialog has to exist before loadUsers, which calls show() on it for page 1.
		loadingDialog = LoadingDialog.showLoading(this, getString(R.string.loading));
		loadUsers();
	}
}
