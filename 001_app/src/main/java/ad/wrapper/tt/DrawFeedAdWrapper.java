/*
 * Adds the draw-video calls to the feed wrapper and forwards each one straight to the wrapped ad,
 * while show and click callbacks still go through the inherited native wrapping.
 */
package ad.wrapper.tt;

import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

/**
 * Draw视频广告包装，继承FeedAdWrapper且实现TTDrawFeedAd接口
 */
public class DrawFeedAdWrapper extends FeedAdWrapper implements TTDrawFeedAd {
    /**
     * Same object passed to super, kept with its draw type so these calls need no cast.
     */
    private final TTDrawFeedAd drawAd;

    public DrawFeedAdWrapper(TTDrawFeedAd ad, String slotId, int adType) {
        super(ad, slotId, adType);
        this.drawAd = ad;
    }

    @Override
    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        this.drawAd.setCanInterruptVideoPlay(canInterruptVideoPlay);
    }

    @Override
    public void setDrawVideoListener(DrawVideoListener listener) {
        this.drawAd.setDrawVideoListener(listener);
    }

    @Override
    public void setPauseIcon(Bitmap bitmap, int pauseIconSize) {
        this.drawAd.setPauseIcon(bitmap, pauseIconSize);
    }
}
