// Stand-in for the Honor ads SDK's ExoSimpleCacheProvider: an ExoPlayer disk cache of ad videos, limited to a size, in the app's cache dir.
package com.hihonor.adsdk.common.video.cache;

import android.content.Context;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.hihonor.adsdk.common.video.player.cache.SimpleCacheProvider;

import java.io.File;

public class ExoSimpleCacheProvider implements SimpleCacheProvider {
    private static final String DIR = "hiad_video_cache";

    private final Context context;
    private final long maxBytes;
    private final DatabaseProvider databaseProvider;
    private SimpleCache cache;

    public ExoSimpleCacheProvider(Context context, long maxBytes, DatabaseProvider databaseProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.maxBytes = maxBytes;
        this.databaseProvider = databaseProvider != null ? databaseProvider : new StandaloneDatabaseProvider(this.context);
    }

    public synchronized Cache getCache() {
        if (cache == null) {
            File dir = new File(context.getCacheDir(), DIR);
            cache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(maxBytes), databaseProvider);
        }
        return cache;
    }

    @Override
    public synchronized void release() {
        if (cache != null) {
            cache.release();
            cache = null;
        }
    }
}
