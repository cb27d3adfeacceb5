/*
 * CacheHelper instantiates implementations by class to build requests and parse cache entries.
 */
package com.bugtags.library.http;

import com.android.volley.Cache;

public interface RequestFactory {
    public abstract HttpRequest createRequest(String url, String str);

    public abstract Object parseResponse(Cache.Entry cache);
}
