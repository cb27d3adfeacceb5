/*
 * Adds to NetworkObserver a register step and two more names for isConnected. Until register runs,
 * those readings do not reflect the device's current connectivity.
 */
package com.lanrevia.fanszone.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.common.lib.util.NetworkObserver;

/**
 * The application's connectivity receiver; the pages ask it before loading more.
 */
public class AppReceiver extends NetworkObserver {

	/** Registers for connectivity changes and reads the current state at once. */
	public final void register(Context context) {
		context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// Calling onReceive with a null intent reads the state now, instead of waiting for the
		// first connectivity broadcast.
		onReceive(context, null);
	}

	/** Same as {@link #isConnected()}. */
	public final boolean isAvailable() {
		return isConnected();
	}

	/** Same as {@link #isConnected()}. */
	public final boolean isNetworkAvailable() {
		return isConnected();
	}
}
