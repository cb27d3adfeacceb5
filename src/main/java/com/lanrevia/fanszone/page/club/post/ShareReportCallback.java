/*
 * Handles the reply to reporting a completed share. Errors end it silently; on success the reply
 * goes to GoldToast.showGoldReward with the share fallback string.
 */
package com.lanrevia.fanszone.page.club.post;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.google.gson.JsonElement;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.widget.GoldToast;

final class ShareReportCallback extends ResultCallback<JsonElement> {

	final ShareResultListener owner;

	ShareReportCallback(ShareResultListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Result<JsonElement> ret) {
		if (ret.hasError()) {
			return;
		}

		// The return value is not checked here, so no extra toast follows.
		GoldToast.showGoldReward(owner.activity, ret.getData(), R.string.share_faild);
	}
}
