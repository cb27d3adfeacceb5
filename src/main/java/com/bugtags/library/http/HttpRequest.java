/*
 * Fixed description of one call, copied from an HttpRequestBuilder: URL, cache key, RetryConfig
 * and Volley method constant. The request classes take method and URL from it, and CacheHelper
 * reads the RetryConfig to set cache expiry.
 */
package com.bugtags.library.http;

public final class HttpRequest {

    private RetryConfig retryConfig;
    private String url;
    private String cacheKey;
    private int method;

    public HttpRequest(HttpRequestBuilder httpRequestBuilder) {

        // Always baseUrl plus path; an explicit setCacheKey value only changes the cache key.
        url = httpRequestBuilder.baseUrl + httpRequestBuilder.path;
        cacheKey = httpRequestBuilder.cacheKey;
        retryConfig = httpRequestBuilder.retryConfig;
        method = httpRequestBuilder.method;
    }

    public final String getUrl() {

        return url;
    }
    
    public final RetryConfig getRetryConfig() {

        return retryConfig;
    }
    
    public final String getCacheKey() {

        return cacheKey;
    }
    
    public final int getMethod() {

        return method;
    }

}
