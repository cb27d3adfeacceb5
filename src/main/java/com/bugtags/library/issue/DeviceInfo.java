/*
 * Holds a device description in three groups: fixed facts read once from Build and the display by
 * the Context constructor, changing state copied in by update from a DeviceSnapshot, and a
 * location set one coordinate at a time. loadFrom and writeTo use the same snake_case keys, so an
 * object written by writeTo and parsed into a JsonObject2 comes back whole through loadFrom. Every
 * String field starts as "" so a field not yet filled is written as an empty string rather than
 * null.
 */
package com.bugtags.library.issue;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bugtags.library.util.JsonObject2;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;

/**
 * The device's model, system and screen, its state from the last update, and the last location
 * fix (0, 0 until one arrives).
 */
public final class DeviceInfo {

    private String manufacturer = "";
    private String model = "";
    private String osVersion = "";
    private int apiLevel;
    private int screenWidth;
    private int screenHeight;
    private String locale = "";
    private int battery;
    private String network = "";
    private String orientation = "";
    private long memoryFree;
    private long diskFree;
    private double latitude;
    private double longitude;

    /**
     * An empty instance for loadFrom to fill; until then strings are "" and numbers 0.
     */
    public DeviceInfo() {
    }

    /**
     * Reads only the fixed facts; battery, network, orientation, free memory and disk stay at 0 or
     * "" until update runs, and the location stays 0 until set.
     */
    public DeviceInfo(Context context) {
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        apiLevel = Build.VERSION.SDK_INT;
        // Width and height are in pixels for the display's current orientation, so they swap
        // between portrait and landscape.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The default locale's string form, e.g. "en_US".
        locale = Locale.getDefault().toString();
    }

    /**
     * Copies only the changing state; the fixed facts and the location are left as they were.
     */
    final void update(DeviceSnapshot snapshot) {
        battery = snapshot.battery;
        network = snapshot.network;
        orientation = snapshot.orientation;
        memoryFree = snapshot.memoryFree;
        diskFree = snapshot.diskFree;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * A missing key leaves its field at "" or 0 rather than failing, since JsonObject2 reads are
     * lenient.
     */
    public final void loadFrom(JsonObject2 json) {
        manufacturer = json.getString("manufacturer");
        model = json.getString("model");
        osVersion = json.getString("os_version");
        apiLevel = json.getInt("api_level");
        screenWidth = json.getInt("screen_width");
        screenHeight = json.getInt("screen_height");
        locale = json.getString("locale");
        battery = json.getInt("battery");
        network = json.getString("network");
        orientation = json.getString("orientation");
        memoryFree = json.getLong("memory_free");
        diskFree = json.getLong("disk_free");
        latitude = json.getDouble("latitude");
        longitude = json.getDouble("longitude");
    }

    /**
     * Writes one JSON object whose keys match those read by loadFrom; the caller owns the writer
     * and whatever encloses the object.
     */
    public final void writeTo(JsonWriter wt) throws IOException {
        wt.beginObject();
        wt.name("manufacturer").value(manufacturer);
        wt.name("model").value(model);
        wt.name("os_version").value(osVersion);
        wt.name("api_level").value(apiLevel);
        wt.name("screen_width").value(screenWidth);
        wt.name("screen_height").value(screenHeight);
        wt.name("locale").value(locale);
        wt.name("battery").value(battery);
        wt.name("network").value(network);
        wt.name("orientation").value(orientation);
        wt.name("memory_free").value(memoryFree);
        wt.name("disk_free").value(diskFree);
        wt.name("latitude").value(latitude);
        wt.name("longitude").value(longitude);
        wt.endObject();
    }
}
