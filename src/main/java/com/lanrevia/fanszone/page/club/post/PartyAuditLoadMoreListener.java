/*
 * Scroll listener that asks PartyUserAuditActivity for the next page of users only when hasMore is
 * set and the app's network receiver reports a connection.
 */
package com.lanrevia.fanszone.page.club.post;

import com.common.lib.widget.LoadMoreScrollListener;
import com.lanrevia.fanszone.FZApplication;

final class PartyAuditLoadMoreListener extends LoadMoreScrollListener {

	final PartyUserAuditActivity activity;

	PartyAuditLoadMoreListener(PartyUserAuditActivity activity) {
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
