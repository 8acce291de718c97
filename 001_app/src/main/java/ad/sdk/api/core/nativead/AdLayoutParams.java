/*
 * Read-only overlay settings: position ratios, padding, scale range, pivot, animation timing and
 * type, click area and size; BaseNativeAd only stores it.
 */
package ad.sdk.api.core.nativead;

/**
 * 广告交互信息接口
 */
public interface AdLayoutParams {

    float getRatioX();

    float getRatioY();

    float getPaddingLeft();

    float getPaddingRight();

    float getPaddingTop();

    float getPaddingBottom();

    float getMinScale();

    float getMaxScale();

    float getPivotRatio();

    long getDurationMillis();

    long getDelayMillis();

    int getClickArea();

    int getWidth();
    int getHeight();

    int getAnimType();


}
