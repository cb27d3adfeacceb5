/*
 * Broadcast receiver that recomputes a connectivity snapshot from the active network reported by
 * ConnectivityManager on each broadcast it receives. Only the overall connected flag is exposed;
 * the Wi-Fi and mobile flags are kept in fields.
 */
package com.common.lib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkObserver extends BroadcastReceiver {
    private boolean connected;
    private boolean wifiConnected;
    private boolean mobileConnected;
    private boolean mobileFast;
    private boolean mobile2G;
    private Context context;

    /** Whether the active network was connected at the last broadcast. */
    public boolean isConnected() {
        return connected;
    }

    /**
     * All flags are cleared first so nothing from an earlier broadcast survives; without a
     * ConnectivityManager or an active network everything stays false.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        mobileFast = false;
        mobile2G = false;
        mobileConnected = false;
        wifiConnected = false;
        connected = false;
        ConnectivityManager cm = (ConnectivityManager) this.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return;
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            connected = activeNetwork.isConnected();
            if (connected) {
                // At most one of the type branches can match, since the active network has a
                // single type.
                int capability = activeNetwork.getType();
                if (capability == ConnectivityManager.TYPE_WIFI)
                    wifiConnected = true;
                // Mobile flags are set only for the TYPE_MOBILE_DUN network type; a connected
                // network of any other non-Wi-Fi type leaves every flag except connected false.
                if (capability == ConnectivityManager.TYPE_MOBILE_DUN) {
                    mobileConnected = true;
                    // The subtype splits into a 2G group and a faster group, for example EDGE sets
                    // mobile2G and LTE sets mobileFast; subtypes in neither list leave both false.
                    switch (activeNetwork.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            mobile2G = true;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            mobileFast = true;
                            break;
                    }
                }
            }
        }
    }
}
