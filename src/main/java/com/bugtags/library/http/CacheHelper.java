/*
 * Static helpers around the Volley cache of the API request queue. fetch, fetchObject and
 * invalidate each create the given class by reflection as a RequestFactory and have it build an
 * HttpRequest from url and str. fetch then returns that request, fetchObject looks up and parses
 * the entry cached under its cache key, and invalidate removes that entry. Any exception is
 * printed, and the method returns null or nothing. buildCacheEntry turns a network response into a
 * Cache.Entry, with expiry taken either from the request's RetryConfig lifetime or from the
 * caching headers. fetchObject and invalidate need CachedHttp.start to have run, since
 * getRequestQueue throws before it.
 */
package com.bugtags.library.http;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public final class CacheHelper {

    /**
     * The class needs an accessible no-argument constructor and must implement RequestFactory;
     * otherwise the exception is printed and null is returned.
     */
    public static HttpRequest fetch(Class factory, String url, String str) {
        HttpRequest request = null;
        try {
            RequestFactory converter = (RequestFactory) factory.newInstance();
            request = converter.createRequest(url,  str);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }
    
    public static Cache.Entry buildCacheEntry(HttpRequest request, NetworkResponse response)
    {
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        // Zero stands for a missing header; expiries left at 0 give an entry that Volley already
        // treats as expired.
        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        String serverEtag = null;
        String headerValue = null;
        Cache.Entry entry = null;
        
        long now = System.currentTimeMillis();
        Map headers = response.headers;
        
        headerValue = (String)headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        headerValue = (String)headers.get("Last-Modified");
        if (headerValue != null) {
            lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        serverEtag = (String)headers.get("ETag");

        // With RetryConfigBuilder's default lifetime of 0, both expiries equal now; a lifetime of
        // 60000 keeps the entry fresh for one minute.
        if (request.getRetryConfig() != null) {
            // With a retry config, both expiry times are now plus its lifetime in milliseconds,
            // and the cache headers are not read.
            softExpire = finalExpire = request.getRetryConfig().getLifetime() + now;
        } else {
            headerValue = (String)headers.get("Cache-Control");
            if (headerValue != null) {
                hasCacheControl = true;
                // Directives are split on commas and trimmed, so "max-age=60, must-revalidate"
                // yields the two tokens "max-age=60" and "must-revalidate".
                String directives[] = headerValue.split(",");
                for (int i = 0; i < directives.length; i++) {
                    String token = directives[i].trim();
                    // no-cache or no-store anywhere in the header returns a null entry, whatever
                    // the other directives say, so the response is not stored.
                    if(token.equals("no-cache") || token.equals("no-store")) {
                    
                        return null;
                    } else if (token.startsWith("max-age=")) {
                        try {
                            // The digits after the 8 characters of "max-age=" are seconds; an
                            // unparsable value is ignored and leaves maxAge unchanged.
                            maxAge = Long.parseLong(token.substring(8));
                        } catch (Exception e) {
                            
                        }
                    } else if (token.startsWith("stale-while-revalidate=")) {
                        try {
                            // The 23 characters of "stale-while-revalidate=" are skipped; a bad
                            // number likewise leaves the grace period unchanged.
                            staleWhileRevalidate = Long.parseLong(token.substring(23));
                        } catch (Exception e) {
                        
                        }
                    } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                        // Either directive cancels the stale-while-revalidate grace when ttl is
                        // computed below.
                        mustRevalidate = true;
                    }
                }
            }
            
            headerValue = (String)headers.get("Expires");
            if (headerValue != null) {
                serverExpires = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }
            
            if (hasCacheControl) {
                // Cache-Control wins over Expires even without max-age, in which case softExpire
                // is simply now. Example: max-age=60 and stale-while-revalidate=30 give softTtl
                // now+60000 and ttl now+90000; with must-revalidate, ttl is also now+60000.
                softExpire = now + maxAge * 1000L;
                finalExpire = mustRevalidate ?
                        softExpire : softExpire + staleWhileRevalidate * 1000L;
            } else if (serverDate > 0 && serverExpires >= serverDate) {                
                softExpire = now + (serverExpires - serverDate);
                finalExpire = softExpire;
            }
        }
         
        entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        return entry;
    }
    
    
    /**
     * Reads only the cache and never the network, so the entry handed to parseResponse may be null
     * or expired; its result is returned, or null on any exception.
     */
    public static Object fetchObject(Class factory, String url, String str) {
        Object res = null;
        try {
            RequestFactory converter = (RequestFactory) factory.newInstance();
            HttpRequest request = converter.createRequest(url,  str);
            RequestQueue queue = CachedHttpHolder.INSTANCE.getRequestQueue();
            // The same key the request classes return.
            Cache.Entry cache = queue.getCache().get(request.getCacheKey());
            res = converter.parseResponse(cache);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
    
    @SuppressWarnings("rawtypes")
    public static void invalidate(Class factory, String url, String str) {
        try {
            RequestFactory converter = (RequestFactory) factory.newInstance();
            HttpRequest request = converter.createRequest(url,  str);
            RequestQueue queue = CachedHttpHolder.INSTANCE.getRequestQueue();
            queue.getCache().remove(request.getCacheKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
