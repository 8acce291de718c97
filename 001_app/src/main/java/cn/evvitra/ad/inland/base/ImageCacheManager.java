package cn.evvitra.ad.inland.base;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

/**
 * Keeps downloaded images in memory by URL, up to a sixteenth of the heap.
 */
public final class ImageCacheManager {
    private static volatile ImageCacheManager instance;

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 16)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private ImageCacheManager() {
    }

    public static ImageCacheManager getInstance() {
        if (instance == null) {
            synchronized (ImageCacheManager.class) {
                if (instance == null) {
                    instance = new ImageCacheManager();
                }
            }
        }
        return instance;
    }

    public Bitmap getBitmap(String url) {
        return TextUtils.isEmpty(url) ? null : cache.get(url);
    }

    public void putBitmap(String url, Bitmap bitmap) {
        if (!TextUtils.isEmpty(url) && bitmap != null) {
            cache.put(url, bitmap);
        }
    }
}
