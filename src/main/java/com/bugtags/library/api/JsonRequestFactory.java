/*
 * The request factory that InitApi and UserApi hand to CacheHelper. createRequest turns an API
 * path into a POST request, and parseResponse turns a stored cache entry back into JSON.
 */
package com.bugtags.library.api;

import com.android.volley.Cache;
import com.bugtags.library.http.HttpRequest;
import com.bugtags.library.http.HttpRequestBuilder;
import com.bugtags.library.http.RequestFactory;
import com.bugtags.library.util.JsonObject2;

import java.io.UnsupportedEncodingException;

/**
 * An API path under the base URL, answered in JSON; the cached answer parses back into a
 * JsonObject2, or null when there is none.
 */
public final class JsonRequestFactory implements RequestFactory {

    @Override
    public HttpRequest createRequest(String url, String str) {
        // Every request is a POST to the given path; the second argument plays no part in it.
        return new HttpRequestBuilder().setPath(url).usePost().build();
    }

    @Override
    public Object parseResponse(Cache.Entry cache) {
        if (cache == null) {
            return null;
        }
        try {
            return JsonObject2.parse(new String(cache.data, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
