/*
 * Fills MyClubsActivity from the joined-clubs reply: on error the page shows its default error
 * view; otherwise the content shows, the list replaces the adapter's items, and the activity saves
 * the joined clubs.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.Club;

import java.util.ArrayList;

final class MyClubsCallback extends ResultCallback<ArrayList<Club>> {

	final MyClubsActivity activity;
	
	MyClubsCallback(MyClubsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(Result<ArrayList<Club>> result) {
		if (result.hasError()) {// 获取俱乐部数据失败
			activity.pageLayout.showDefaultError();
		} else {// 显示俱乐部列表
			activity.pageLayout.showContent();
			activity.clubs = result.getData();
			activity.adapter.setItems(activity.clubs);
			activity.saveJoinedClubs();
		}
	}
}
