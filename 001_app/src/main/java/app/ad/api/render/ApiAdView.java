/*
 * Read-only view of an API-rendered ad's creative type, layout, material size and download state,
 * plus a hook that records an impression for a shown view.
 */
package app.ad.api.render;

import android.view.View;

import app.bid.model.result.AdResult;

public interface ApiAdView extends AdResult {
    int getBehavior();

    /**
     * @return 素材类型
     */
    int getMaterialType();

    int getLayoutStyle();
    int getTemplateId();

    int getDownloadStatus();

    /**
     * @return 素材宽度
     */
    int getMaterialWidth();

    /**
     * @return 素材高度
     */
    int getMaterialHeight();

    void recordImpression(View view);
}
