/*
 * An in-memory LRU cache of bitmaps by string key, sized in bytes so that eviction follows the
 * memory the bitmaps hold.
 */
package com.bugtags.library.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps by key, evicting the least recently used past an eighth of the heap.
 */
public final class MemoryCache extends LruCache<String, Bitmap> {

    public MemoryCache() {
        // maxMemory is in bytes, so a 256 MB heap gives a 32 MB budget.
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Counts each entry in bytes, the same unit as the budget set in the constructor.
        return value.getByteCount();
    }
}
