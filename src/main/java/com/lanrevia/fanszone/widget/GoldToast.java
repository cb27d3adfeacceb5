/*
 * Toast that announces a gold reward and credits it to the logged-in user. The static helpers read
 * an integer "gold" field from a JSON result and build a GoldToast only when that value is
 * positive. showGold formats the message with two colour resources and shows it. When the login
 * token is valid, it then adds the reward to the cached user's gold and broadcasts
 * "event_refresh_golds".
 */
package com.lanrevia.fanszone.widget;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.util.StringUtils;
import com.google.gson.JsonElement;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.LoginUser;

public final class GoldToast extends Toast {
	private Context context;

	public GoldToast(Context context) {
		super(context);
		this.context = context;
		// Uses the same layout as CustomToast and puts the gold icon to the right of the message
		// text.
		View view = View.inflate(context, R.layout.ui_custom_toast, null);
		((TextView) view.findViewById(android.R.id.message))
				.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_main_gold_highlight, 0);
		setView(view);
		setGravity(Gravity.CENTER, 0, 0);
	}
	
	/**
	 * 显示返回的金币提醒
	 * @return 是否获得金币
	 */
	public static boolean showGoldReward(Context context, JsonElement result, int textRes) {
		return showGoldRewardText(context, result, context.getString(textRes));
	}
	
	/**
	 * 显示返回的金币提醒
	 * @return 是否获得金币
	 */
	private static boolean showGoldRewardText(Context context, JsonElement result, String text) {
		// A null result, a non-object result or a missing field each throws inside the try and
		// leaves gold at 0. In that case no toast is shown and false is returned.
		int gold = 0;
		try {
			gold = result.getAsJsonObject().get("gold").getAsInt();
		} catch (Exception e) {}
		if (gold > 0) {
			new GoldToast(context).showGold(text, gold);
			return true;
		}
		return false;
	}
	
	public final void showGoldFromRes(int textRes, int goldReward) {
		showGold(context.getString(textRes), goldReward);
	}
	
	public final void showGold(CharSequence text, int goldReward) {
		int[] resColors = { R.color.black, R.color.gold_red_prompt };
		// Builds two bracketed segments to match the two colour resources. For example, text
		// "Signed in" with a reward of 5 gives "[Signed in ][+5" followed by the gold string and
		// "]".
		text = StringUtils.fromHtmlWithColorResources("[" + text + " ][+" + goldReward + context.getString(R.string.gold) + "]", context, resColors);
		setText(text);
		setDuration(Toast.LENGTH_SHORT);
		show();
		// add gold
		if (FZApplication.getInstance().isTokenValid()) {
			// The reward is added only to the locally cached user; no request is made here.
			LoginUser loginUser = FZApplication.getInstance().getLoginUser();
			FZApplication.getInstance().getLoginUser().setGold(loginUser.getGold() + goldReward);
			context.sendBroadcast(new Intent("event_refresh_golds"));
		}
	}

}
