/*
 * Opens a MenuDialog listing ServerEnvironment.ENVIRONMENTS when the hidden environment button is
 * tapped. The same array goes to NetworkEnvSelectListener so that a picked position maps back to
 * its name.
 */
package com.lanrevia.fanszone.page.mine.login;

import android.content.Context;
import android.view.View;

import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.widget.MenuDialog;

/**
 * 弹出网络环境选择菜单
 */
final class NetworkEnvClickListener implements View.OnClickListener {
	/**
	 * Read by NetworkEnvSelectListener through its parent field to save the choice and start the
	 * restart.
	 */
	final LoginActivity activity;
	private final Context context;

	NetworkEnvClickListener(LoginActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		final String[] environments = ServerEnvironment.ENVIRONMENTS;
		new MenuDialog(context).setItems(environments).setListener(new NetworkEnvSelectListener(this, environments, context)).show();
	}
}
