package com.hihonor.adsdk.common.video.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.hihonor.adsdk.common.log.HiAdsLog;
import com.hihonor.adsdk.common.video.player.VideoCacheListener;

import java.util.HashMap;
import java.util.Map;

public class CacheTaskFactory {

    private CacheTaskFactory() {
    }

    public static CacheTask create(Context context, Map<String, String> headers) {
        return create(context, headers, null);
    }

    public static CacheTask create(Context context, Map<String, String> headers, @Nullable VideoCacheListener listener) {
        return new ExoCacheTask(context, headers, listener);
    }

    static class ExoCacheTask implements CacheTask {
        private static final String TAG = "ExoCacheTask";
        private final Context context;
        private final Map<String, String> headers;
        private final VideoCacheListener listener;
        private volatile CacheWriter cacheWriter;

        ExoCacheTask(Context context, Map<String, String> headers, VideoCacheListener listener) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.headers = headers != null ? headers : new HashMap<String, String>();
            this.listener = listener;
        }

        private DataSource.Factory upstream(Map<String, String> requestHeaders) {
            DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
            Map<String, String> all = new HashMap<>(headers);
            if (requestHeaders != null) {
                all.putAll(requestHeaders);
            }
            http.setDefaultRequestProperties(all);
            return new DefaultDataSource.Factory(context, http);
        }

        private DataSource.Factory factory(Cache cache, Map<String, String> requestHeaders, @Nullable final String fileName) {
            DataSource.Factory upstream = upstream(requestHeaders);
            if (cache == null) {
                return upstream;
            }
            CacheDataSource.Factory factory = new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstream)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            if (!TextUtils.isEmpty(fileName)) {
                factory.setCacheKeyFactory(dataSpec -> fileName);
            }
            return factory;
        }

        @Override
        public void preCache(final Cache cache, final String url, final Map<String, String> paramHeaders) {
            if (cache == null || TextUtils.isEmpty(url)) {
                HiAdsLog.warn(TAG, "preCache,no cache or url");
                finish(url);
                return;
            }
            final CacheDataSource dataSource = ((CacheDataSource.Factory) factory(cache, paramHeaders, null)).createDataSource();
            final CacheWriter writer = new CacheWriter(dataSource, new DataSpec(Uri.parse(url)), null, null);
            cacheWriter = writer;
            new Thread(() -> {
                try {
                    writer.cache();
                } catch (Exception e) {
                    HiAdsLog.warn(TAG, "preCache," + e.getMessage());
                } finally {
                    if (cacheWriter == writer) {
                        cacheWriter = null;
                    }
                    finish(url);
                }
            }, TAG).start();
        }

        private void finish(String url) {
            if (listener != null) {
                listener.onCacheFinish(url);
            }
        }

        @Override
        public MediaSource getMediaSource(Cache cache, String url) {
            return getMediaSourceWithOptions(cache, url, null, false, null);
        }

        @Override
        public MediaSource getMediaSourceWithOptions(Cache cache, String url, Map<String, String> paramHeaders, boolean saveRequestHeaders, @Nullable String fileName) {
            if (saveRequestHeaders && paramHeaders != null) {
                headers.putAll(paramHeaders);
            }
            return new ProgressiveMediaSource.Factory(factory(cache, paramHeaders, fileName)).createMediaSource(MediaItem.fromUri(url));
        }

        @Override
        public MediaSource getMediaSourceForPlayback(Cache cache, String url, boolean saveRequestHeaders, @Nullable String fileName) {
            return getMediaSourceWithOptions(cache, url, null, saveRequestHeaders, fileName);
        }

        @Override
        public void cancelPreCache() {
            CacheWriter writer = cacheWriter;
            cacheWriter = null;
            if (writer != null) {
                writer.cancel();
            }
        }
    }
}
