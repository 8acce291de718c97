// Stands in for the host fusion ad SDK's CommonListener: the host's callbacks for one ad request.
package com.pelvavik.fusionsdk.ads;

public interface CommonListener {
    void onError(int adType, int code, String message);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
