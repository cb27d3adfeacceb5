/*
 * Pull-up handler for the sign-up list. It loads the next page while hasMore is true; otherwise it
 * shows a no-more-data toast and stops the refresh indicator 500 ms later. Pull-down does nothing.
 */
package com.lanrevia.fanszone.page.club.post;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.lanrevia.fanszone.R;

final class SignRefreshListener implements
		OnRefreshListener2<HeaderRecyclerView> {

	final PartyUserSignActivity activity;

	SignRefreshListener(PartyUserSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh() {
	}

	@Override
	public void onPullUpToRefresh() {
		if (activity.hasMore) {
			// 加载数据
			activity.loadUsers();
		} else {
			activity.showLongToast(R.string.prompt_no_more_data);
			// With no load started, SignUsersCallback never completes the refresh, so this delayed
			// task ends the indicator.
			activity.refreshLayout.postDelayed(new SignStopRefreshTask(this),
					500L);
		}
	}
}
