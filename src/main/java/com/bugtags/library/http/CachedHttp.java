/*
 * Process-wide holder of two Volley request queues and an image loader. start must run first: it
 * stores the Application and the config (a default one when null) and sets Volley's debug logging
 * from Tracking.isLogEnabled. It then creates an API queue with a 5 MB disk cache and an image
 * queue with a 40 MB disk cache, and puts the ImageLoader on the image queue with an in-memory
 * bitmap cache. addRequest copies the config's default headers into requests that implement
 * HeaderSetter and enqueues them on the API queue, and loadImage fetches bitmaps into views; both
 * throw IllegalStateException before start.
 */
package com.bugtags.library.http;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.bugtags.library.core.Tracking;
import com.bugtags.library.util.Logger;
import com.bugtags.library.util.StorageDir;
import com.common.lib.widget.CircularImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public final class CachedHttp {
    
    private RequestQueue apiCache;   
    private RequestQueue imageCache;
    private ImageLoader bitmapCache;
    private Application application;
    private HttpConfig config;
    
    /**
     * The single instance lives in CachedHttpHolder and is created when that class initializes.
     */
    public final static CachedHttp getInstance()
    {
            return CachedHttpHolder.INSTANCE;
    }
    
    /**
     * Each queue sends over HurlStack wrapped in BasicNetwork; capacity is the disk cache limit in
     * bytes.
     */
    private static RequestQueue createCache(Context context, String cacheDir, int capacity) {
        File cache = new File(cacheDir);
        HttpStack network = new HurlStack();

        BasicNetwork baseNetWork = new BasicNetwork(network);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cache, capacity), baseNetWork);
        // start launches Volley's cache and network dispatcher threads, so the queue processes
        // requests as soon as this returns.
        queue.start();
        return queue;
    }
    
    private ImageLoader getBitmapCache()
    {
        if (bitmapCache != null) return bitmapCache;
        else throw new IllegalStateException("CachedHttp.start should be call before any other operation");
    }
    
    public final RequestQueue getRequestQueue()
    {
        if (apiCache != null) return apiCache;
        else throw new IllegalStateException("CachedHttp.start should be call before any other operation");
    }
    
    /**
     * Only the default headers used by addRequest change here; the static baseUrl was already set
     * when the HttpConfig was built.
     */
    public final void setConfig(HttpConfig config)
    {
        this.config = config;
    }
    
    public final static void start(Application application, HttpConfig config)
    {
        CachedHttp cachedHttp = getInstance();
        cachedHttp.application = application;
        
        // The default config has an empty base URL and no default headers, and building it also
        // resets the static HttpConfig.baseUrl to empty.
        if (config == null) config = new HttpConfigBuilder().build();
        
        VolleyLog.DEBUG = Tracking.isLogEnabled();
        
        cachedHttp.config = config;
        // 5*1024*1024 is 5242880 bytes; the image cache gets 40*1024*1024, or 41943040 bytes.
        cachedHttp.apiCache = createCache(application, StorageDir.API.getPath(), 5*1024*1024);
        cachedHttp.imageCache = createCache(application, StorageDir.IMG.getPath(), 40*1024*1024);
        cachedHttp.bitmapCache = new ImageLoader(cachedHttp.imageCache, new ImageCache(cachedHttp));
    }
    
    
    public final static void loadImage(ImageView view, String str) {
        Logger.log("CachedHttp", "str: " + str);
    
        // Volley's ImageLoader may call the listener at once with a null bitmap while the image is
        // still loading, then again with the bitmap.
        getInstance().getBitmapCache().get(str, new ImageViewListener(view));
    }
    
    public final static void loadImage(CircularImageView view, String str) {
        Logger.log("CachedHttp", "str: " + str);
    
        getInstance().getBitmapCache().get(str, new CircleImageViewListener(view));
    }
    
    /**
     * Default headers are applied before queueing and overwrite any header the request already set
     * under the same key; a null default value removes that header instead.
     */
    public final static void addRequest(Request request) {
    
        if (request instanceof HeaderSetter)
        {
            CachedHttp cachedHttp = getInstance();
            HeaderSetter headerRequest = (HeaderSetter) request;
            if (cachedHttp.config != null)
            {
                HashMap headers = cachedHttp.config.getDefaultHeaders();
                if (headers!= null)
                {
                    for (Iterator i = headers.keySet().iterator(); i.hasNext();)
                    {
                        String headerString = (String)i.next();
                        headerRequest.setHeader(headerString, (String)headers.get(headerString));
                    }
                }
            }   
        } 
    
        getInstance().getRequestQueue().add(request);
    }
    
}
