/*
 * Native ad that can also render a shake view of given size, with a shake listener.
 */
package ad.mix.screen;

import android.view.View;

import com.baidu.mobads.sdk.api.NativeResponse;

import ad.data.model.NativeAd2;

public interface ShakeNativeAd extends NativeAd2 {
    View renderShakeView(final int w, final int h, NativeResponse.AdShakeViewListener listener);
}
