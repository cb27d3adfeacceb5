/*
 * Takes one page of the join-club reply and writes it into JoinClubActivity's shared state. It
 * clears the activity's loading flag, ends the dialog or the pull-to-refresh indicator, and stops
 * on error. On success it may swap the team list, empties clubs on a refresh, appends the new
 * clubs and notifies only the inserted range.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.bean.TeamClubList;

import java.util.ArrayList;

/**
 * 获取俱乐部结果回调处理
 *
 */
final class ClubListCallback extends ResultCallback<TeamClubList> {

	final JoinClubActivity activity;
	/**
	 * 是否刷新加载
	 */
	private final boolean refresh;
	private final int page;
	
	ClubListCallback(JoinClubActivity activity, boolean refresh, int page) {
		this.activity = activity;
		this.refresh = refresh;
		this.page = page;
	}
	
	@Override
	public final void onResult(Result<TeamClubList> result) {
		// 取消执行线程
		activity.loading = false;
		// 刷新加载数据
		if (refresh) {
			activity.loadingDialog.dismiss();
		} else {
			activity.mClubLayout.onRefreshComplete();
		}
		if (result.hasError()) {
			return;
		}
		TeamClubList data = result.getData();
		// 球队信息
		if (page == 0 && activity.page == 1) {
			activity.teams = data.getTeams();
			activity.teamAdapter.setItems(activity.teams);
		}
		if (refresh) {
			activity.clubs.clear();
			activity.clubAdapter.notifyDataSetChanged();
		}
		// 俱乐部信息
		final ArrayList<Club> newClubs = data.getClubs();
		if(newClubs == null || newClubs.isEmpty()) {
			activity.hasMore = false;
			return;
		}
		activity.page ++;
		int startPosition = activity.clubs.size();
		activity.clubs.addAll(newClubs);
		activity.clubAdapter.notifyItemRangeInserted(startPosition, newClubs.size());
		
		// A full page of 20 suggests more remain, so hasMore is turned back on 300 ms later
		// through LoadMoreResetRunnable; a page of 12, for example, ends paging.
		if(newClubs.size() >= 20) {
			// 延迟重置加载更多的标志
			activity.mClubLayout.postDelayed(new LoadMoreResetRunnable(this), 300);
		} else {
			activity.hasMore = false;
		}
	}
}
