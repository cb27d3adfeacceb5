/*
 * Applies the environment picked from the menu. It saves the choice through ServerEnvironment,
 * shows a toast, and starts MainActivity with its restart intent so the new environment takes
 * effect.
 */
package com.lanrevia.fanszone.page.mine.login;

import android.content.Context;

import com.lanrevia.fanszone.api.ServerEnvironment;
import com.lanrevia.fanszone.page.MainActivity;
import com.lanrevia.fanszone.widget.MenuDialog;
import com.lanrevia.fanszone.widget.MenuItemClickListener;

/**
 * 选择网络环境
 */
final class NetworkEnvSelectListener implements MenuItemClickListener {
	private final Context context;
	private final String[] options;
	final NetworkEnvClickListener parent;

	NetworkEnvSelectListener(NetworkEnvClickListener parent, String[] options, Context context) {
		this.parent = parent;
		this.options = options;
		this.context = context;
	}

	@Override
	public final void onItemClick(MenuDialog menuDialog, int position) {
		// position indexes the same array the menu was built from, so each item and its option
		// line up.
		String environment = options[position];
		ServerEnvironment.saveEnvironment(parent.activity, environment);
		parent.activity.showLongToast("网络环境已更改");
		// context is the LoginActivity itself, because LoginActivity passes this for both
		// constructor arguments.
		parent.activity.startActivity(MainActivity.createRestartIntent(context));
	}
}
