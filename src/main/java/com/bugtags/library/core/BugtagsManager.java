/*
 * Starts the SDK inside the host application. It wires up the context, screen size, location,
 * issue storage, exception reporting, the HTTP client, the background service and lifecycle
 * listeners, then applies server init data and the cached signed-in user. Init data is applied
 * twice: first from InitApi's cache during start, then again when the network load succeeds and
 * InitSuccessListener calls applyInitData. Tracking.initialize must already have run, since start
 * reads its API URL, headers and feature flags.
 */
package com.bugtags.library.core;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bugtags.library.BugtagsService;
import com.bugtags.library.api.InitApi;
import com.bugtags.library.api.UserApi;
import com.bugtags.library.fab.FabManager;
import com.bugtags.library.http.CachedHttp;
import com.bugtags.library.http.HttpConfig;
import com.bugtags.library.http.HttpConfigBuilder;
import com.bugtags.library.issue.IssueEnvironment;
import com.bugtags.library.issue.diagnostics.ActivityTracker;
import com.bugtags.library.issue.diagnostics.ExceptionHandler;
import com.bugtags.library.issue.manager.ExceptionReporter;
import com.bugtags.library.issue.manager.IssueFileStore;
import com.bugtags.library.issue.manager.IssueUploader;
import com.bugtags.library.issue.upload.Dismissable;
import com.bugtags.library.issue.upload.UploadCallback;
import com.bugtags.library.lifecycle.ActivityLifecycleDispatcher;
import com.bugtags.library.util.AppContext;
import com.bugtags.library.util.JsonObject2;
import com.bugtags.library.util.ScreenSize;
import com.bugtags.library.util.StorageDir;

public final class BugtagsManager {
    private Application application;

    private static BugtagsManager instance;

    /**
     * Lazily creates one shared instance; synchronized so that concurrent first calls get the same
     * object.
     */
    public static synchronized BugtagsManager getInstance() {
        if (instance == null) {
            instance = new BugtagsManager();
        }
        return instance;
    }

    /**
     * Members go to LocationTracker as they are. Settings are read only when non-empty: anon equal
     * to 1 makes Tracking anonymous, any other value clears it, and a non-empty version message is
     * logged as a warning.
     */
    static void applyInitData(JsonObject2 data) {
        JsonObject2 member = data.getJson("members");
        LocationTracker.getInstance().setMemberInfo(member);
        JsonObject2 settings = data.getJson("settings");
        if (settings.size() > 0) {
            if (settings.has("anon")) {
                Tracking.setAnonymous(settings.getInt("anon") == 1);
            }

            String warnMsg = settings.getJson("version").getString("m");
            if (!TextUtils.isEmpty(warnMsg)) {
                Log.w("Bugtags", warnMsg);
            }
        }
    }

    public final void start(IssueEnvironment data, Application app) {
        this.application = app;
        AppContext.init(this.application);

        ScreenSize.refresh(this.application);

        LocationTracker.getInstance().setIssueData(data);
        LocationTracker.getInstance().startLocationUpdates();

        IssueFileStore.setDirectory(StorageDir.ISSUE.getPath());

        // The exception reporter is registered only when feedback is enabled in the start options.
        if (Tracking.isFeedbackEnabled()) {
            ExceptionHandler.register(ExceptionReporter.getInstance());
        }

        // Before Tracking.initialize runs, getApiUrl still returns the raw {HOST} template, which
        // is why initialize has to come first.
        HttpConfig config = new HttpConfigBuilder().setBaseUrl(Tracking.getApiUrl()).setDefaultHeaders(Tracking.buildHeaders()).build();
        CachedHttp.start(application, config);

        Intent intent = new Intent(application, BugtagsService.class);
        application.startService(intent);

        // The service hears of each screen's pause and resume, and the user steps of each touch.
        FabManager.getInstance().register(app);
        ActivityLifecycleDispatcher dispatcher = new ActivityLifecycleDispatcher();
        dispatcher.addListener(ActivityTracker.getInstance());
        dispatcher.addListener(FabManager.getInstance());
        app.registerActivityLifecycleCallbacks(dispatcher);

        ExceptionReporter.getInstance().addListener(FabManager.getInstance());
        IssueUploader.getInstance().setDismissListener((Dismissable) FabManager.getInstance());
        IssueUploader.getInstance().setUploadCallback((UploadCallback) FabManager.getInstance());

        JsonObject2 responseInit = InitApi.getCached();
        // Applied only when cached data exists and its data object is non-empty; the result of
        // loadInitData is applied over it later.
        if (responseInit != null && responseInit.getJson("data").size() > 0) {
            BugtagsManager.applyInitData(responseInit.getJson("data"));
        }

        this.loadInitData();

        JsonObject2 accessResponse = UserApi.getCached();
        if (accessResponse != null) {
            JsonObject2 data1 = accessResponse.getJson("data");
            JsonObject2 user = data1.getJson("user");
            String accessToken = data1.getString("access_token");
            LocationTracker.getInstance().setUserInfo(user);
            // updateAccessToken also persists the token and rebuilds the HTTP config, so later
            // requests send it.
            Tracking.updateAccessToken(accessToken);
            // An empty avatar string skips the service call; otherwise code 100 makes the service
            // load the avatar into the floating window.
            if (user != null && user.getString("avatar").length() > 0) {
                Intent ii = new Intent(application, BugtagsService.class);
                ii.putExtra("start_type", 100);
                ii.putExtra("url", user.getString("avatar"));
                application.startService(ii);
            }
        }
        IssueFileStore.processPending();
    }

    public final void loadInitData() {
        InitApi.load(new InitSuccessListener(this), new InitErrorListener(this));
    }
}
