/*
 * Contract for a per-URL video cache task: it pre-caches a URL into an ExoPlayer Cache, cancels
 * that pre-cache, and builds MediaSources that read through the cache with optional headers and
 * file name.
 */
package com.hihonor.adsdk.common.video.cache;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.cache.Cache;

import java.util.Map;

public interface CacheTask {

    void preCache( Cache cache,  String url, Map<String, String> paramHeaders);

    MediaSource getMediaSource( Cache cache,  String url);

    MediaSource getMediaSourceWithOptions( Cache cache,  String url,  Map<String, String> paramHeaders, boolean saveRequestHeaders,  @Nullable String fileName);

    MediaSource getMediaSourceForPlayback( Cache cache,  String url, boolean saveRequestHeaders,  @Nullable String fileName);

    void cancelPreCache();

}
