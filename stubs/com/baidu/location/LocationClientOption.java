/*
 * Stand-in for the location SDK's request options (com.baidu.location), which can't be had here.
 * There is no real positioning for them to steer, so the setters keep nothing.
 */
package com.baidu.location;

/**
 * How a LocationClient should locate.
 */
public final class LocationClientOption {

	/** Which sources a fix may come from. */
	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setIsNeedAddress(boolean need) {
	}

	public void setOpenGps(boolean open) {
	}

	public void setLocationNotify(boolean notify) {
	}

	public void setIsNeedLocationDescribe(boolean need) {
	}

	public void setIsNeedLocationPoiList(boolean need) {
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}

	public void SetIgnoreCacheException(boolean ignore) {
	}

	public void setEnableSimulateGps(boolean enable) {
	}
}
