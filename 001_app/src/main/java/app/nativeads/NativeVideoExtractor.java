/*
 * Callers must handle a null result, since getCustomizeVideo returns null for every NativeAd,
 * including null.
 */
package app.nativeads;

import androidx.annotation.Nullable;

import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeCustomizeVideo;

public final class NativeVideoExtractor {
        @Nullable
        public static NativeCustomizeVideo getCustomizeVideo(NativeAd nativeAd) {
            return null;
        }
}
