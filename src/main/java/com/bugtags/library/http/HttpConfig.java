package com.bugtags.library.http;

import java.util.HashMap;

/**
 * userAgent is static, so each new config replaces it for every later request builder.
 */
public final  class HttpConfig {

    public static String userAgent;
    private HashMap defaultHeaders;

    public HttpConfig(HttpConfigBuilder httpConfigBuilder) {

        // The stored value is later used as the base URL, not as a header.
        userAgent = httpConfigBuilder.userAgent;
        defaultHeaders = httpConfigBuilder.defaultHeaders;
    }
    
    public final HashMap getDefaultHeaders()
    {
         return defaultHeaders;
    }

}
