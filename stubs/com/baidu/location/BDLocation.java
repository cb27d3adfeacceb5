/*
 * Stand-in for the location SDK's fix (com.baidu.location), which can't be had here. Its values
 * come from the system properties that LocationClient describes.
 */
package com.baidu.location;

/**
 * One location fix.
 */
public final class BDLocation {
	private final String province;
	private final String city;
	private final double latitude;
	private final double longitude;

	private BDLocation(String province, String city, double latitude, double longitude) {
		this.province = province;
		this.city = city;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/** The fix the settings give, or null when none of them is set. */
	static BDLocation fromSettings() {
		String province = System.getProperty("device.location.province");
		String city = System.getProperty("device.location.city");
		String latitude = System.getProperty("device.location.latitude");
		String longitude = System.getProperty("device.location.longitude");
		if (province == null && city == null && latitude == null && longitude == null) {
			return null;
		}
		return new BDLocation(province, city, latitude == null ? 0 : Double.parseDouble(latitude),
				longitude == null ? 0 : Double.parseDouble(longitude));
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
