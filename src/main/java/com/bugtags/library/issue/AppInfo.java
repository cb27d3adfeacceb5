/*
 * The app details for an issue report. The Context constructor reads the package, label and
 * version from the PackageManager, and update copies memory figures from an AppSnapshot. writeTo
 * and loadFrom turn the six fields into JSON and back using the same keys.
 */
package com.bugtags.library.issue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bugtags.library.util.JsonObject2;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The host app's package, name and version, plus its memory use from the last update.
 */
public final class AppInfo {

    /**
     * Empty strings rather than null, so an AppInfo from the no-argument constructor writes "" for
     * these keys and not a JSON null.
     */
    private String packageName = "";
    private String name = "";
    private String versionName = "";
    private int versionCode;
    private long memoryUsed;
    private long memoryMax;

    public AppInfo() {
    }

    public AppInfo(Context context) {
        packageName = context.getPackageName();
        name = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // A null versionName becomes empty. If the package lookup fails, versionName stays
            // empty and versionCode stays 0, while package and name are already set.
            versionName = info.versionName == null ? "" : info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    final void update(AppSnapshot snapshot) {
        memoryUsed = snapshot.memoryUsed;
        memoryMax = snapshot.memoryMax;
    }

    /**
     * Reads the same six keys that writeTo writes, so JSON written by writeTo can be loaded back
     * here.
     */
    public final void loadFrom(JsonObject2 json) {
        packageName = json.getString("package");
        name = json.getString("name");
        versionName = json.getString("version_name");
        versionCode = json.getInt("version_code");
        memoryUsed = json.getLong("memory_used");
        memoryMax = json.getLong("memory_max");
    }

    public final void writeTo(JsonWriter wt) throws IOException {
        wt.beginObject();
        wt.name("package").value(packageName);
        wt.name("name").value(name);
        wt.name("version_name").value(versionName);
        wt.name("version_code").value(versionCode);
        wt.name("memory_used").value(memoryUsed);
        wt.name("memory_max").value(memoryMax);
        wt.endObject();
    }
}
