/*
 * Base for the wrappers that take part in client bidding: it holds the wrapped ad with its slot id
 * and ad type, and forwards setPrice, win and loss to the ad unchanged.
 */
package ad.wrapper.tt;

import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.vivo.mobilead.unified.base.annotation.NonNull;

/**
 * 竞价相关方法的包装基类，竞价方法直接代理给被包装的广告
 */
public abstract class BiddingAdWrapper<T extends TTClientBidding> implements TTClientBidding {
    public T ad;
    public String slotId;
    public int adType;

    /**
     * Runs before subclass field initializers, which read slotId and adType.
     */
    public BiddingAdWrapper(@NonNull T ad, String slotId, int adType) {
        this.ad = ad;
        this.slotId = slotId;
        this.adType = adType;
    }

    @Override
    public void loss(Double price, String lossReason, String winBidderName) {
        ad.loss(price, lossReason, winBidderName);
    }

    @Override
    public void setPrice(Double price) {
        ad.setPrice(price);
    }

    @Override
    public void win(Double price) {
        ad.win(price);
    }
}
