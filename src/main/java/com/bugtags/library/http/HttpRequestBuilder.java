package com.bugtags.library.http;

/**
 * Each builder starts with policy FIRST and a base from the current static HttpConfig.userAgent.
 */
public final  class HttpRequestBuilder {

    RetryConfig retryConfig;
    String url;
    String baseUrl;
    String path;
    int method;

    public HttpRequestBuilder() {
        
        RetryConfigBuilder retryConfigBuilder = new RetryConfigBuilder();
        retryConfig = new RetryConfig(retryConfigBuilder);
        
        baseUrl= HttpConfig.userAgent;
        
        path = "";
        
        method = 0;
    }

    public final HttpRequestBuilder useGet() {

        // Sets the value later read as the timeout.
        method = 1;
        return this;
    }

    public final HttpRequestBuilder setPath(String str) {

        path = str;
        return this;
    }

    public final HttpRequest build() {

        // Without setUrl, the method string, and so the cache key, becomes base plus path.
        if(url == null)
            url = baseUrl + path;
        return new HttpRequest(this);
    }

    public final HttpRequestBuilder setUrl(String str) {

        url = str;
        return this;
    }
}
