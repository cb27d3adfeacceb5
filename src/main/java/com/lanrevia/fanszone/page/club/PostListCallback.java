/*
 * Applies one feed response to ClubPostListFragment. append is true for a pull-down refresh and
 * fromTop for a load-more of older posts; with both false the response is a first load, which also
 * fills the pinned and notice header. After merging, a new top post id is stored and broadcast
 * when the list belongs to the user's main club.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Intent;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.bean.DynamicList;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.helper.UserPrefs;

import java.util.ArrayList;

/**
 * 帖子列表回调
 */
final class PostListCallback extends ResultCallback<DynamicList> {
	final ClubPostListFragment fragment;

	private final boolean append;
	private final boolean fromTop;

	PostListCallback(ClubPostListFragment fragment, boolean append, boolean fromTop) {
		this.fragment = fragment;
		this.append = append;
		this.fromTop = fromTop;
	}

	@Override
	public void onResult(Result<DynamicList> result) {
		// The guard and spinner are reset before the cancel check, so a cancelled request still
		// lets the next one start.
		fragment.loading = false;
		fragment.refreshLayout.onRefreshComplete();
		if (result.isCanceled() || fragment.getActivity() == null)
			return;
		// Marks this instance as current for the page counter, so reloadIfNeeded stops reloading
		// it.
		fragment.loadedPage = ClubPostListFragment.pageCounter;
		DynamicList list = result.getData();
		if (list == null) {
			if (!append) fragment.hasMore = false;
			return;
		}
		if (!append && !fromTop) {
			ArrayList<Post> stickList = list.getSticklist();
			if (stickList != null && !stickList.isEmpty())
				((DynamicList) fragment.data).getSticklist().addAll(stickList);
			ArrayList<Post> noticeList = list.getNoticelist();
			if (noticeList != null && !noticeList.isEmpty())
				((DynamicList) fragment.data).getNoticelist().addAll(noticeList);
			fragment.showStickyPosts();

		}
		ArrayList<Post> postList = list.getPostlist();
		if (append) {
			// A pull-down page of fewer than 10 posts is inserted above the current ones; a full
			// page replaces the list, and load-more is held off for 300 ms.
			if (postList.size() < 10) {
				fragment.posts.addAll(0, postList);
				fragment.postAdapter.notifyItemRangeInserted(fragment.recyclerView.getHeaderCount(), postList.size());
			} else {
				fragment.posts.clear();
				fragment.posts.addAll(postList);
				fragment.postAdapter.notifyDataSetChanged();
				fragment.hasMore = false;
				fragment.refreshLayout.postDelayed(new EnableLoadMoreTask(fragment), 300);
			}
		} else {
			int pos = fragment.posts.size();
			fragment.posts.addAll(postList);
			fragment.postAdapter.notifyItemRangeInserted(pos + fragment.recyclerView.getHeaderCount(), postList.size());
			// A page of 10 or more sets hasMore after 300 ms; a shorter page ends load-more.
			if (postList.size() >= 10)
				fragment.refreshLayout.postDelayed(new EnableLoadMoreTask(fragment), 300);
			else
				fragment.hasMore = false;
		}
		// Load-more pages are skipped here because their first post is not the newest.
		if (!fromTop && !postList.isEmpty()) {
			int newPostId = postList.get(0).getPostId();
			if (FZApplication.getInstance().isTokenValid()) {
				Club club = FZApplication.getInstance().getLoginUser().getMainClub();
				if (club != null && club.getClubId() == fragment.clubId) {
					UserPrefs.getPreferences(fragment.getActivity(), true).edit().putInt("key_club_latest_postid", newPostId).commit();
					fragment.getActivity().sendBroadcast(new Intent("event_club_latest_post_updated"));
				}
			}
		}
	}
}
