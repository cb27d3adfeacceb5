/*
 * Groups app and device information for an issue and writes it as an object with "app" and
 * "device" entries. The Context constructor creates both collectors, and collectInfo refreshes
 * them from new snapshots. The no-arg constructor leaves both null until loadFrom rebuilds them
 * from stored JSON, and writeTo needs both to be set.
 */
package com.bugtags.library.issue;

import android.content.Context;

import com.bugtags.library.util.JsonObject2;

import java.io.IOException;

public final class IssueEnvironment implements JsonWritable {

    private DeviceInfo deviceInfo;
    private AppInfo appInfo;
    private Context context;


    public IssueEnvironment(){

    }
    public IssueEnvironment(Context context){
        this.context = context;
        this.appInfo = new AppInfo(context);
        this.deviceInfo = new DeviceInfo(context);

    }

    public final void collectInfo(){
        appInfo.update(new AppSnapshot());
        deviceInfo.update(new DeviceSnapshot(context));
    }

    public final void loadFrom(JsonObject2 obj) {
        // A null object leaves the current app and device info unchanged.
        if (obj == null)
            return;

        // Fresh instances are created before loading, so any data already held is replaced rather
        // than merged.
        appInfo = new AppInfo();
        appInfo.loadFrom(obj.getObject("app"));
        deviceInfo = new DeviceInfo();
        deviceInfo.loadFrom(obj.getObject("device"));
    }

    @Override
    public final void writeTo(IssueJsonWriter writer) throws IOException {
        writer.beginObject();

        IssueJsonWriter app = writer.writeName("app");
        appInfo.writeTo(app);

        IssueJsonWriter device = writer.writeName("device");
        deviceInfo.writeTo(device);

        writer.endObject();
    }

    public final DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public final AppInfo getAppInfo() {
        return appInfo;
    }
}
