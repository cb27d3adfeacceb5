/*
 * Clears the logged-in user through onUserChanged when the logout check finishes. The result is
 * never read, so failure also logs out.
 */
package com.lanrevia.fanszone;

import android.content.Context;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;

final class LogoutCallback extends ResultCallback<String> {
	private final Context context;
	final FZApplication owner;

	LogoutCallback(FZApplication application, Context context1) {
		super();
		owner = application;
		context = context1;
	}

	@Override
	public final void onComplete(Result<String> result) {
		owner.onUserChanged(context, null);
	}
}
