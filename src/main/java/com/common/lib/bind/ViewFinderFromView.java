/*
 * ViewFinder over a View: the Context comes from the view, and lookups search only the view and
 * its descendants.
 */
package com.common.lib.bind;

import android.content.Context;
import android.view.View;

final class ViewFinderFromView implements ViewFinder {

	private View view;
	
	public ViewFinderFromView(View view) {
		super();
		this.view = view;
	}

	@Override
	public final Context getContext() {
		return this.view.getContext();
	}

	@Override
	public final View findView(int id) {
		return this.view.findViewById(id);
	}
}
