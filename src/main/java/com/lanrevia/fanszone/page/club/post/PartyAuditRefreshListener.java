package com.lanrevia.fanszone.page.club.post;

import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.n;
import com.lanrevia.fanszone.R;

/**
 * Pull-up handler for the audit list.
 */
final class PartyAuditRefreshListener implements
		n<HeaderRecyclerView> {

	final PartyUserAuditActivity activity;

	PartyAuditRefreshListener(PartyUserAuditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
	}

	@Override
	public void b() {
		if (activity.hasMore) {
			// 加载数据
			activity.loadUsers();
		} else {
			activity.showLongToast(R.string.prompt_no_more_data);
			// The indicator is stopped after 500 ms when there is nothing more to load.
			activity.refreshLayout.postDelayed(new PartyAuditStopRefreshTask(this),
					500L);
		}
	}
}
