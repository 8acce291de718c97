/*
 * Receives a wall pool load's outcome: an error code with its message, or a ready WallNativeAd.
 */
package app.wall.ad.loader;

import androidx.annotation.NonNull;

import adsdk.core.ad.platform.wall.feed.model.WallNativeAd;

public interface WallLoadListener {
    void onError(int errorCode, String errorMessage);

    void onAdLoaded(@NonNull WallNativeAd responses);
}
