/*
 * The sign-in endpoint. login posts the credentials through a cached request keyed by PATH.
 * getCached reads the stored answer back as JSON, or null when none is stored.
 */
package com.bugtags.library.api;

import com.android.volley.Response;
import com.bugtags.library.http.CacheHelper;
import com.bugtags.library.http.CachedHttp;
import com.bugtags.library.http.CachedStringRequest;
import com.bugtags.library.util.JsonObject2;

/**
 * Sign-in to the report service. The last answer stays in the HTTP cache, so a signed-in user is
 * restored at the next start.
 */
public final class UserApi {
    /**
     * Public so that ConfirmClickListener can drop the cache entry under this path at sign-out.
     */
    public static final String PATH = "/users/login";

    private UserApi() {
    }

    public static JsonObject2 getCached() {
        return (JsonObject2) CacheHelper.fetchObject(JsonRequestFactory.class, PATH, null);
    }

    public static void login(String name, String password, String captcha, String captchaToken,
                             Response.Listener listener, Response.ErrorListener errorListener) {
        CachedStringRequest request = new CachedStringRequest(CacheHelper.fetch(JsonRequestFactory.class, PATH, null),
                listener, errorListener);
        request.addParam("name", name);
        request.addParam("password", password);
        // A null captcha or captcha token is sent as an empty string, so both params are always
        // present; name and password go as given.
        request.addParam("captcha", captcha == null ? "" : captcha);
        request.addParam("captcha_token", captchaToken == null ? "" : captchaToken);
        CachedHttp.addRequest(request);
    }
}
