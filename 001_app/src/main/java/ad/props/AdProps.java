/*
 * Extends the native ad contract with read-only extra properties such as style code, landing and
 * source URLs, size limits and package name.
 */
package ad.props;

import ad.data.model.NativeAd2;

/**
 * Native ad with extra properties
 * <p>
 * 带扩展属性的原生广告接口
 */
public interface AdProps extends NativeAd2 {

    boolean isCustomized();

    int getStyleCode();

    boolean isVideoAd();

    String getLandingUrl();

    int getPosition();

    boolean isDownloadable();

    String getSourceUrl();

    String getSourceName();

    int getWidthLimit();

    int getHeightLimit();

    String getPackageName();

}
