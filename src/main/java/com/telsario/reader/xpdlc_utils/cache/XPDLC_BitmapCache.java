/*
 * Process-wide LRU cache of bitmaps by string key, created on first use. Both its budget and each
 * entry's size are counted in kilobytes.
 */
package com.telsario.reader.xpdlc_utils.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory bitmap cache sized to an eighth of the heap.
 */
public class XPDLC_BitmapCache {

    private static XPDLC_BitmapCache instance;
    private final LruCache<String, Bitmap> cache;

    private XPDLC_BitmapCache() {
        // For example, a 256 MB heap limit is 262144 KB, which gives a 32768 KB budget.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // This must use the same unit as maxKb; a bitmap under 1 KB counts as 0.
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized XPDLC_BitmapCache getInstance() {
        if (instance == null) {
            instance = new XPDLC_BitmapCache();
        }
        return instance;
    }

    public void removeBitmapFromCache(String key) {
        if (key != null) cache.remove(key);
    }
}
