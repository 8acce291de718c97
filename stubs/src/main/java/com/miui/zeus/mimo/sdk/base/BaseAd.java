// Stand-in for the Xiaomi (Mimo) ad SDK's BaseAd: what every loaded ad keeps, its bid result and extra info.
package com.miui.zeus.mimo.sdk.base;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAd {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Map<String, Object> mediaExtraInfo = new HashMap<>();
    protected long winPrice;
    protected LossReason lossReason;
    protected boolean destroyed;

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void win(long price) {
        winPrice = price;
    }

    public void loss(LossReason reason) {
        lossReason = reason;
    }

    public void destroy() {
        destroyed = true;
    }

    public enum LossReason {
        TYPE_CACHE_EXPIRE, TYPE_LOWER_LIMIT_PRICE, TYPE_LOWER_OTHER_BIDDER_PRICE, TYPE_OTHER
    }
}
