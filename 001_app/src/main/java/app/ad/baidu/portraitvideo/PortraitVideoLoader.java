/*
 * Requests one Baidu portrait video ad sized to the full screen and turns the SDK result into a
 * PortraitVideoAd for the NativeAdLoadListener. An empty PortraitVideoAd is built before the
 * request so the click callback can refer to it. onNativeLoad later fills it with the first
 * response and its derived style, material, behavior and eCPM. Each failure path, including an
 * empty result, is reported as both a load failure and a show failure.
 */
package app.ad.baidu.portraitvideo;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.evveza.common.YYScreenUtil;

import java.util.ArrayList;
import java.util.List;

import app.card.item.factory.CardFactory;
import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import ad.platform.baidu.BaiduAdUtils;

public class PortraitVideoLoader {
    public void loadPortraitVideo(Context activity, AdRequest adSlot, CardFactory factory, NativeAdLoadListener listener) {
        // A timeout of zero or below falls back to 3000. For example, a configured 0 passes 3000
        // to the manager, while 1500 is passed through unchanged.
        int expireSecond = adSlot.adContentItem.content.timeout <= 0 ? 3000 : adSlot.adContentItem.content.timeout;
        int width = YYScreenUtil.getWidth(activity);
        int height = YYScreenUtil.getHeight(activity);
        RequestParameters requestParameters = BaiduAdUtils.buildRequestParameters(
                new RequestParameters.Builder().setWidth(width).setHeight(height).downloadAppConfirmPolicy(1),
                adSlot.siteId, adSlot.adContentItem.isBidding());
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(activity, adSlot.adContentItem.content.placementId, true, expireSecond);
        // Video files are cached only over Wi-Fi. The content item's bid floor is handed to the
        // SDK before the request starts.
        baiduNativeManager.setCacheVideoOnlyWifi(true);
        baiduNativeManager.setBidFloor(adSlot.adContentItem.getBidFloor());
        PortraitVideoAd ad = new PortraitVideoAd(null, adSlot);
        baiduNativeManager.loadPortraitVideoAd(requestParameters, new BaiduNativeManager.PortraitVideoAdListener() {
            @Override
            public void onAdClick() {
                ad.onAdShow2();
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (list != null && list.size() > 0) {
                    // Only the first response is used; any further ones in the list are dropped.
                    NativeResponse nativeResponses = list.get(0);
                    ad.setNativeAd(nativeResponses);
                    ad.setAdFactory(factory);
                    ad.setAdStyle(adSlot.requestAdType);
                    ad.setMaterialType(BaiduAdUtils.getMaterialTypeCode(nativeResponses));
                    ad.setBehavior(BaiduAdUtils.getActionTypeCode(nativeResponses));
                    ad.setCp("baidu");
                    ad.setAdRequestId("");
                    String eCPMLevel = nativeResponses.getECPMLevel();
                    int ecpm = BaiduAdUtils.parseEcpm(eCPMLevel);
                    ad.setEcpm(ecpm);
                    // onAdReady receives the ad before onAdLoaded receives it wrapped in a
                    // one-element list.
                    listener.onAdReady(ad);
                    List adObjects = new ArrayList<>();
                    adObjects.add(ad);
                    listener.onAdLoaded(adObjects);
                    return;
                }
                // Reached by a null or empty list, which is reported with code 0 and the message
                // "list error".
                listener.onLoadFailed(0, "list error", adSlot);
                listener.onShowFailed(0, "list error", adSlot);
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onNoAd(int code, String msg) {
                listener.onLoadFailed(code, msg, adSlot);
                listener.onShowFailed(code, msg, adSlot);
            }

            @Override
            public void onNativeFail(int i, String s) {
                listener.onLoadFailed(i, s, adSlot);
                listener.onShowFailed(i, s, adSlot);
            }

            @Override
            public void onVideoDownloadFailed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }
        });
    }
}
