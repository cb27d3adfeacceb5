/*
 * Shows another user's posts in a list that pulls to load from the end. The uid comes from the
 * intent. loadPosts pages by the last loaded post id, and UserDynamicLoadCallback appends each
 * page and clears hasMore on an empty one. More posts are requested both by pulling up
 * (UserDynamicRefreshListener) and by scrolling near the end (UserDynamicScrollListener, which
 * first checks hasMore and the network). The item listener, divider filter and stop-refresh
 * runnable all read the activity's package-visible fields.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.widget.DividerItemDecoration;
import com.common.lib.widget.RectDrawable;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshLinearRecyclerView;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.club.PostAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人动态页面
 */
@PageTrack
public class UserDynamicActivity extends BaseActivity implements View.OnClickListener {
	
	protected HeaderRecyclerView recyclerView;
	protected LinearLayoutManager layoutManager;
	protected PostAdapter adapter;
	@BindView(id = R.id.refresh_layout) 
	protected PullToRefreshLinearRecyclerView refreshLayout;
	
	/**
	 * Loaded posts in display order. The list is created in onCreate, appended to by the load
	 * callback, and read by position in UserDynamicItemListener.
	 */
	protected List<Post> posts;
	
	/**
	 * The user whose posts are shown. It is 0 when the intent lacks the extra, and then every load
	 * shows an error toast instead of sending a request.
	 */
	private int uid;
	/**
	 * Cleared by markNoMore when a page comes back empty. loadPosts and the scroll listener check
	 * it before requesting more.
	 */
	boolean hasMore = true;
	private MemberApi dataRequest;
	
	/**
	 * The extra key must match the one read in onCreate.
	 */
	public static Intent createIntent(Context context, int uid) {
		Intent intent = new Intent(context, UserDynamicActivity.class);
		intent.putExtra("param_uid", uid);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		CustomActionBar actionBar = getCustomActionBar();
		actionBar.setUpViews();
		actionBar.setTitle(R.string.user_notice_club);
		
		uid = getIntent().getIntExtra("param_uid",0);
		
		if (null != posts && !posts.isEmpty()) {
			adapter.setItems(posts);
		} else {
			// With a new empty list, the first request is sent with post id 0.
			posts = new ArrayList<>();
			loadPosts(false);
		}
		
		setContentView(R.layout.activity_user_dynamic);

		// Only a pull from the end starts a refresh, which matches onPullUpToRefresh being the
		// only handler that loads.
		refreshLayout.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);

		recyclerView = (HeaderRecyclerView) refreshLayout.getRefreshableView();
		layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		adapter = new PostAdapter(this, true);

		adapter.setItemClickListener(new UserDynamicItemListener(this));
		recyclerView.setAdapter(adapter);
		
		RectDrawable drawable = new RectDrawable(this, 0 , 0, R.color.background);
		// drawable固有高度为1，意思是指每个Item的分隔物高度是1px
		drawable.setIntrinsicHeight(1);
		DividerItemDecoration decoration = new DividerItemDecoration(drawable);
		// The filter hides dividers on header rows and after the last post.
		decoration.setFilter(new UserDynamicSelectableFilter(this));
		recyclerView.addItemDecoration(decoration);
		
		// Pull-up gestures go to loadMore through this listener.
		refreshLayout.setOnRefreshListener(new UserDynamicRefreshListener(this));
		
		recyclerView.addOnScrollListener(new UserDynamicScrollListener(this));

	    ImageLoader.attachScrollPause(recyclerView);
	}

	// 供同包的回调类加载更多
	static void loadMore(UserDynamicActivity activity) {
		activity.loadPosts(true);
	}

	// 供同包的回调类标记没有更多数据
	static void markNoMore(UserDynamicActivity activity) {
		activity.hasMore = false;
	}

	private void loadPosts(boolean isLoadMore) {

		// A uid of 0 or less cannot name a user, so no request is sent.
		if(uid <= 0){
			showLongToast(R.string.error_request);
			return;
		}

		// No request is sent, but the pull-up state is still ended after 500 ms. No load callback
		// runs on this path, so nothing else would end it.
		if (isLoadMore && !hasMore) {
			showLongToast(R.string.no_more_data);
			
			refreshLayout.postDelayed(new UserDynamicStopRefreshRunnable(this), 500L);
			return;
		}
		
		int postId = 0;
		// For example, with 20 posts loaded the request uses the post id of the 20th. A first load
		// sends 0.
		if (isLoadMore && !posts.isEmpty()) {
			postId = posts.get(posts.size() - 1).getPostId();
		}
		// Created once, then reused for later pages.
		if(dataRequest == null)
			dataRequest = new MemberApi(this);
		// The callback is built without a load-more flag, so any empty page marks the list as
		// having no more data.
		dataRequest.loadOthersDynamics(uid, postId, new UserDynamicLoadCallback(this));
	}

	/**
	 * Required by View.OnClickListener; clicks are not handled.
	 */
	@Override
	public void onClick(View v) {
	}
}
