/*
 * Base class for objects that follow a page's lifecycle. Subclasses override only the hooks they
 * need. BindingActivity calls onActivityResult, calls onLoginResult on every restart, and calls
 * onDestroy before the page is torn down.
 */
package com.common.lib.lifecycle;

import android.content.Intent;

/**
 * Hooks into the lifecycle of a {@link DestroyObservable} activity: it is told when the activity
 * is destroyed, gets a result or returns from the login page. Each hook does nothing unless
 * overridden.
 */
public abstract class DestroyListener {

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onLoginResult() {
	}
}
