/*
 * Lets the user pick a team and join its fan clubs. A team list on top drives a paged club list
 * fetched through ClubApi.getGuide, and joining goes through ClubApi.joinClub once the user is
 * logged in. The team, club and joined lists and the paging flags are package fields shared with
 * the adapters and callbacks built in onCreate. The joined list is rebuilt from the login user on
 * resume and returned as the result on back when joinedChanged is set.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.widget.DividerItemDecoration;
import com.common.lib.widget.RectDrawable;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshLinearRecyclerView;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.bean.Team;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.mine.login.LoginActivity;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入俱乐部
 *
 */
@PageTrack
public class JoinClubActivity extends BaseActivity {
    ClubApi clubService;
    @BindView(id = R.id.recycler)
    private RecyclerView mTeamLayout;
    TeamAdapter teamAdapter;
    @BindView(id = R.id.club)
    PullToRefreshLinearRecyclerView mClubLayout;
    HeaderRecyclerView clubRecyclerView;
    JoinClubAdapter clubAdapter;
    LoadingDialog loadingDialog;
    /**
     * These lists are handed to the adapters once in onCreate, so they must be changed in place
     * rather than replaced.
     */
    ArrayList<Team> teams = new ArrayList<>();
    ArrayList<Club> clubs = new ArrayList<>();
    ArrayList<Club> joinedClubs = new ArrayList<>();
    // 当前选中的球队
    int selectedTeamIndex = -1;
    /**
     * Next page number to request; a default-team load resets it to 1.
     */
    int page = 1;
    boolean hasMore = false;
    /**
     * loadClubs returns early while this is true, so a second call cannot start an overlapping
     * guide request.
     */
    boolean loading = false;
    /**
     * When true, onBackPressed returns joinedClubs to the caller.
     */
    boolean joinedChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clubService = new ClubApi(this);

        CustomActionBar actionBar = getCustomActionBar();
        actionBar.setTitle(R.string.join_club);

        TextView close = actionBar.createTitleView();
        close.setText(R.string.message_close);
        close.setOnClickListener(new CloseClickListener(this));
        actionBar.setLeftView(close);

        setContentView(R.layout.activity_join_club);
        // Teams
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mTeamLayout.setLayoutManager(layoutManager);
        mTeamLayout.setHasFixedSize(true);

        teamAdapter = new TeamAdapter(this, (byte) 0);
        teamAdapter.setItems(teams);
        teamAdapter.setItemClickListener(new TeamSelectListener(this));

        mTeamLayout.setAdapter(teamAdapter);

        // Clubs
        mClubLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        clubRecyclerView = (HeaderRecyclerView) mClubLayout.getRefreshableView();

        RectDrawable divider = new RectDrawable(this, 16, 16, R.color.divider_bg);
        divider.setIntrinsicHeight(1);
        clubRecyclerView.addItemDecoration(new DividerItemDecoration(divider));
        clubRecyclerView.setHasFixedSize(true);

        clubAdapter = new JoinClubAdapter(this, this, (byte) 0);
        clubAdapter.setItems(clubs);
        clubAdapter.setItemClickListener(new ClubClickListener(this));
        clubRecyclerView.setAdapter(clubAdapter);

        mClubLayout.setOnRefreshListener(new ClubRefreshListener(this));
        clubRecyclerView.addOnScrollListener(new ClubScrollListener(this));

        ImageLoader.attachScrollPause(clubRecyclerView);

        // Teams and default Clubs
        loadingDialog = LoadingDialog.showLoadingDialog(this, getString(R.string.progress_load_data));
        // loadClubs(true) calls loadingDialog.show(), so the dialog has to exist before this call.
        loadClubs(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FZApplication app = (FZApplication)getApplication();
        // Joined clubs are refreshed only for a logged-in user; when logged out, the list keeps
        // its previous contents.
        if (app.isTokenValid()) {
            // 更新已加入的俱乐部列表
            joinedClubs.clear();
            List<Club> clubs = app.getLoginUser().getJoinClubs();
            // A null list from the user leaves joinedClubs empty after the clear.
            if (null != clubs) {
                joinedClubs.addAll(clubs);
            }

            // Redraws the club rows after the joined list is replaced.
            if (null != clubAdapter) {
                clubAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests one page of guide clubs for the selected team. With loadDefaultTeam true it
     * restarts at page 1 behind the loading dialog; with false it shows the pull indicator and
     * requests the current page. Example: with selectedTeamIndex 2 the id of teams.get(2) is sent,
     * and with -1 the team id stays 0.
     */
    void loadClubs(boolean loadDefaultTeam) {
        if (loading) {
            return;
        }
        loading = true;
        if (loadDefaultTeam) {
            hasMore = false;
            page = 1;
            loadingDialog.show();
        } else {
            mClubLayout.setRefreshing();
        }
        int teamId = 0;
        if (selectedTeamIndex >= 0) {
            teamId = teams.get(selectedTeamIndex).getTeamId();
        }
        // The callback receives loadDefaultTeam and teamId, so it can tell a fresh load from a
        // next-page load for that team.
        clubService.getGuide(teamId, page, new ClubListCallback(this, loadDefaultTeam, teamId));
    }

    // 未登录时先跳转登录页
    void joinClub(int position, Club club) {
        if (!((FZApplication) getApplication()).isTokenValid()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // The dialog is shown before the request, and JoinClubCallback receives the club and
            // its adapter position.
            loadingDialog.show();
            clubService.joinClub(club.getClubId(), new JoinClubCallback(this, club, position));
        }
    }

    void openClubDetail(int clubId) {
        startActivity(ClubDetailActivity.createIntent(this, clubId));
    }

    @Override
    public void onBackPressed() {
        if (joinedChanged) {
            Intent data = new Intent();
            // The ArrayList goes in as a Serializable extra under param_data.
            data.putExtra("param_data", joinedClubs);
            setResult(RESULT_OK, data);
        }
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        super.onBackPressed();
    }

}
