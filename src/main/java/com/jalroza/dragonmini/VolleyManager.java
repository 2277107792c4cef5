/*
 * Keeps one lazily created VolleyManager that owns the app's Volley request queue and an
 * ImageLoader whose bitmaps sit in an in-memory LRU cache. Callers get the instance from
 * getInstance and share its queue, as ContentLoader does for its API requests.
 */
package com.jalroza.dragonmini;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleyManager {
    private static VolleyManager instance;
    /**
     * Static, yet assigned only in the private constructor, so it is set once the first instance
     * is built.
     */
    private static RequestQueue requestQueue;
    private ImageLoader imageLoader;

    /**
     * Needs MyApplication.getAppContext() to return a context, since Volley.newRequestQueue uses
     * it to set up its cache and network stack and starts the queue.
     */
    private VolleyManager() {
        requestQueue = Volley.newRequestQueue(MyApplication.getAppContext());
        this.imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // in-memory bitmap cache sized to an eighth of the heap, in kilobytes
            private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024L) / 8) {
                @Override
                protected int sizeOf(String url, Bitmap bitmap) {
                    // Sizes are counted in kilobytes to match the limit. For example, a 64 MB heap
                    // gives 65536 / 8 = 8192 KB, while one 1920×1080 bitmap at 4 bytes per pixel
                    // is 8294400 bytes, or 8100 KB, nearly filling the cache.
                    return bitmap.getByteCount() / 1024;
                }
            };

            @Override
            public Bitmap getBitmap(String url) {
                return this.cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                this.cache.put(url, bitmap);
            }
        });
    }

    public static VolleyManager getInstance() {
        // Lazy creation with no locking: the first call builds the queue and the cache.
        if (instance == null) {
            instance = new VolleyManager();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return this.imageLoader;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
