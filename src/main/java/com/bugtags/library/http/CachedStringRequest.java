/*
 * Volley request built from an HttpRequest, which supplies its method, URL and cache key. The body
 * is decoded with the charset from the response headers, UTF-8 by default, then parsed by
 * JsonObject2.parse and passed to the listener. The cache entry comes from
 * CacheHelper.buildCacheEntry when the retry policy is FIRST, and from Volley's standard header
 * parsing otherwise. Headers set through setHeader, including CachedHttp.addRequest's defaults,
 * and params added with addParam reach Volley through getHeaders and getParams.
 */
package com.bugtags.library.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bugtags.library.util.JsonObject2;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Request whose JSON reply is cached under the request's cache key.
 */
public final class CachedStringRequest extends Request implements HeaderSetter{

    
    private Response.Listener listener;
    private HttpRequest config;
    /**
     * The same map is returned by getHeaders, so setHeader changes what Volley sends.
     */
    private HashMap headers = new HashMap();
    private HashMap params = new HashMap();
    
    public CachedStringRequest(HttpRequest request, Response.Listener listener, 
            Response.ErrorListener errorListener)
    {
        super(request.getMethod(), request.getUrl(), errorListener);
        this.listener = listener;
        config = request;
    }
     
    @Override
    protected final Response parseNetworkResponse(NetworkResponse response) {
    
        Response inflated = null;
    
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                   
            // Assumes a non-null RetryConfig, which HttpRequestBuilder always sets with policy
            // FIRST by default.
            if (config != null && config.getRetryConfig().getPolicy() == RetryPolicy.FIRST)
            {
                inflated = Response.success(JsonObject2.parse(jsonString), CacheHelper.buildCacheEntry(config, response));
            }
            else
            {
                inflated = Response.success(JsonObject2.parse(jsonString), HttpHeaderParser.parseCacheHeaders(response));
            }
            
        } catch (UnsupportedEncodingException e) {
            // Only an unknown charset becomes a ParseError; exceptions from JsonObject2.parse are
            // not caught here.
            inflated = Response.error(new ParseError(e));
        }

        return inflated;
    }
    
    @Override
    public String getCacheKey()
    {
        // Falls back to Volley's key when the request has no cache key.
        if (config == null || config.getCacheKey() == null)
        {
            return super.getCacheKey();
        }
        else
        {
            return config.getCacheKey();
        }
    }
    
    @Override
    protected final void deliverResponse(Object response) {
        JsonObject2 jsobj = (JsonObject2) response;
        listener.onResponse(jsobj);
    }
    
    public void addParam(String key, String value)
    {
        params.put(key, value);
    }
    
    @Override
    public Map getHeaders()
    {
        return headers;
    }
    
    @Override
    public void setHeader(String key, String value)
    {
        // A null value deletes the header instead of storing null.
        if(value == null) {
        
            headers.remove(key);
        
        } else {
        
            headers.put(key, value);
        }
    }
    
    @Override
    public Map getParams()
    {
        return params;
    }
    
}
