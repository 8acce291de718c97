/*
 * Wraps a loaded splash ad so callers use it like a plain TTSplashAd while the wrapper stays in
 * the SDK's interaction-callback path. The constructor installs a SplashInteractionListenerWrapper
 * on the underlying ad, and setSplashInteractionListener only swaps the caller's listener inside
 * that holder, so show and click events hit l0.b and l0.a before reaching the caller. Other
 * methods delegate straight to the wrapped ad.
 */
package ad.wrapper.tt;

import android.view.View;

import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.vivo.mobilead.util.l0;

import java.util.Map;

public class SplashAdWrapper extends BiddingAdWrapper<TTSplashAd> implements TTSplashAd {

    /**
     * Registered on the SDK ad for this wrapper's whole lifetime; callers change only the listener
     * it forwards to.
     */
    private final SplashInteractionListenerWrapper listenerWrapper;

    public SplashAdWrapper(TTSplashAd ad, String codeId, int adType) {
        super(ad, codeId, adType);
        listenerWrapper = new SplashInteractionListenerWrapper(codeId, adType);
        // Registering in the constructor keeps this holder attached even if the caller never sets
        // a listener.
        ad.setSplashInteractionListener(listenerWrapper);
    }

    @Override
    public int getInteractionType() {
        return ad.getInteractionType();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return ad.getMediaExtraInfo();
    }

    @Override
    public int[] getSplashClickEyeSizeToDp() {
        return ad.getSplashClickEyeSizeToDp();
    }

    @Override
    public View getSplashView() {
        return ad.getSplashView();
    }

    @Override
    public void renderExpressAd(TTNativeExpressAd.ExpressAdInteractionListener listener) {
        // Express-render callbacks go straight to the caller, with no l0 call on the way.
        ad.renderExpressAd(listener);
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        ad.setDownloadListener(listener);
    }

    @Override
    public void setNotAllowSdkCountdown() {
        ad.setNotAllowSdkCountdown();
    }

    @Override
    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
        ad.setSplashClickEyeListener(listener);
    }
    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        // Leaves the SDK ad untouched: the holder registered in the constructor keeps receiving
        // events and now forwards them to this listener.
        listenerWrapper.setListener(listener);
    }

    @Override
    public void splashClickEyeAnimationFinish() {
        ad.splashClickEyeAnimationFinish();
    }

    @Override
    public void startClickEye() {
        ad.startClickEye();
    }

    /**
     * Sits between the SDK and the caller's splash listener; slotId and adType come from
     * ListenerHolder, filled through the constructor arguments.
     */
    public static class SplashInteractionListenerWrapper extends ListenerHolder<TTSplashAd.AdInteractionListener>
            implements TTSplashAd.AdInteractionListener {

        public SplashInteractionListenerWrapper(String codeId, int adType) {
            super(codeId, adType);
        }

        @Override
        public void onAdClicked(View view, int type) {
            // l0.a runs before the null check, so clicks reach it even with no caller listener
            // set.
            l0.a(slotId, adType);
            if (listener != null) {
                listener.onAdClicked(view, type);
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            // Shows go through l0.b in the same order, before forwarding.
            l0.b(slotId, adType);
            if (listener != null) {
                listener.onAdShow(view, type);
            }
        }

        @Override
        public void onAdSkip() {
            // Skip and time-over are forwarded only, with no l0 call.
            if (listener != null) {
                listener.onAdSkip();
            }
        }

        @Override
        public void onAdTimeOver() {
            if (listener != null) {
                listener.onAdTimeOver();
            }
        }
    }
}
