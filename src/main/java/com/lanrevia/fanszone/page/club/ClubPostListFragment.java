/*
 * Post feed tab of a club page: a pull-to-refresh list of posts under a header of pinned posts and
 * a notice, with an image footer. Pull-down asks for posts newer than the top one, pull-up or
 * scrolling near the bottom asks for posts older than the bottom one, and a first load asks with
 * no bounds; PostListCallback merges each answer into posts and the header. The static pageCounter
 * lets other pages invalidate every instance, and a visible instance whose loadedPage is lower
 * clears and reloads.
 */
package com.lanrevia.fanszone.page.club;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.image.ImageLoader;
import com.common.lib.widget.DividerItemDecoration;
import com.common.lib.widget.RectDrawable;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshLinearRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.ClubRoleInfo;
import com.lanrevia.fanszone.bean.DynamicList;
import com.lanrevia.fanszone.bean.Post;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表
 */
public final class ClubPostListFragment extends ClubTabFragment<DynamicList> {

	PostAdapter postAdapter;
	PullToRefreshLinearRecyclerView refreshLayout;
	HeaderRecyclerView recyclerView;
	private LinearLayout stickyContainer;
	ArrayList<Post> posts = new ArrayList<>();
	/**
	 * Raised by bumpPage; PostListCallback copies it into loadedPage, so a lower loadedPage means
	 * this instance's list is out of date.
	 */
	static int pageCounter = 1;
	int loadedPage = 0;
	boolean loading = false;

	public static ClubPostListFragment newInstance(ClubRoleInfo roleInfo) {
		ClubPostListFragment fragment = new ClubPostListFragment();
		fragment.setArguments(createArguments(roleInfo));
		return fragment;
	}

	@Override
	public boolean isReadyToRefresh() {
		return !refreshLayout.isRefreshing();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// BOTH enables pull-down for newer posts and pull-up for older ones.
		refreshLayout.setMode(Mode.BOTH);
		recyclerView = (HeaderRecyclerView) refreshLayout.getRefreshableView();
		postAdapter = new PostAdapter(getContext());
		postAdapter.setItemClickListener(new PostItemClickListener(this));
		recyclerView.setAdapter(postAdapter);
		RectDrawable drawable = new RectDrawable(getActivity(), 0, 0, R.color.colorSeparator);
		drawable.setIntrinsicHeight(1);
		DividerItemDecoration decoration = new DividerItemDecoration(drawable);
		decoration.setFilter(new ItemDecorationFilter(this));
		recyclerView.addItemDecoration(decoration);
		refreshLayout.setOnRefreshListener(new PostListRefreshListener(this));
		recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
		ImageLoader.attachScrollPause(recyclerView);
		// 置顶帖与公告
		View headerView = View.inflate(getActivity(), R.layout.item_club_notice, null);
		stickyContainer = (LinearLayout) headerView.findViewById(R.id.sticky_container);
		recyclerView.setHeaderView(headerView);
		// 空页面提示
		ImageView emptyView = new ImageView(getActivity());
		emptyView.setImageResource(R.drawable.empty_club);
		emptyView.setScaleType(ImageView.ScaleType.CENTER);
		emptyView.setPadding(0, 50, 0, 0);
		recyclerView.addFooterView(emptyView);
		// First creation starts from an empty DynamicList and shows the refresh spinner while the
		// first page loads; a recreated view reuses the data already held and only redraws the
		// header.
		if (data == null) {
			data = new DynamicList();
			posts = ((DynamicList) data).getPostlist();
			postAdapter.setItems(posts);
			refreshLayout.setRefreshing();
			loadPosts(false, false);
		} else {
			posts = ((DynamicList) data).getPostlist();
			postAdapter.setItems(posts);
			showStickyPosts();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		refreshLayout = (PullToRefreshLinearRecyclerView) inflater.inflate(R.layout.fragment_universial_list, container, false);
		return refreshLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (visible)
			reloadIfNeeded();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser)
			reloadIfNeeded();

	}

	void loadPosts(boolean refresh, boolean fromTop) {
		// Only one feed request runs at a time; PostListCallback clears loading when the result
		// arrives.
		if (!loading) {
			loading = true;
			// firstId bounds a pull-down and lastId a load-more. For posts with ids 90, 85, 80, a
			// refresh sends 90 and 0, a load-more sends 0 and 80, and a first load sends 0 and 0;
			// an empty list sends 0 for both.
			int firstId = refresh && !posts.isEmpty() ? posts.get(0).getPostId() : 0;
			int lastId = fromTop && !posts.isEmpty() ? posts.get(posts.size() - 1).getPostId() : 0;
			if (refresh) refreshLayout.setRefreshing();
			pauser = clubApi.getFeed(clubId, firstId, lastId, new PostListCallback(this, refresh, fromTop));
			// A request started while the tab is hidden is paused.
			pauser.setPaused(!visible);
		}
	}

	void showStickyPosts() {
		// c counts the pinned entries, so rows below c get the pinned tag and the rest get the
		// notice tag.
		int c = 0;
		List<Post> list = new ArrayList<>();
		ArrayList<Post> stickList = ((DynamicList) data).getSticklist();
		if (!stickList.isEmpty()) {
			// At most two pinned posts and one notice are shown; with three pinned posts and two
			// notices the header has the rows pinned, pinned, notice, with two separators.
			list.addAll(stickList.subList(0, Math.min(2, stickList.size())));
			c = list.size();
		}
		ArrayList<Post> noticeList = ((DynamicList) data).getNoticelist();
		if (!noticeList.isEmpty())
			list.add(noticeList.get(0));
		stickyContainer.removeAllViews();
		int size = list.size();
		if (size == 0) {
			stickyContainer.setVisibility(View.GONE);
		} else {
			stickyContainer.setVisibility(View.VISIBLE);
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			// Width -1 is MATCH_PARENT, so each separator is a full-width line one pixel high,
			// added only before rows after the first.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 1);
			for (int i = 0; i < size; i++) {
				Post post = list.get(i);
				if (i > 0) {
					View line = new View(getActivity());
					line.setBackgroundColor(getResources().getColor(R.color.colorSeparator));
					stickyContainer.addView(line, params);
				}
				TextView line = (TextView) inflater.inflate(R.layout.lyt_club_item_notice, stickyContainer, false);
				line.setCompoundDrawablesWithIntrinsicBounds(i < c ? R.drawable.post_tag_zhiding : R.drawable.post_tag_notice, 0, 0, 0);
				line.setText(post.getTitle());
				line.setOnClickListener(new NoticeClickListener(this, post));
				stickyContainer.addView(line);
			}
		}
	}

	public static void bumpPage() {
		pageCounter += 1;
	}

	private void reloadIfNeeded() {
		// postAdapter is null until onActivityCreated, which setUserVisibleHint can run before;
		// without this check the reset would touch views that do not exist yet.
		if (loadedPage < pageCounter && postAdapter != null) {
			data = new DynamicList();
			posts = ((DynamicList) data).getPostlist();
			postAdapter.setItems(posts);
			stickyContainer.removeAllViews();
			refreshLayout.setRefreshing();
			loadPosts(false, false);
		}
	}

}
