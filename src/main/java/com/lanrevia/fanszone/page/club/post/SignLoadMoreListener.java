/*
 * Scroll listener that asks PartyUserSignActivity for the next page of users only when hasMore is
 * set and the app's network receiver reports a connection.
 */
package com.lanrevia.fanszone.page.club.post;

import com.common.lib.widget.LoadMoreScrollListener;
import com.lanrevia.fanszone.FZApplication;

final class SignLoadMoreListener extends LoadMoreScrollListener {

	final PartyUserSignActivity activity;

	SignLoadMoreListener(PartyUserSignActivity activity) {
		super(2);
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// 检测网络连接
		if (activity.hasMore
				&& FZApplication.getInstance().getReceiver().isConnected()) {
			activity.loadUsers();
		}
	}
}
