package com.bugtags.library.http;

import java.util.HashMap;

/**
 * baseUrl is static, so each new config replaces it for every later request builder.
 */
public final  class HttpConfig {

    public static String baseUrl;
    private HashMap defaultHeaders;

    public HttpConfig(HttpConfigBuilder httpConfigBuilder) {

        baseUrl = httpConfigBuilder.baseUrl;
        defaultHeaders = httpConfigBuilder.defaultHeaders;
    }
    
    public final HashMap getDefaultHeaders()
    {
         return defaultHeaders;
    }

}
