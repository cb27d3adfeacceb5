/*
 * Stand-in for the location SDK's listener (com.baidu.location), which can't be had here.
 */
package com.baidu.location;

/**
 * Receives location fixes from a LocationClient.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
