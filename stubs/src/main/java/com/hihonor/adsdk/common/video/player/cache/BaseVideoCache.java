// Stand-in for the Honor ads SDK's BaseVideoCache: pre-caches ad videos through a cache provider made once.
package com.hihonor.adsdk.common.video.player.cache;

import android.content.Context;

public abstract class BaseVideoCache {
    private SimpleCacheProvider cacheProvider;

    public abstract void preCache(Context context, String url);

    public abstract SimpleCacheProvider createCacheProvider(Context context);

    public synchronized SimpleCacheProvider getCacheProvider(Context context) {
        if (cacheProvider == null) {
            cacheProvider = createCacheProvider(context);
        }
        return cacheProvider;
    }
}
