/*
 * Shows the users waiting to join a club and lets the manager approve or reject a selection of
 * them. onCreate validates the club id and builds an action bar with an edit control and a cancel
 * control that closes the screen. It then wires the list and requests page 1 through loadMembers,
 * which VerifyListCallback answers. Selection is kept on each ClubUser: toggleSelectAll flips it
 * for the whole list, and the pass and reject buttons both go through submit, which sends only the
 * selected users.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.bind.OnClick;
import com.common.lib.image.ImageLoader;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.widget.DividerItemDecoration;
import com.common.lib.widget.RectDrawable;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshLinearRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.mine.UserCenterActivity;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.util.ArrayList;

public class ClubMemberVerifyActivity extends BaseActivity {

    private int clubId;
    ArrayList<ClubUser> users = new ArrayList<>();
    /**
     * Next page to request, starting at 1.
     */
    int page = 1;
    boolean hasMore;

    @BindView(id = R.id.refresh_layout)
    PullToRefreshLinearRecyclerView refreshLayout;
    HeaderRecyclerView listView;

    ClubMemberAdapter adapter;
    private ClubApi clubService;
    LoadingDialog loadingDialog;
    /**
     * Set by loadMembers to block a second request until clearLoading runs.
     */
    boolean loading;

    public static Intent newIntent(final Context context, int clubId) {
        Intent intent = new Intent(context, ClubMemberVerifyActivity.class);
        intent.putExtra("param_clubId", clubId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clubId = getIntent().getIntExtra("param_clubId", 0);
        // A missing extra yields 0, so the screen closes before any view or request is created.
        if (clubId <= 0) {
            showLongToast("参数错误");
            finish();
            return;
        }

        clubService = new ClubApi(this);

        CustomActionBar actionBar = getCustomActionBar();
        actionBar.setTitle(R.string.club_manager_10);
        TextView rightView = actionBar.createTitleView();
        rightView.setText(R.string.club_verify_edit);
        rightView.setOnClickListener(new ClubMemberVerifyClickListener(ClubMemberVerifyActivity.this));
        actionBar.setRightView(rightView);
        TextView leftView = actionBar.createTitleView();
        leftView.setText(R.string.common_cancel);
        leftView.setOnClickListener(new FinishClickListener(ClubMemberVerifyActivity.this));
        actionBar.setLeftView(leftView);
        setContentView(R.layout.activity_club_member_verify);

        refreshLayout.setMode(Mode.PULL_FROM_END);
        listView = refreshLayout.getRefreshableView();
        listView.setHasFixedSize(true);

        adapter = new ClubMemberAdapter(ClubMemberVerifyActivity.this);
        adapter.setItems(users);
        // The listener is set before setAdapter, so every ClubMemberViewHolder the adapter builds
        // receives ClubUserActionListener.
        adapter.setItemClickListener(new ClubUserActionListener(this));
        listView.setAdapter(adapter);

        RectDrawable divider = new RectDrawable(ClubMemberVerifyActivity.this,
                16, 16, R.color.line2);
        divider.setIntrinsicHeight(1);
        listView.addItemDecoration(new DividerItemDecoration(divider));

        refreshLayout.setOnRefreshListener(new VerifyRefreshListener(this));

        listView.addOnScrollListener(new LoadMoreScrollListener(this));

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ico_no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setPadding(0,50,0,0);
        listView.addFooterView(imageView);

        ImageLoader.attachScrollPause(listView);

        loadingDialog = LoadingDialog.showLoading(ClubMemberVerifyActivity.this,
                getString(R.string.loading));
        loadMembers();
    }

    final void loadMembers() {
        if (loading) return;
        loading = true;
        // Only the first page shows the blocking dialog.
        if (page == 1) loadingDialog.show();
        clubService.getCheckUsers(clubId, page, new VerifyListCallback(this));
    }

    /**
     * Selects all users, or clears the selection when all are already selected.
     */
    static void toggleSelectAll(ClubMemberVerifyActivity activity) {
        boolean allSelected = true;
        // Scanning stops at the first unselected user. An empty list leaves allSelected true, and
        // the second loop then has nothing to change.
        for (int i = activity.users.size() - 1; i >= 0; i--) {
            if (!activity.users.get(i).isSelected()) {
                allSelected = false;
                break;
            }
        }
        // Example: with three users of whom two are selected, allSelected is false, so all three
        // become selected; a second call clears all three.
        for (ClubUser clubUser : activity.users) {
            clubUser.setSelected(!allSelected);
        }
        activity.adapter.notifyDataSetChanged();
    }

    static void openUserCenter(ClubMemberVerifyActivity activity, int uid) {
        activity.startActivity(UserCenterActivity.createIntent(activity, uid));
    }

    static void clearLoading(ClubMemberVerifyActivity activity) {
        activity.loading = false;
    }

    @OnClick(ids = R.id.btn_pass)
    private void pass() {
        submit(true);
    }

    @OnClick(ids = R.id.btn_reject)
    private void reject() {
        submit(false);
    }

    private void submit(boolean agree) {
        // Collects the selected users in list order; the same list goes both to the request and to
        // RemoveUsersCallback.
        ArrayList<ClubUser> newList = new ArrayList<>();
        for (ClubUser clubUser : users) {
            if (clubUser.isSelected()) newList.add(clubUser);
        }

        // With nothing selected, a prompt is shown and no request is sent.
        if (newList.isEmpty()) {
            showLongToast(R.string.club_verify_5);
        } else {
            loadingDialog.show();
            clubService.reviewMembers(agree, clubId, newList,
                    new RemoveUsersCallback(this, newList));
        }
    }
}
