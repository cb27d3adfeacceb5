package com.bugtags.library.http;

import com.android.volley.Request;

/**
 * Each builder starts with policy FIRST and a base from the current static HttpConfig.baseUrl.
 */
public final  class HttpRequestBuilder {

    RetryConfig retryConfig;
    String cacheKey;
    String baseUrl;
    String path;
    int method;

    public HttpRequestBuilder() {
        
        RetryConfigBuilder retryConfigBuilder = new RetryConfigBuilder();
        retryConfig = new RetryConfig(retryConfigBuilder);
        
        baseUrl= HttpConfig.baseUrl;
        
        path = "";
        
        method = Request.Method.GET;
    }

    public final HttpRequestBuilder usePost() {

        method = Request.Method.POST;
        return this;
    }

    public final HttpRequestBuilder setPath(String str) {

        path = str;
        return this;
    }

    public final HttpRequest build() {

        // Without setCacheKey, the cache key is base plus path.
        if(cacheKey == null)
            cacheKey = baseUrl + path;
        return new HttpRequest(this);
    }

    public final HttpRequestBuilder setCacheKey(String str) {

        cacheKey = str;
        return this;
    }
}
