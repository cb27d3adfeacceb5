/*
 * Stand-in for the location SDK's client (com.baidu.location), which can't be had here. Plain
 * device stand-in: no GPS and no network. After start it reports, once, the location that the
 * system properties device.location.province, .city, .latitude and .longitude give (a test may set
 * them); with none of them set there is no fix and nothing is reported.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Delivers location fixes to the registered listeners on the main thread.
 */
public final class LocationClient {
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable deliverTask = new Runnable() {
		@Override
		public void run() {
			BDLocation location = BDLocation.fromSettings();
			if (location == null) {
				return;
			}
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	/** The options only steer a real positioning; there is none here. */
	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		handler.removeCallbacks(deliverTask);
		handler.post(deliverTask);
	}

	/** A fix not yet delivered is dropped. */
	public void stop() {
		handler.removeCallbacks(deliverTask);
	}
}
