// Stand-in for the ByteDance (Pangle) ad SDK's TTDrawFeedAd: a full-screen vertical video feed ad.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;

public interface TTDrawFeedAd extends TTFeedAd {
    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setDrawVideoListener(DrawVideoListener listener);

    void setPauseIcon(Bitmap bitmap, int size);

    interface DrawVideoListener {
        void onClickRetry();

        void onClick();
    }
}
