/*
 * Reads the device's changing state once, in the constructor, from system sources: the sticky
 * battery broadcast, the connectivity and activity managers, the current configuration and the
 * data partition. Every field is final, so a snapshot is a fixed record that DeviceInfo.update
 * copies across.
 */
package com.bugtags.library.issue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

/**
 * The device's changing state at the moment it is made: battery, network, orientation, free
 * memory and free storage.
 */
final class DeviceSnapshot {

    /** Percent, or -1 when unknown. */
    final int battery;
    /** The active network's type name, e.g. "WIFI", or "" when offline or unknown. */
    final String network;
    /** "portrait" or "landscape". */
    final String orientation;
    final long memoryFree;
    final long diskFree;

    DeviceSnapshot(Context context) {
        // Registering a null receiver subscribes to nothing; it only returns the last sticky
        // battery broadcast, or null if there is none.
        Intent status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = status == null ? -1 : status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status == null ? -1 : status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Level over scale as a whole percent, e.g. level 45 on scale 50 gives 45*100/50 = 90; a
        // missing extra or a zero scale gives -1 instead of a division by zero.
        battery = level < 0 || scale <= 0 ? -1 : level * 100 / scale;

        String type = "";
        // Reading the active network needs the network-state permission; without it the
        // SecurityException is caught and network stays "".
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                type = info.getTypeName();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        network = type;

        // Any orientation other than landscape, including an undefined one, is reported as
        // portrait.
        orientation = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? "landscape" : "portrait";

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service the MemoryInfo keeps its default availMem of 0.
        if (am != null) {
            am.getMemoryInfo(memory);
        }
        memoryFree = memory.availMem;

        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Cast to long before multiplying so a large partition doesn't overflow int; e.g.
        // 1,000,000 blocks of 4096 bytes is 4,096,000,000, beyond int's range.
        diskFree = (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }
}
