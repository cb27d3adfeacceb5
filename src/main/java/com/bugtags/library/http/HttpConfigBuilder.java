/*
 * Collects a base URL, empty at first, and a default header map, null unless set; build passes
 * both to HttpConfig, whose constructor overwrites the static baseUrl.
 */
package com.bugtags.library.http;

import java.util.HashMap;

public final  class HttpConfigBuilder {
    
    String baseUrl = "";
    HashMap defaultHeaders;

    
    public final HttpConfig build()
    {
       return  new HttpConfig(this);
    }
    
    public final HttpConfigBuilder setBaseUrl(String str)
    {
        baseUrl = str;
        return this;
    }
    
    public final HttpConfigBuilder setDefaultHeaders(HashMap headers) {

        defaultHeaders = headers;
        return this;
    }
}
