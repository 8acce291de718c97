/*
 * Singleton that keeps at most one CacheTask per URL in a concurrent map and shares a single
 * ExoPlayer cache among them. preCache creates a task for the URL if none exists, passing this
 * manager as its finish listener, and starts pre-caching; onCacheFinish drops the entry.
 * getMediaSource cancels and reuses a pending task for the URL, or makes a fresh one, builds the
 * source, then removes the entry. getSimpleCache yields null unless the base class's provider is
 * an ExoSimpleCacheProvider.
 */
package com.hihonor.adsdk.common.video.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.hihonor.adsdk.common.log.HiAdsLog;
import com.hihonor.adsdk.common.video.player.VideoCacheListener;
import com.hihonor.adsdk.common.video.player.cache.BaseVideoCache;
import com.hihonor.adsdk.common.video.player.cache.SimpleCacheProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoCacheManager extends BaseVideoCache implements VideoCacheListener {
    private static final String TAG = "GooglePlayerCacheManager";
    /**
     * Keyed by URL; entries leave only through onCacheFinish or after getMediaSource has built a
     * source.
     */
    private final Map<String , CacheTask> cacheTasks = new ConcurrentHashMap<>();

    /**
     * JVM class initialisation creates INSTANCE lazily on first access and only once.
     */
    public static class SingletonHolder {
        private static final VideoCacheManager INSTANCE = new VideoCacheManager();

        private SingletonHolder() {
        }

        public static VideoCacheManager getInstance() {
            return INSTANCE;
        }
    }
    public static VideoCacheManager getInstance() {
        return VideoCacheManager.SingletonHolder.getInstance();
    }

    private VideoCacheManager() {
    }

    @Override
    public void preCache(Context context, String url) {
        HiAdsLog.info(TAG, "preCache");
        if(TextUtils.isEmpty(url)){
            HiAdsLog.warn(TAG, "preCache,url is null,return");
            return;
        }

        // Repeated preCache calls for the same URL reuse the stored task instead of creating
        // another; this manager is the task's listener so it can be told when caching ends.
        if(!cacheTasks.containsKey(url)){
            HiAdsLog.info(TAG, "preCache,not containsKey");
            CacheTask cacheVideo = CacheTaskFactory.create(context, new HashMap<String, String>(), this);
            cacheTasks.put(url,cacheVideo);
        }

        CacheTask cacheTask = cacheTasks.get(url);
        if(cacheTask != null){
            HiAdsLog.info(TAG, "preCache,doPreCacheVideo");
            // No request headers are sent, and the cache is null when the provider is not
            // ExoPlayer-backed.
            cacheTask.preCache(getSimpleCache(context), url, null);
        }
    }

    @Override
    public SimpleCacheProvider createCacheProvider(Context context) {
        // 50L * 1024 * 1024 gives 52,428,800 bytes, the size handed to the ExoPlayer cache
        // provider.
        return new ExoSimpleCacheProvider(context, 50L * 1024 * 1024, null);
    }

    public Cache getSimpleCache(Context context) {
        HiAdsLog.info(TAG, "getSimpleCache");
        SimpleCacheProvider cacheProvider = this.getCacheProvider(context);
        // Only the ExoPlayer-backed provider exposes a Cache.
        ExoSimpleCacheProvider simpleCacheProvider = cacheProvider instanceof ExoSimpleCacheProvider ? (ExoSimpleCacheProvider) cacheProvider : null;
        if (simpleCacheProvider == null) {
            return null;
        }
        HiAdsLog.info(TAG, "getSimpleCache,getCache");
        return simpleCacheProvider.getCache();
    }


    @Override
    public void onCacheFinish(String url) {
        HiAdsLog.info(TAG, "onCacheFinish");
        // After removal, the next preCache for this URL builds a new task.
        cacheTasks.remove(url);
    }
    public MediaSource getMediaSource(Context context, String url, boolean saveRequestHeaders) {
        if(TextUtils.isEmpty(url)){
            HiAdsLog.warn(TAG, "getMediaSource,url is null,return");
            return null;
        }

        MediaSource result ;
        Cache cache = getSimpleCache(context);
        CacheTask cacheTask = cacheTasks.get(url);

        // A pending pre-cache task is cancelled and reused to build the media source.
        if (cacheTask != null) {
            HiAdsLog.info(TAG, "getMediaSource,cancelPreCacheVideo");
            cacheTask.cancelPreCache();
        }else{
            // This task is built without the manager as listener and is never put in the map.
            cacheTask = CacheTaskFactory.create(context, new HashMap<String, String>());
        }

        // An empty header map and no file name are passed; only saveRequestHeaders comes from the
        // caller.
        result = cacheTask.getMediaSourceWithOptions(cache, url, new HashMap<String, String>(), saveRequestHeaders, null);
        // The entry is removed on both branches, so a cancelled pre-cache task is not reused
        // again.
        cacheTasks.remove(url);
        return result;
    }

}
