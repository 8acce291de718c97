/*
 * Requests one draw ad for the slot from the KsAdSDK load manager and hands the result to a
 * TemplateBindable. Every failure path (no load manager, an SDK error, or a null or empty result)
 * calls onLoadFailed and then onShowFailed with the same request. On success the first ad is
 * wrapped in a DrawAdWrapper, configured, and passed to onAdReady and then bindAd.
 */
package ks.draw;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import app.card.item.factory.CardFactory;
import app.ad.sdk.core.data.template.TemplateBindable;
import app.ad.request.AdRequest;

public class DrawAdLoader {

    public void loadDrawAd2(final AdRequest adSlot, final CardFactory cardFactory, final TemplateBindable templateBind) {
        // Long.parseLong throws NumberFormatException if slotId is not a decimal number, before
        // any listener is called.
        KsScene scene = new KsScene.Builder(Long.parseLong(adSlot.adContentItem.content.slotId))
                .adNum(1)
                .build();

        // Checked first so a missing load manager is reported through the listener instead of
        // failing on the call below.
        if (KsAdSDK.getLoadManager() == null) {
            templateBind.onLoadFailed(0, "null", adSlot);
            templateBind.onShowFailed(0, "null", adSlot);
            return;
        }

        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                templateBind.onLoadFailed(code, msg, adSlot);
                templateBind.onShowFailed(code, msg, adSlot);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                if (list == null || list.isEmpty()) {
                    templateBind.onLoadFailed(0, "null", adSlot);
                    templateBind.onShowFailed(0, "null", adSlot);
                } else {
                    // Only the first ad is used, which matches adNum(1) in the scene.
                    KsDrawAd splashAd = list.get(0);
                    DrawAdWrapper drawAdWrapper = new DrawAdWrapper(splashAd, adSlot);
                    drawAdWrapper.setAdFactory(cardFactory);
                    // Style 14, material type 4 and behavior 0 are fixed for every draw ad, while
                    // the native loader derives them per ad.
                    drawAdWrapper.setAdStyle(14);
                    drawAdWrapper.setMaterialType(4);
                    drawAdWrapper.setBehavior(0);
                    drawAdWrapper.setCp("kuaishou");
                    drawAdWrapper.setAdRequestId("");
                    drawAdWrapper.setEcpm(splashAd.getECPM());
                    // onAdReady runs before bindAd, and both see a wrapper whose eCPM is already
                    // set.
                    templateBind.onAdReady(drawAdWrapper);
                    templateBind.bindAd(drawAdWrapper);
                }
            }
        });
    }
}
