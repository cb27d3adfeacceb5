package com.bugtags.library.http;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.widget.ImageView;

import com.bugtags.library.core.Tracking;
import com.bugtags.library.net.core.NetLog;
import com.bugtags.library.net.core.Request;
import com.bugtags.library.net.core.RequestQueue;
import com.bugtags.library.net.core.tools.BasicNetwork;
import com.bugtags.library.net.core.tools.DiskCache;
import com.bugtags.library.net.core.tools.HttpClientStack;
import com.bugtags.library.net.core.tools.HttpStack;
import com.bugtags.library.net.core.tools.ImageLoader;
import com.bugtags.library.net.core.tools.UrlConnectionStack;
import com.bugtags.library.ui.rounded.CircleImageView;
import com.bugtags.library.util.CacheDirectory;
import com.bugtags.library.util.Logger;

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
     * Always the single holder instance, started or not.
     */
    public final static CachedHttp getInstance()
    {
            return CachedHttpHolder.INSTANCE;
    }
    
    private static RequestQueue createCache(Context context, String cacheDir, int capacity) {
        File cache = new File(cacheDir);
        HttpStack network = null;

        // Fallback user agent when the package info cannot be read.
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        // API 9 and newer use the URL-connection stack; older releases use the Apache client with
        // the app's user agent.
        if (Build.VERSION.SDK_INT >= 9) {
            network = new UrlConnectionStack();
        } else {
        
            network = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
                
        }
        
        BasicNetwork baseNetWork = new BasicNetwork(network);
        // Each queue gets its own disk cache of the given size in bytes and starts its worker
        // threads at once.
        RequestQueue queue = new RequestQueue(new DiskCache(cache, capacity), baseNetWork, (byte) 0);
        queue.start();
        return queue;
    }
    
    /**
     * Throws until start has run, since the loader is created there.
     */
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
    
    public final void setConfig(HttpConfig config)
    {
        this.config = config;
    }
    
    /**
     * Must run before any load or request; a null config becomes the builder defaults.
     */
    public final static void start(Application application, HttpConfig config)
    {
        CachedHttp cachedHttp = getInstance();
        cachedHttp.application = application;
        
        if (config == null) config = new HttpConfigBuilder().build();
        
        NetLog.debug = Tracking.isLogEnabled();
        
        cachedHttp.config = config;
        // Separate queues keep API responses (5 MiB) and images (40 MiB) from evicting each other.
        cachedHttp.apiCache = createCache(application, CacheDirectory.API.getPath(), 5*1024*1024);
        cachedHttp.imageCache = createCache(application, CacheDirectory.IMG.getPath(), 40*1024*1024);
        // Images go through a memory cache first, then the image disk queue.
        cachedHttp.bitmapCache = new ImageLoader(cachedHttp.imageCache, new ImageCache(cachedHttp));
    }
    
    
    public final static void loadImage(ImageView view, String str) {
        Logger.log("CachedHttp", "str: " + str);
    
        getInstance().getBitmapCache().get(str, new ImageViewListener(view));
    }
    
    public final static void loadImage(CircleImageView view, String str) {
        Logger.log("CachedHttp", "str: " + str);
    
        getInstance().getBitmapCache().get(str, new CircleImageViewListener(view));
    }
    
    /**
     * Default headers are copied onto header-capable requests before they are queued, so headers
     * set earlier with the same name are overwritten.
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
