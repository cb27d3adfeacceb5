/*
 * Static access to the init endpoint. getCached reads the stored answer synchronously through
 * JsonRequestFactory. load queues a network request built from the same cache key, so both refer
 * to one entry.
 */
package com.bugtags.library.api;

import com.android.volley.Response;
import com.bugtags.library.http.CacheHelper;
import com.bugtags.library.http.CachedHttp;
import com.bugtags.library.http.CachedStringRequest;
import com.bugtags.library.util.JsonObject2;

/**
 * The project's members and settings. The last answer stays in the HTTP cache for the next start.
 */
public final class InitApi {
    private static final String PATH = "/apps/init";

    private InitApi() {
    }

    public static JsonObject2 getCached() {
        // Can be null, because JsonRequestFactory.parseResponse returns null when no cache entry
        // is given; callers check before use.
        return (JsonObject2) CacheHelper.fetchObject(JsonRequestFactory.class, PATH, null);
    }

    public static void load(Response.Listener listener, Response.ErrorListener errorListener) {
        CachedHttp.addRequest(new CachedStringRequest(CacheHelper.fetch(JsonRequestFactory.class, PATH, null),
                listener, errorListener));
    }
}
