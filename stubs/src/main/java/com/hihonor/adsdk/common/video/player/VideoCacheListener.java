// Stand-in for the Honor ads SDK's VideoCacheListener: told when a video has been cached.
package com.hihonor.adsdk.common.video.player;

public interface VideoCacheListener {
    void onCacheFinish(String url);
}
