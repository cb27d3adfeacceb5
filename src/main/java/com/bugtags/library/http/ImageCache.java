/*
 * In-memory bitmap layer for CachedHttp's ImageLoader, which checks it before the disk-cached
 * image queue; getBitmap and putBitmap pass the loader's keys straight to a MemoryCache.
 */
package com.bugtags.library.http;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;
import com.bugtags.library.util.MemoryCache;

final class ImageCache implements ImageLoader.ImageCache {

    private final MemoryCache lruCache = new MemoryCache();
    final CachedHttp owner;
    
    ImageCache(CachedHttp cachedhttp)
    {
        super();
        owner = cachedhttp;
    }

    @Override
    public Bitmap getBitmap(String s)
    {
        return (Bitmap)lruCache.get(s);
    }

    @Override
    public void putBitmap(String s, Bitmap bitmap)
    {
        lruCache.put(s, bitmap);
    }
}
