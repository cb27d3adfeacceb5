/*
 * After normal response handling, checks the raw body. If the text contains "gold", it parses
 * data.gold and shows a GoldToast with the tip and that amount. Any parse or number error is
 * swallowed, so a missing or non-numeric reward shows nothing.
 */
package com.lanrevia.fanszone.api;

import android.content.Context;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.widget.GoldToast;

public abstract class GoldRewardCallback<T> extends ResultCallback<T> {
	
	private Context context;
	private String tip;
	
	public GoldRewardCallback(Context context, String tip) {
		this.context = context;
		this.tip = tip;
	}

	@Override
	public final void onResponse(Result<T> result) {
		super.onResponse(result);
		String data = result.getRawBody();
		if (data.contains("gold")) {
			BaseParser<String> parser = new GoldParser(this, "data");
			try {
				String gold = parser.parse(data);
				GoldToast gt = new GoldToast(context);
				gt.showGold(tip, Integer.parseInt(gold));
			} catch (Exception e) {}
		}
	}
}
