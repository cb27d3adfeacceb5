/*
 * Location listener that LocationTracker registers for a single update; the fix is written into
 * the tracker's issue data and the listener then unregisters.
 */
package com.bugtags.library.core;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.bugtags.library.util.Logger;

final class LocationCallback implements LocationListener {
    final LocationTracker tracker;

    LocationCallback(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onLocationChanged(Location location) {
        tracker.applyLocation(location);
        Logger.log(tracker, " onLocationChanged: " + location);

        // Removes whatever listener the tracker currently holds, which is this one unless
        // startLocationUpdates has run again in the meantime.
        tracker.locationManager.removeUpdates(tracker.locationListener);
    }

    @Override
    public final void onProviderDisabled(String s) {
        Logger.log(tracker, " onProviderDisabled: " + s);
    }

    @Override
    public final void onProviderEnabled(String s) {
        Logger.log(tracker, " onProviderEnabled: " + s);
    }

    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle) {
        Logger.log(tracker, " onStatusChanged: " + s);
    }
}
