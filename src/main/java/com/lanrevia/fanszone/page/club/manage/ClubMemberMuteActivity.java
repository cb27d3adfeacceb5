/*
 * Lists the users blacklisted in one club, page by page, and lets the manager lift a mute or open
 * a user's profile. onCreate checks the club id, wires the list to MuteItemListener,
 * MuteRefreshListener and MuteScrollListener, then requests page 1. loadMembers and
 * MuteLoadCallback share the loading, page and hasMore fields: loadMembers blocks overlapping
 * requests, and the callback clears loading, appends results and advances the page. cancelMute
 * sends one unmute request whose outcome goes to MuteRemoveCallback.
 */
package com.lanrevia.fanszone.page.club.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.widget.DividerItemDecoration;
import com.common.lib.widget.RectDrawable;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshLinearRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.bean.User;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.mine.UserCenterActivity;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.util.ArrayList;

/**
 * 禁言
 */

public class ClubMemberMuteActivity extends BaseActivity  {

    int clubId;
    ArrayList<User> users = new ArrayList<>();
    /**
     * Next page to request, starting at 1; MuteLoadCallback advances it after each full batch.
     */
    int page = 1;
    /**
     * Checked by the pull-up and scroll listeners before loading more; MuteLoadCallback sets it
     * false on an empty or short batch.
     */
    boolean hasMore;

    @BindView(id = R.id.refresh) PullToRefreshLinearRecyclerView refreshLayout;
    HeaderRecyclerView listView;

    ClubUserAdapter adapter;
    ClubApi clubService;
    LoadingDialog loadingDialog;
    /**
     * True while a list request is in flight; set by loadMembers and cleared through clearLoading
     * when the result arrives.
     */
    boolean loading;

    public static Intent newIntent(final Context context, int clubId) {
        Intent intent = new Intent(context, ClubMemberMuteActivity.class);
        intent.putExtra("param_clubId", clubId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clubId = getIntent().getIntExtra("param_clubId", 0);
        // A missing extra yields 0, so the screen closes before any view or request is set up.
        if (clubId <= 0) {
            showLongToast("参数错误");
            finish();
            return;
        }

        clubService = new ClubApi(this);
        getCustomActionBar().setTitle(R.string.club_manager_16);
        setContentView(R.layout.activity_club_user_list);

        // Only the pull from the end is enabled, which MuteRefreshListener turns into a next-page
        // load.
        refreshLayout.setMode(Mode.PULL_FROM_END);
        listView = refreshLayout.getRefreshableView();
        listView.setHasFixedSize(true);

        adapter = new ClubUserAdapter(ClubMemberMuteActivity.this);
        adapter.setItems(users);
        adapter.setItemClickListener(new MuteItemListener(this));
        listView.setAdapter(adapter);

        RectDrawable divider = new RectDrawable(ClubMemberMuteActivity.this,
                16, 16, R.color.line2);
        divider.setIntrinsicHeight(1);
        listView.addItemDecoration(new DividerItemDecoration(divider));

        refreshLayout.setOnRefreshListener(new MuteRefreshListener(this));

        listView.addOnScrollListener(new MuteScrollListener(this));

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ico_no_data);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setPadding(0,50,0,0);
        listView.addFooterView(imageView);

        ImageLoader.attachScrollPause(listView);

        loadingDialog = LoadingDialog.showLoading(ClubMemberMuteActivity.this,
                getString(R.string.loading));
        loadMembers();
    }

    final void loadMembers() {
        if (loading) return;
        loading = true;
        // The blocking dialog appears only for the first page; later pages load behind the list.
        if (page == 1) loadingDialog.show();
        clubService.getBlacklist(clubId, page, new MuteLoadCallback(this));
    }

    static void openUserCenter(ClubMemberMuteActivity activity, int uid) {
        activity.startActivity(UserCenterActivity.createIntent(activity, uid));
    }

    /**
     * position indexes users directly; MuteRemoveCallback receives it together with the activity.
     */
    static void cancelMute(ClubMemberMuteActivity activity, int position) {
        activity.loadingDialog.show();
        activity.clubService.cancelBlacklist(activity.clubId,
                activity.users.get(position).getUid(), new MuteRemoveCallback(activity, position));
    }

    static void clearLoading(ClubMemberMuteActivity activity) {
        activity.loading = false;
    }
}
