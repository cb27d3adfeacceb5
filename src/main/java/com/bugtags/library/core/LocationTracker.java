/*
 * Singleton that holds the shared issue environment, user info and member info, and obtains a
 * device location for issue reports. startLocationUpdates applies the last known fix right away,
 * then asks for one fresh update that LocationCallback writes through applyLocation. It does
 * nothing when location is disabled in Tracking. The manager and listener fields are
 * package-visible so LocationCallback can unregister itself.
 */
package com.bugtags.library.core;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.bugtags.library.issue.IssueEnvironment;
import com.bugtags.library.util.JsonObject2;
import com.bugtags.library.util.Logger;

public final class LocationTracker {

    private static LocationTracker instance;
    private JsonObject2 userInfo;
    private IssueEnvironment issueData;

    private JsonObject2 memberInfo;

    LocationManager locationManager;
    LocationListener locationListener;

    public static synchronized LocationTracker getInstance() {
        if (instance == null) {
            instance = new LocationTracker();
        }
        return instance;
    }

    /**
     * Copies longitude and latitude into the device info of the issue data; before setIssueData is
     * called, the fix is only logged.
     */
    void applyLocation(Location location) {
        Logger.log(this, " setLocation: " + location);

        if (issueData != null) {
            issueData.getDeviceInfo().setLongitude(location.getLongitude());
            issueData.getDeviceInfo().setLatitude(location.getLatitude());
        }
    }

    public final void setUserInfo(JsonObject2 userInfo) {
        this.userInfo = userInfo;
    }

    public final void setIssueData(IssueEnvironment issueData) {
        this.issueData = issueData;
    }

    public final IssueEnvironment getIssueData() {
        return issueData;
    }

    public final void setMemberInfo(JsonObject2 memberInfo) {
        this.memberInfo = memberInfo;
    }

    public final JsonObject2 getUserInfo() {
        return userInfo;
    }

    public final JsonObject2 getMemberInfo() {
        return memberInfo;
    }

    public final void startLocationUpdates() {
        if (Tracking.isLocationEnabled()) {
            try {
                // Unregisters the previous listener first, so repeated calls leave only one
                // pending request.
                if (locationManager != null) {
                    locationManager.removeUpdates(locationListener);
                }
                locationManager = (LocationManager) Tracking.getApplication().getSystemService(Context.LOCATION_SERVICE);
                locationListener = new LocationCallback(this);

                LocationManager lm = (LocationManager) Tracking.getApplication().getSystemService(Context.LOCATION_SERVICE);
                // Asks for low power and coarse accuracy with no speed, altitude or bearing;
                // passing true to getBestProvider returns only enabled providers.
                Criteria criteria = new Criteria();
                criteria.setPowerRequirement(Criteria.POWER_LOW);
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                criteria.setSpeedRequired(false);
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(true);
                String providerName = lm.getBestProvider(criteria, true);
                Logger.log(this, "provider:" + providerName);
                // The cached fix is applied immediately, so reports have a position even if the
                // fresh update never arrives.
                Location location = locationManager.getLastKnownLocation(providerName);
                if (location != null) {
                    this.applyLocation(location);
                }
                locationManager.requestSingleUpdate(providerName, locationListener, null);
            } catch (Exception e) {
            }
        }
    }
}
