/*
 * ViewFinder over an Activity: the activity is the Context, and lookups search its content
 * hierarchy through findViewById.
 */
package com.common.lib.bind;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class ViewFinderFromActivity implements ViewFinder {

	private Activity activity;
	
	public ViewFinderFromActivity(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final Context getContext() {
		return this.activity;
	}

	@Override
	public final View findView(int id) {
		return this.activity.findViewById(id);
	}
}
