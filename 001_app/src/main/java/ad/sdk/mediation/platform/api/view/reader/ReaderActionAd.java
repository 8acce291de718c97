package ad.sdk.mediation.platform.api.view.reader;

import android.content.Context;

import ad.sdk.nativead.NativeAdListener2;
import zd.z1.z0.zg.zl.nativeapi.NativeAdMetrics;

/**
 * Action card (layout 5005) of the mediation platform's ads in the reader, in the normal banner layout.
 */
public class ReaderActionAd<T extends NativeAdMetrics> extends ReaderBannerAd<T> {

    public ReaderActionAd(Context context, T nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }
}
