/*
 * Gathers diagnostic text for an issue (console log, cached library log, user steps, user extras
 * and crash info) and writes it as one JSON object. collect fills the fields from live sources,
 * and loadFrom restores them from stored JSON. Both set userData and crashLog, which writeTo then
 * uses without null checks.
 */
package com.bugtags.library.issue;

import com.bugtags.library.core.Tracking;
import com.bugtags.library.issue.diagnostics.ActivityTracker;
import com.bugtags.library.issue.diagnostics.ExceptionInfo;
import com.bugtags.library.issue.diagnostics.ExtraCache;
import com.bugtags.library.issue.diagnostics.LogCache;
import com.bugtags.library.issue.diagnostics.LogcatReader;
import com.bugtags.library.util.JsonObject2;

import java.io.IOException;
import java.util.Iterator;

public final class LogInfo implements JsonWritable {

    private String btgLog;

    private String userStep;

    private String consoleLog;

    private JsonObject2 userData;

    private ExceptionInfo crashLog;

    public final void collect() {

        // Logcat is read only when console logging is enabled; otherwise the field is "" so it is
        // never left unset.
        if (Tracking.isConsoleLogEnabled()) {
            consoleLog = LogcatReader.readLogcat();
        } else {
            consoleLog = "";
        }
        
        btgLog = LogCache.getContent();

        userStep = ActivityTracker.getInstance().getText();


        userData = JsonObject2.parse(ExtraCache.getExtras());

        // Starts with an empty ExceptionInfo; setCrashLog can replace it when a crash is being
        // reported.
        crashLog = new ExceptionInfo();

    }

    public final void setCrashLog(ExceptionInfo crashLog) {
        this.crashLog = crashLog;
    }

     public final void loadFrom(JsonObject2 json) {
        this.btgLog = json.getString("btg_log");
        this.userStep = json.getString("user_step");
        this.consoleLog = json.getString("console_log");

        // The stored user data object is kept as is and written back key by key in writeTo.
        this.userData = json.getObject("user_data");

        crashLog = new ExceptionInfo();
        crashLog.readFrom(json.getObject("crash_log"));
    }

    @Override
    public final void writeTo(IssueJsonWriter wt) throws IOException {
        wt.beginObject();
        
        wt.writeName("btg_log").value(btgLog);
        wt.writeName("user_step").value(userStep);
        wt.writeName("console_log").value(consoleLog);

        // Each user_data entry is written through getString, so every value comes out as a JSON
        // string.
        wt.writeName("user_data");
        wt.beginObject();
        for (Iterator iter = userData.getJsonObject().keys(); iter.hasNext();) {
            String key = (String) iter.next();
            wt.writeName(key).value(userData.getString(key));
        }
        wt.endObject();
        
        // The crash info is nested under "crash_log" through ExceptionInfo's own writeTo.
        IssueJsonWriter wtCrashLog = wt.writeName("crash_log");
        crashLog.writeTo(wtCrashLog);

        
        wt.endObject();
    }
}
