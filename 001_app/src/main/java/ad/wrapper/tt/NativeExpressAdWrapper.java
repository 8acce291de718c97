/*
 * Wraps a TTNativeExpressAd so that its show and click callbacks call l0 with the slot id and ad
 * type before reaching the caller. The constructor installs one ExpressListener on the wrapped ad,
 * and both setExpressInteractionListener overloads only store the caller's listener inside it.
 * That holder stores an ExpressAdInteractionListener but implements AdInteractionListener, so it
 * receives dismiss events and forwards them only when the stored listener is also an
 * AdInteractionListener. Video, dislike, download and all other calls go straight to the wrapped
 * ad.
 */
package ad.wrapper.tt;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vivo.mobilead.util.l0;

import java.util.Map;

/**
 * 模板渲染广告包装，监听回调需要加入上报逻辑，其余为代理
 */
public class NativeExpressAdWrapper extends BiddingAdWrapper<TTNativeExpressAd> implements TTNativeExpressAd {

    private final ExpressListener expressListener;

    public NativeExpressAdWrapper(TTNativeExpressAd ad, String slotId, int adType) {
        super(ad, slotId, adType);
        expressListener = new ExpressListener(slotId, adType);
        // Installed once, so show and click reach l0 even before a caller listener is set, or if
        // none ever is.
        this.ad.setExpressInteractionListener(expressListener);
    }

    @Override
    public void destroy() {
        this.ad.destroy();
    }

    @Override
    public TTAdDislike getDislikeDialog(Activity activity) {
        return this.ad.getDislikeDialog(activity);
    }

    @Override
    public DislikeInfo getDislikeInfo() {
        return this.ad.getDislikeInfo();
    }

    @Override
    public View getExpressAdView() {
        return this.ad.getExpressAdView();
    }

    @Override
    public int getImageMode() {
        return this.ad.getImageMode();
    }

    @Override
    public int getInteractionType() {
        return this.ad.getInteractionType();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return this.ad.getMediaExtraInfo();
    }

    @Override
    public void render() {
        this.ad.render();
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        this.ad.setCanInterruptVideoPlay(canInterruptVideoPlay);
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.ad.setDislikeCallback(activity, callback);
    }

    @Override
    public void setDislikeDialog(TTDislikeDialogAbstract ttDislikeDialogAbstract) {
        this.ad.setDislikeDialog(ttDislikeDialogAbstract);
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        this.ad.setDownloadListener(listener);
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        // Accepts the narrower type, so a listener set this way gets every callback except
        // onAdDismiss.
        this.expressListener.setListener(listener);
    }

    @Override
    public void setSlideIntervalTime(int slideIntervalTime) {
        this.ad.setSlideIntervalTime(slideIntervalTime);
    }

    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {
        // Passed on unwrapped, so video events make no l0 calls.
        this.ad.setVideoAdListener(listener);
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        this.ad.showInteractionExpressAd(activity);
    }

    @Override
    public void setExpressInteractionListener(TTNativeExpressAd.AdInteractionListener listener) {
        // Writes the same field as the other overload, so the most recent call of either one wins.
        this.expressListener.setListener(listener);
    }

    /**
     * The type parameter fixes the stored field to ExpressAdInteractionListener, while the
     * implemented interface adds onAdDismiss, which is why the cast below is needed.
     */
    public static class ExpressListener extends ListenerHolder<TTNativeExpressAd.ExpressAdInteractionListener>
            implements TTNativeExpressAd.AdInteractionListener {
        public ExpressListener(String slotId, int adType) {
            super(slotId, adType);
        }

        @Override
        public void onAdClicked(View view, int type) {
            l0.a(slotId, adType);
            if (listener != null) {
                listener.onAdClicked(view, type);
            }
        }

        @Override
        public void onAdDismiss() {
            // Dismiss is forwarded only when the stored listener is an AdInteractionListener, so a
            // listener set through the narrower overload never receives it.
            if (listener != null && listener instanceof TTNativeExpressAd.AdInteractionListener) {
                ((TTNativeExpressAd.AdInteractionListener) listener).onAdDismiss();
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            l0.b(slotId, adType);
            if (listener != null) {
                listener.onAdShow(view, type);
            }
        }

        @Override
        public void onRenderFail(View view, String message, int code) {
            // Render failure and success are only forwarded; no l0 call is made for them.
            if (listener != null) {
                listener.onRenderFail(view, message, code);
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
        }
    }
}
