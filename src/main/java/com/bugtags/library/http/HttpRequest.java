package com.bugtags.library.http;

public final class HttpRequest {

    private RetryConfig retryConfig;
    private String url;
    private String method;
    private int timeout;

    /**
     * Fields are mapped across: builder url becomes the method string, builder method becomes the
     * timeout.
     */
    public HttpRequest(HttpRequestBuilder httpRequestBuilder) {

        // Always baseUrl plus path; an explicit setUrl value only reaches the method string.
        url = httpRequestBuilder.baseUrl + httpRequestBuilder.path;
        method = httpRequestBuilder.url;
        retryConfig = httpRequestBuilder.retryConfig;
        timeout = httpRequestBuilder.method;
    }

    public final String getUrl() {

        return url;
    }
    
    public final RetryConfig getRetryConfig() {

        return retryConfig;
    }
    
    public final String getMethod() {

        return method;
    }
    
    public final int getTimeout() {

        return timeout;
    }

}
