// Stand-in for the Honor ads SDK's SimpleCacheProvider: gives out the disk cache ad videos are kept in.
package com.hihonor.adsdk.common.video.player.cache;

public interface SimpleCacheProvider {
    void release();
}
