/*
 * Abstracts where Binder finds views and where it gets the Context for resources.
 */
package com.common.lib.bind;

import android.content.Context;
import android.view.View;

interface ViewFinder {
	
	Context getContext();
	
	View findView(int id);
}
