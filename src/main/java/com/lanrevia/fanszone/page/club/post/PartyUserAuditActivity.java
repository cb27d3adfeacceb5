/*
 * Shows one party's pending sign-ups in a list and lets a manager approve or reject the selected
 * rows. onCreate reads the party id from the intent, builds the list and loads the first page.
 * Further pages come from pulling at the end or from the scroll listener, and each load is guarded
 * by the loading flag until finishLoading clears it. The static helpers give the listener and
 * callback classes in this package access to the activity. A pass or reject gathers the selected
 * users into one request, and its callback receives that same list.
 */
package com.lanrevia.fanszone.page.club.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.bind.OnClick;
import com.common.lib.ui.CustomActionBar;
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
 * A party's sign-ups still waiting for review. The party's managers select applicants and pass or
 * reject them; the rows leave the list once the server has taken the decision.
 */
public class PartyUserAuditActivity extends BaseActivity {

	/**
	 * The party id from the param_tid extra; onCreate closes the screen when it is not positive.
	 */
	int activityId;
	/**
	 * The backing list that the selection scan walks; onCreate hands it to the adapter.
	 */
	ArrayList<ClubUser> users = new ArrayList<ClubUser>();
	/** One-based index of the next page to request. */
	int pageIndex = 1;
	boolean hasMore;
	boolean loading;
	/** Set once the list is known to be a manager's, so rows can be selected. */
	boolean loaded;

	@BindView(id = R.id.refresh_layout)
	PullToRefreshLinearRecyclerView refreshLayout;
	@BindView(id = R.id.button_container)
	View buttonContainer;
	@BindView(id = R.id.placeholder)
	View placeholder;
	HeaderRecyclerView recyclerView;
	ClubUserListAdapter adapter;
	LoadingDialog loadingDialog;
	private ClubApi clubService;

	public static Intent newIntent(Context context, int activityId) {
		Intent intent = new Intent(context, PartyUserAuditActivity.class);
		intent.putExtra("param_tid", activityId);
		return intent;
	}

	static void openUserProfile(PartyUserAuditActivity activity, int uid) {
		activity.startActivity(UserCenterActivity.createIntent(activity, uid));
	}

	static void finishLoading(PartyUserAuditActivity activity) {
		activity.loading = false;
	}

	/**
	 * Lets a manager select rows and wires the reject button; the caller shows the buttons.
	 */
	static void showManagerControls(PartyUserAuditActivity activity) {
		activity.loaded = true;
		activity.findViewById(R.id.btn_reject).setOnClickListener(new PartyAuditDeleteListener(activity));
	}

	/** Rejects the selected applicants. */
	static void deleteSelected(PartyUserAuditActivity activity) {
		// false means reject; it takes the same path as pass with the flag reversed.
		activity.verifySelected(false);
	}

	@OnClick(ids = R.id.btn_pass)
	private void pass() {
		verifySelected(true);
	}

	private void verifySelected(boolean pass) {
		ArrayList<ClubUser> selected = new ArrayList<ClubUser>();
		for (ClubUser user : users) {
			if (user.isSelected()) selected.add(user);
		}
		// With nothing selected it shows a toast and sends no request, so the dialog never opens.
		if (selected.isEmpty()) {
			showLongToast(R.string.club_verify_5);
			return;
		}
		loadingDialog.show();
		// The callback gets the same list of selected users, so it knows which rows the decision
		// covered.
		clubService.verifyActivityUsers(pass, activityId, selected, new PartyAuditRemoveCallback(this, selected));
	}

	/**
	 * The loading flag drops repeat calls until finishLoading runs; only the first page shows the
	 * dialog.
	 */
	final void loadUsers() {
		if (loading) return;
		loading = true;
		// Later pages, such as pageIndex 2 requested from a scroll, load without the dialog.
		if (pageIndex == 1) loadingDialog.show();
		// pageIndex is not changed here, so calling again before anything advances it asks for the
		// same page.
		clubService.getApplyList(1, activityId, pageIndex, new PartyAuditUsersCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityId = getIntent().getIntExtra("param_tid", 0);
		// A missing extra reads as 0 and ends the screen before any view is built or request is
		// sent.
		if (activityId <= 0) {
			showLongToast("参数错误");
			finish();
			return;
		}
		clubService = new ClubApi(this);

		CustomActionBar actionBar = getCustomActionBar();
		actionBar.setTitle(R.string.party_audit_title);
		TextView closeView = actionBar.createTitleView();
		closeView.setText(R.string.back);
		closeView.setOnClickListener(new PartyAuditCloseListener(this));
		actionBar.setLeftView(closeView);
		// The list setup below uses refreshLayout, which comes from this layout, so the layout
		// must be in place first.
		setContentView(R.layout.activity_party_user_audit);

		// Only the end of the list responds to a pull; the start cannot be pulled.
		refreshLayout.setMode(Mode.PULL_FROM_END);
		refreshLayout.setOnRefreshListener(new PartyAuditRefreshListener(this));
		recyclerView = refreshLayout.getRefreshableView();
		adapter = new ClubUserListAdapter(this);
		adapter.setItems(users);
		adapter.setItemClickListener(new PartyAuditItemListener(this));
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new PartyAuditLoadMoreListener(this));

		// Must be set before loadUsers, which calls show on it for the first page.
		loadingDialog = LoadingDialog.showLoading(this, getString(R.string.loading));
		loadUsers();
	}
}
