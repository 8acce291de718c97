package app.ad.dsp.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.evveza.ad.R;
import com.evveza.common.YYLog;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import sdk.ad.common.device.DeviceUtil;
import ad.manager2.AdManager;
import ad.core2.AdSdk;
import ad.sdk.api.core.nativead.BaseNativeAd;
import ad.sdk.request.AdClickInfo;
import app.ad.price.crypto.PriceCalculator;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;
import app.ad.sdk.core.util.AdCryptoUtils;
import adsdk.base.api.client.device.DeviceInfo;
import app.ad.lib.core.util.StringUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DspNativeAdObj extends BaseNativeAd<DspAdResponse, DspAdResponse.Data.AdDataBean> {

    private long playSecond;
    public String extraParam2 = "";
    private boolean progress25Reported;
    private boolean progress50Reported;
    private boolean progress75Reported;

    //AES密钥
    private static final String AES_KEY = "YOUR_AES_KEY";

    private static final String TAG_NATIVE_AD = "YYDspNativeAdObj";
    private static final String TAG_POSITION = "YYDspPosition";



    @Override
    public String getEndCardUrl() {
        return (dataBean != null && dataBean.materials != null && dataBean.materials.size() != 0 && dataBean.materials.get(0) != null) ? dataBean.materials.get(0).endCardUrl : null;
    }

    @Override
    public int getPriority() {
        if (nativeAd != null && nativeAd.meta != null) {
            return nativeAd.meta.priority;
        }
        return super.getPriority();
    }

    @Override
    public int getAdType() {
        return dataBean == null ? 0 : dataBean.adType;
    }

    @Override
    public ApiAppInfo getAppInfo() {
        if (dataBean == null || dataBean.appInfos == null || dataBean.appInfos.isEmpty() || dataBean.appInfos.get(0) == null) {
            return null;
        }
        DspAdResponse.Data.AdDataBean.AppInfoBean bean = dataBean.appInfos.get(0);
        if (TextUtils.isEmpty(bean.packageName) && TextUtils.isEmpty(bean.appId) && TextUtils.isEmpty(bean.appKey)) {
            return null;
        }
        Map<String, String> extInfo = new HashMap<>();
        List<DspAdResponse.Data.AdDataBean.AppInfoBean.AppInfoParam> params = bean.params;
        if (params != null && !params.isEmpty()) {
            for (DspAdResponse.Data.AdDataBean.AppInfoBean.AppInfoParam param : bean.params) {
                if (!TextUtils.isEmpty(param.key) && !TextUtils.isEmpty(param.value)) {
                    extInfo.put(param.key, param.value);
                }
            }
        }
        ApiAppInfo api = new ApiAppInfo(getChannelName(), bean.trackUrl, bean.packageName, bean.appId, bean.permissionsUrl, bean.appKey, bean.version, extInfo);
        api.setIntroduceUrl(bean.introduceUrl);
        api.setIntroduceText(bean.introduceText);
        return api;
    }

    @Override
    public int getBehavior() {
        if (dataBean == null) {
            return 0;
        } else if (dataBean.behavior == 1) {
            return 10;
        } else if (dataBean.behavior == 2) {
            return 13;
        } else if (dataBean.behavior == 3) {
            return 11;
        } else if (dataBean.behavior == 4) {
            return 14;
        } else if (dataBean.behavior == 7) {
            return 15;
        }
        return 10;
    }

    @Override
    public int getBookId() {
        if (!"yytsapi".equals(getChannelName())) return 0;
        return DspReporter.parseBookId(getDeepLinkUrl());
    }

    @Override
    public String getDesc() {
        if (dataBean == null || dataBean.descFirst == null || dataBean.descSecond == null) {
            return "";
        }
        if ("yytsapi".equals(getChannelName())) {
            return dataBean.descFirst + "|" + dataBean.descSecond;
        } else {
            if (!TextUtils.isEmpty(dataBean.descFirst)) {
                return dataBean.descFirst;
            }
            return dataBean.descSecond;
        }
    }

    @Override
    public int getEcpm() {
        if (dataBean == null) {
            return 0;
        }
        YYLog.logD("YYDspNativeAdObj", "yydsp cp:" + getChannelName() + " 返回的原始价格: " + dataBean.ecpm);
        return dataBean.ecpm;
    }

    @Override
    public String getExtra() {
        return dataBean == null ? "" : dataBean.extra;
    }

    @Override
    public String getIconUrl() {
        if (dataBean == null || dataBean.appInfos == null || dataBean.appInfos.size() == 0 || dataBean.appInfos.get(0) == null) {
            return null;
        }
        return dataBean.appInfos.get(0).iconUrl;
    }

    @Override
    public String getId() {
        if (dataBean == null) {
            return "";
        }
        YYLog.logD("crequestid", "getId: " + dataBean.bidId);
        return dataBean.bidId;
    }

    @Override
    public List<String> getImageUrls() {
        List<String> imageUrls = new ArrayList<>();
        if (dataBean != null && dataBean.images != null) {
            for (DspAdResponse.Data.AdDataBean.ImageBean image : dataBean.images) {
                if (image != null && !TextUtils.isEmpty(image.url)) {
                    imageUrls.add(image.url);
                }
            }
        }
        return imageUrls;
    }

    @Override
    public String getLogoUrl() {
        return dataBean == null ? "" : dataBean.logo;
    }

    @Override
    public int getMaterialType() {
        if (dataBean == null || isEmptyContent()) {
            return 0;
        } else {
            if (dataBean.materialKind == 2) {
                if (dataBean.materials != null && dataBean.materials.size() > 0) {
                    return 2;
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        }
    }

    @Override
    public String getScore() {
        return dataBean == null ? "" : dataBean.score;
    }

    @Override
    public String getTitle() {
        return dataBean == null || dataBean.title == null ? "" : dataBean.title;
    }

    @Override
    public String getVideoUrl2() {
        return (dataBean != null && dataBean.materials != null && dataBean.materials.size() != 0 && dataBean.materials.get(0) != null) ? dataBean.materials.get(0).videoUrl : null;
    }

    @Override
    public AdEventListener getNativeSlot() {
        return new AdEventListener() {
            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdExpose() {
                if (dataBean != null &&
                        dataBean.trackers != null && dataBean.trackers.packageStartFailUrls != null) {
                    for (String url : dataBean.trackers.packageStartFailUrls) {
                        YYLog.logD(TAG_NATIVE_AD, "onStartAppByPackageNameFail before: " + url);
                        final String realUrl = buildShowUrl(url);
                        if (TextUtils.isEmpty(realUrl)) {
                            continue;
                        }
                        YYLog.logD(TAG_NATIVE_AD, "onStartAppByPackageNameFail after: " + realUrl);
                        reportGetEvent(realUrl, "onStartAppByPackageNameFail", getHeaders());
                    }
                }
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdReward() {
                if (dataBean != null &&
                        dataBean.trackers != null && dataBean.trackers.packageStartSuccessAltUrls != null) {
                    for (String url : dataBean.trackers.packageStartSuccessAltUrls) {
                        final String realUrl = buildShowUrl(url);
                        if (TextUtils.isEmpty(realUrl)) {
                            continue;
                        }
                        reportGetEvent(realUrl, "onStartAppByPackageNameSuccess", getHeaders());
                    }
                }
            }

            @Override
            public void onAdDismiss() {
                if (dataBean != null &&
                        dataBean.trackers != null && dataBean.trackers.packageStartSuccessUrls != null) {
                    for (String url : dataBean.trackers.packageStartSuccessUrls) {
                        YYLog.logD(TAG_NATIVE_AD, "onStartAppByPackageNameSuccess before: " + url);
                        final String realUrl = buildShowUrl(url);
                        if (TextUtils.isEmpty(realUrl)) {
                            continue;
                        }
                        YYLog.logD(TAG_NATIVE_AD, "onStartAppByPackageNameSuccess after: " + realUrl);
                        reportGetEvent(realUrl, "onStartAppByPackageNameSuccess", getHeaders());
                    }
                }
            }

            @Override
            public void onAdComplete() {

            }

            @Override
            public void onAdSkip() {
                if (dataBean != null &&
                        dataBean.trackers != null && dataBean.trackers.appletOpenSuccessUrls != null) {
                    for (String url : dataBean.trackers.appletOpenSuccessUrls) {
                        String realUrl = buildShowUrl(url);
                        if (TextUtils.isEmpty(realUrl)) {
                            continue;
                        }
                        if ("kdxf".equals(getChannelName())) {
                            realUrl = realUrl.replace("__MP_RESULT__", "MP_RESULT=1");
                        }
                        reportGetEvent(realUrl, "onOpenWeChatAppletSuccess", getHeaders());
                    }
                }
            }

            @Override
            public void onAdDestroy() {
                if (dataBean != null &&
                        dataBean.trackers != null && dataBean.trackers.appletOpenSuccessUrls != null) {
                    for (String url : dataBean.trackers.appletOpenSuccessUrls) {
                        String realUrl = buildShowUrl(url);
                        if (TextUtils.isEmpty(realUrl)) {
                            continue;
                        }
                        if ("kdxf".equals(getChannelName())) {
                            realUrl = realUrl.replace("__MP_RESULT__", "MP_RESULT=0");
                        }
                        reportGetEvent(realUrl, "onOpenWeChatAppletSuccess", getHeaders());
                    }
                }
            }
        };
    }

    @Override
    public VideoPlayListener getMediaSpec() {
        return new VideoPlayListener() {
            @Override
            public void onLoad() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onPause() {
                if (dataBean != null &&
                        dataBean.trackers != null && dataBean.trackers.videoPauseUrls != null) {
                    for (String url : dataBean.trackers.videoPauseUrls) {
                        YYLog.logD(TAG_NATIVE_AD, "onPause before: " + url);
                        final String realUrl = buildShowUrl(url);
                        if (TextUtils.isEmpty(realUrl)) {
                            continue;
                        }
                        YYLog.logD(TAG_NATIVE_AD, "onPause after: " + realUrl);
                        reportGetEvent(realUrl, "onVideoPause", getHeaders());
                    }
                }
            }

            @Override
            public void onResume() {
                if (dataBean != null &&
                        dataBean.trackers != null && dataBean.trackers.videoResumeUrls != null) {
                    for (String url : dataBean.trackers.videoResumeUrls) {
                        YYLog.logD(TAG_NATIVE_AD, "onResume before: " + url);
                        final String realUrl = buildShowUrl(url);
                        if (TextUtils.isEmpty(realUrl)) {
                            continue;
                        }
                        YYLog.logD(TAG_NATIVE_AD, "onResume after: " + realUrl);
                        reportGetEvent(realUrl, "onResume", getHeaders());
                    }
                }
            }

            @Override
            public void onMute() {

            }

            @Override
            public void onMuteChanged(boolean isAuto) {
                if (dataBean != null &&
                        dataBean.trackers != null && dataBean.trackers.videoPlayUrls != null) {
                    for (String url : dataBean.trackers.videoPlayUrls) {
                        YYLog.logD(TAG_NATIVE_AD, "onPlay before: " + url);
                        final String realUrl = buildShowUrl(url);
                        if (TextUtils.isEmpty(realUrl)) {
                            continue;
                        }
                        YYLog.logD(TAG_NATIVE_AD, "onPlay after: " + url);
                        reportGetEvent(realUrl, "onVideoPlay", getHeaders());
                    }
                }
            }

            @Override
            public void onReplay() {

            }

            @Override
            public void onFinish() {
                if (dataBean != null &&
                        dataBean.trackers != null && dataBean.trackers.videoFinishUrls != null) {
                    for (String url : dataBean.trackers.videoFinishUrls) {
                        YYLog.logD(TAG_NATIVE_AD, "onFinish before: " + url);
                        final String realUrl = buildShowUrl(url);
                        if (TextUtils.isEmpty(realUrl)) {
                            continue;
                        }
                        YYLog.logD(TAG_NATIVE_AD, "onFinish after: " + realUrl);
                        reportGetEvent(realUrl, "onVideoFinish", getHeaders());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onProgress(long current, long progress, long duration) {
                playSecond = current;
                if (dataBean == null ||
                        dataBean.trackers == null) {
                    return;
                }
                if (progress >= 25 && !progress25Reported) {
                    progress25Reported = true;
                    if (dataBean.trackers.progress25Urls == null) {
                        return;
                    }
                    for (String url : dataBean.trackers.progress25Urls) {
                        YYLog.logD(TAG_NATIVE_AD, "onProgress before: " + url);
                        final String realUrl = buildShowUrl(url);
                        if (TextUtils.isEmpty(realUrl)) {
                            continue;
                        }
                        YYLog.logD(TAG_NATIVE_AD, "onProgress after: " + realUrl);
                        reportGetEvent(realUrl, "onVideoProgress 25%", getHeaders());
                    }
                } else if (progress >= 50 && !progress50Reported) {
                    progress50Reported = true;
                    if (dataBean.trackers.progress50Urls == null) {
                        return;
                    }
                    for (String url : dataBean.trackers.progress50Urls) {
                        YYLog.logD(TAG_NATIVE_AD, "onProgress before: " + url);
                        final String realUrl = buildShowUrl(url);
                        if (TextUtils.isEmpty(realUrl)) {
                            continue;
                        }
                        YYLog.logD(TAG_NATIVE_AD, "onProgress after: " + realUrl);
                        reportGetEvent(realUrl, "onVideoProgress 50%", getHeaders());
                    }
                } else if (progress >= 75 && !progress75Reported) {
                    progress75Reported = true;
                    if (dataBean.trackers.progress75Urls == null) {
                        return;
                    }
                    for (String url : dataBean.trackers.progress75Urls) {
                        YYLog.logD(TAG_NATIVE_AD, "onProgress before: " + url);
                        final String realUrl = buildShowUrl(url);
                        if (TextUtils.isEmpty(realUrl)) {
                            continue;
                        }
                        YYLog.logD(TAG_NATIVE_AD, "onProgress after: " + realUrl);
                        reportGetEvent(realUrl, "onVideoProgress 75%", getHeaders());
                    }
                }
            }

            @Override
            public void onRelease() {

            }
        };
    }

    @Override
    public AdStateListener getImageSpec() {
        return new AdStateListener() {
            @Override
            public void onShow() {
                if (dataBean != null &&
                        dataBean.trackers != null && dataBean.trackers.installStartUrls != null) {
                    for (String url : dataBean.trackers.installStartUrls) {
                        YYLog.logD(TAG_NATIVE_AD, "onStartInstall before: " + url);
                        final String realUrl = buildShowUrl(url);
                        if (TextUtils.isEmpty(realUrl)) {
                            continue;
                        }
                        YYLog.logD(TAG_NATIVE_AD, "onStartInstall after: " + realUrl);
                        reportGetEvent(realUrl, "onStartInstall", getHeaders());
                    }
                }
            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onClick() {

            }
        };
    }

    @Override
    public boolean isValid() {
        return dataBean != null && System.currentTimeMillis() - createTime < dataBean.validMinutes * 60L * 1000L;
    }

    @Override
    public DownloadListener2 getCreativeSpec() {
        return new DownloadListener2() {
            @Override
            public void onDownloadIdle() {

            }

            @Override
            public void onStartDownload() {
                if (dataBean != null &&
                        dataBean.trackers != null && dataBean.trackers.downloadStartUrls != null) {
                    for (String url : dataBean.trackers.downloadStartUrls) {
                        YYLog.logD(TAG_NATIVE_AD, "onStartDownload before: " + url);
                        final String realUrl = buildShowUrl(url);
                        if (TextUtils.isEmpty(realUrl)) {
                            continue;
                        }
                        YYLog.logD(TAG_NATIVE_AD, "onStartDownload after: " + realUrl);
                        reportGetEvent(realUrl, "onStartDownload", getHeaders());
                    }
                }
            }

            @Override
            public void onProgress(int progress, long totalLength) {

            }

            @Override
            public void onCompleted() {
                if (dataBean != null &&
                        dataBean.trackers != null && dataBean.trackers.downloadCompleteUrls != null) {
                    for (String url : dataBean.trackers.downloadCompleteUrls) {
                        YYLog.logD(TAG_NATIVE_AD, "onCompleted before: " + url);
                        final String realUrl = buildShowUrl(url);
                        if (TextUtils.isEmpty(realUrl)) {
                            continue;
                        }
                        YYLog.logD(TAG_NATIVE_AD, "onCompleted after: " + realUrl);
                        reportGetEvent(realUrl, "onCompleted", getHeaders());
                    }
                }
            }

            @Override
            public void onError(int error, String errorMessage) {

            }

            @Override
            public void onDownloadCancel() {

            }
        };
    }

    @Override
    public String getPackageName2() {
        return dataBean == null ? null : dataBean.packageName;
    }

    @Override
    public String getAppName2() {
        return dataBean == null ? null : dataBean.appName;
    }

    @Override
    public String getFollowUrl() {
        if (dataBean == null || dataBean.appInfos == null || dataBean.appInfos.size() == 0) {
            return "";
        }
        return dataBean.appInfos.get(0).followUrl;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String userAgent = getUserAgent();
        headers.put("user-agent", TextUtils.isEmpty(userAgent) ? DeviceUtil.getUserAgent() : userAgent);
        if ("shidaiapi".equals(getChannelName())) {
            headers.put("X-Requested-With", "");
        }
        return headers;
    }

    @Override
    public String getLandingUrl() {
        return dataBean == null || dataBean.landingUrl == null ? "" : dataBean.landingUrl;
    }

    @Override
    public String getDeepLinkUrl() {
        return dataBean == null || dataBean.deepLinkUrl == null ? "" : dataBean.deepLinkUrl;
    }

    @Override
    public String formatUrl(String url, long progress, long duration) {
        if (dataBean == null || dataBean.macro == null) {
            return url;
        }
        String tempUrl = encodeParam(url);

        if (getMaterialType() == 2) {
            String progressSec = (progress != 0 ? progress / 1000 : 0) + "";
            DspAdResponse.Data.AdDataBean.MacroBean macro = dataBean.macro;

            if (!TextUtils.isEmpty(macro.progressMacro)) {
                tempUrl = tempUrl.replace(macro.progressMacro, "" + progressSec);
            }

            if (!TextUtils.isEmpty(macro.durationMacro)) {
                tempUrl = tempUrl.replace(macro.durationMacro, "" + duration);
            }

            if (!TextUtils.isEmpty(macro.progressMacro2)) {
                tempUrl = tempUrl.replace(macro.progressMacro2, "" + progressSec);
            }

            if (!TextUtils.isEmpty(macro.durationMacro2)) {
                tempUrl = tempUrl.replace(macro.durationMacro2, "" + duration);
            }
            YYLog.logD("positionTest", "替换后url:" + url);
        }
        return tempUrl;
    }

    @Override
    public int getPlatform() {
        if (dataBean != null && dataBean.adLevel == 1) {
            YYLog.logD(TAG_NATIVE_AD, "yydsp cp" + getChannelName() + " 灵敏度：" + dataBean.sensitivity);
            return dataBean.sensitivity;
        }
        return 0;
    }

    @Override
    public void bindView(View view) {
        YYLog.logD(TAG_NATIVE_AD, "onAdViewExposed");
        //上报曝光
        if (dataBean != null && dataBean.trackers != null && dataBean.trackers.exposureUrls != null) {
            for (String url : dataBean.trackers.exposureUrls) {
                YYLog.logD(TAG_NATIVE_AD, "onAdViewExposed cp:" + getChannelName() + " before: " + url);
                final String realUrl = buildImageUrl(url);
                if (TextUtils.isEmpty(realUrl)) {
                    continue;
                }
                YYLog.logD(TAG_NATIVE_AD, "onAdViewExposed after: " + realUrl);
                reportGetEvent(realUrl, "ViewExposed", getHeaders());
            }
        }
    }

    @Override
    public boolean isRedirectEnabled() {
        return dataBean != null && dataBean.behavior == 6;
    }

    @Override
    public int getAdLevel() {
        return dataBean == null ? 0 : dataBean.adLevel;
    }

    @Override
    public int getSlotIndex() {
        return dataBean == null ? 100 : dataBean.weight;
    }

    @Override
    public int getVideoHeight() {
        if (dataBean == null) {
            return 0;
        }
        if (getMaterialType() == 2) {
            DspAdResponse.Data.AdDataBean.MaterialBean materialBean = dataBean.materials.get(0);
            if (materialBean == null) return 0;
            YYLog.logD(TAG_NATIVE_AD, "cp:" + getChannelName() + " video height: " + materialBean.height);
            return materialBean.height;
        } else {
            if (dataBean.images != null && dataBean.images.size() != 0 && dataBean.images.get(0) != null) {
                YYLog.logD(TAG_NATIVE_AD, "cp:" + getChannelName() + " pic height: " + dataBean.images.get(0).height);
                return dataBean.images.get(0).height;
            }
        }
        return 0;
    }

    @Override
    public String encodeParam(String url) {
        if (dataBean == null || dataBean.macro == null) {
            return url;
        }
        DspAdResponse.Data.AdDataBean.MacroBean macro = dataBean.macro;

        long timeMills = System.currentTimeMillis();
        int secondValue = (int) (timeMills / 1000);
        if (!TextUtils.isEmpty(macro.timeMacro)) {
            url = url.replace(macro.timeMacro, "" + timeMills);
        }

        if (!TextUtils.isEmpty(macro.widthMacro)) {
            url = url.replace(macro.widthMacro, "" + interactionListener.getWidth());
        }

        if (!TextUtils.isEmpty(macro.heightMacro)) {
            url = url.replace(macro.heightMacro, "" + interactionListener.getHeight());
        }

        if (!TextUtils.isEmpty(macro.timeMacro2)) {
            url = url.replace(macro.timeMacro2, "" + timeMills);
        }

        if (!TextUtils.isEmpty(macro.secondsMacro)) {
            url = url.replace(macro.secondsMacro, "" + secondValue);
        }

        if (!TextUtils.isEmpty(macro.timeMacro3)) {
            url = url.replace(macro.timeMacro3, "" + timeMills);
        }

        if (!TextUtils.isEmpty(macro.secondsMacro2)) {
            url = url.replace(macro.secondsMacro2, "" + secondValue);
        }

        if (!TextUtils.isEmpty(macro.deviceIdMacro)) {
            url = url.replace(macro.deviceIdMacro, "" + DeviceInfo.getAndroidId());
        }

        if (!TextUtils.isEmpty(macro.clientIdMacro)) {
            url = url.replace(macro.clientIdMacro, "" + DeviceInfo.getClientId());
        }


        if (!TextUtils.isEmpty(macro.priceMacro)) {
            if (!"pdd".equals(getChannelName()) && !"qhapi".equals(getChannelName())) {
                if (dataBean.priceMode == 0) {
                    url = url.replace(macro.priceMacro, "" + dataBean.ecpm);
                } else {
                    url = url.replace(macro.priceMacro, "" + dataBean.bidPriceStr);
                }
            }
        }

        String imei = DeviceInfo.getImei();
        if (!TextUtils.isEmpty(macro.imeiMacro) && !TextUtils.isEmpty(imei)) {
            url = url.replace(macro.imeiMacro, "" + imei);
        }

        if (!TextUtils.isEmpty(macro.imeiMd5Macro) && !TextUtils.isEmpty(imei)) {
            url = url.replace(macro.imeiMd5Macro, "" + StringUtil.md5(imei));
        }

        String oaid = DeviceInfo.getOaid();
        if (!TextUtils.isEmpty(macro.oaidMacro) && !TextUtils.isEmpty(oaid)) {
            url = url.replace(macro.oaidMacro, oaid);
        }

        String mac = DeviceInfo.getMac();
        if (!TextUtils.isEmpty(macro.macMacro) && !TextUtils.isEmpty(mac)) {
            url = url.replace(macro.macMacro, mac);
        }

        if (!TextUtils.isEmpty(macro.macMd5Macro) && !TextUtils.isEmpty(mac)) {
            url = url.replace(macro.macMd5Macro, StringUtil.md5(mac));
        }

        if (!TextUtils.isEmpty(macro.refererMacro) && !TextUtils.isEmpty(extraParam2)) {
            url = url.replace(macro.refererMacro, extraParam2);
        }

        String urlTemp = url;
        //拼接坐标等其他
        urlTemp = replaceClickCoords(urlTemp);

        if ("qhapi".equals(getChannelName())) {
            String encryptedPrice = PriceCalculator.encryptPriceEcb(getPrice2(), "YOUR_QHAPI_PRICE_KEY");
            if (encryptedPrice != null) {
                urlTemp = urlTemp.replace("${AUCTION_PRICE}", encryptedPrice);
            }
        }

        //转链拼接
        urlTemp = DspReporter.buildTrackUrl(urlTemp, getChannelName(), playSecond, extraParam2, apiSlot, getEcpm(), dataBean.bidPriceStr, getRequestId(), interactionListener);
        return urlTemp;
    }

    @Override
    public int getVideoWidth() {
        if (dataBean == null) {
            return 0;
        }
        if (getMaterialType() == 2) {
            DspAdResponse.Data.AdDataBean.MaterialBean materialBean = dataBean.materials.get(0);
            if (materialBean == null) return 0;
            YYLog.logD(TAG_NATIVE_AD, "cp:" + getChannelName() + " video width: " + materialBean.width);
            return materialBean.width;
        } else {
            if (dataBean.images != null && dataBean.images.size() != 0 && dataBean.images.get(0) != null) {
                YYLog.logD(TAG_NATIVE_AD, "cp:" + getChannelName() + " pic width: " + dataBean.images.get(0).width);
                return dataBean.images.get(0).width;
            }
        }
        return 0;
    }

    @Override
    public boolean isVideo() {
        return isBiddingAd2();
    }

    @Override
    public int getRenderType() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public String buildClickUrl(String url) {
        YYLog.logD(TAG_POSITION, "=============================替换开始=================================");
        YYLog.logD(TAG_POSITION, "替换前url:" + url + " interactionListener:" + interactionListener);
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (dataBean == null || dataBean.macro == null) {
            return url;
        }
        YYLog.logD(TAG_POSITION, "dataBean.macro:" + new Gson().toJson(dataBean.macro));
        YYLog.logD(TAG_POSITION, "@1 clickMacro:" + dataBean.clickMacro + " shakeMacro:" + dataBean.shakeMacro + " interactiveMode:" + dataBean.macro.interactiveMacro);
        String urlTemp = buildShowUrl(url);
        DspAdResponse.Data.AdDataBean.MacroBean macro = dataBean.macro;
        if (!TextUtils.isEmpty(macro.interactiveMacro) && !TextUtils.isEmpty(dataBean.clickMacro) && !TextUtils.isEmpty(dataBean.shakeMacro)) {
            YYLog.logD(TAG_POSITION, "@2开始点击类型替换，点击类型宏:" + interactionListener.getAnimType());
            if (2 == interactionListener.getAnimType()) {
                urlTemp = urlTemp.replace(macro.interactiveMacro, dataBean.shakeMacro);
            } else {
                urlTemp = urlTemp.replace(macro.interactiveMacro, dataBean.clickMacro);
            }
        }
        //点击坐标、摇一摇坐标替换
        urlTemp = replaceClickCoords(urlTemp);

        if (2 == interactionListener.getAnimType()) {
            if (!TextUtils.isEmpty(macro.accXMacro) && !TextUtils.isEmpty(macro.accYMacro) && !TextUtils.isEmpty(macro.accZMacro)) {
                int x = (int) (interactionListener.getPaddingTop() * 100);
                int y = (int) (interactionListener.getRatioX() * 100);
                int z = (int) (interactionListener.getRatioY() * 100);
                if (x == 0 && y == 0 && z == 0) {
                    x = -999;
                    y = -999;
                    z = -999;
                }
                YYLog.logD(TAG_POSITION, "@11 x加速度:" + x + " y加速度:" + y + " z加速度:" + z);
                urlTemp = urlTemp.replace(macro.accXMacro, String.valueOf(x));
                urlTemp = urlTemp.replace(macro.accYMacro, String.valueOf(y));
                urlTemp = urlTemp.replace(macro.accZMacro, String.valueOf(z));
            }
        }

        //点击类型为点击，oppo渠道，需要把类型宏设置为点击宏，把加速度宏等替换为空字符串
        if (2 != interactionListener.getAnimType() && "oppo".equals(getChannelName())) {
            urlTemp = urlTemp.replace(macro.accXMacro, "");
            urlTemp = urlTemp.replace(macro.accYMacro, "");
            urlTemp = urlTemp.replace(macro.accZMacro, "");
            urlTemp = urlTemp.replace(macro.interactiveMacro, dataBean.clickMacro);
        }

        YYLog.logD(TAG_POSITION, "@12 替换后url:" + urlTemp);
        return urlTemp;
    }

    @Override
    public String getChannelName() {
        return dataBean == null ? "" : dataBean.channel;
    }

    @Override
    public void setPrice(int price) {
        super.setPrice(price);
        //上报竞价成功
        YYLog.logD(TAG_NATIVE_AD, "biddingSuccess price:" + price);
        if (dataBean != null &&
                dataBean.trackers != null &&
                dataBean.trackers.biddingSuccessUrls != null &&
                !(dataBean.trackers.biddingSuccessUrls.size() == 0)) {
            for (String url : dataBean.trackers.biddingSuccessUrls) {
                YYLog.logD(TAG_NATIVE_AD, "biddingSuccess before: " + url);
                final String realUrl = buildShowUrl(url);
                if (TextUtils.isEmpty(realUrl)) {
                    continue;
                }
                String processUrl = replaceBidMacros(realUrl, price, true, 0);
                YYLog.logD(TAG_NATIVE_AD, "biddingSuccess after: " + processUrl);
                reportGetEvent(processUrl, "biddingSuccess", getHeaders());
            }
        }
    }

    @Override
    public String getAdMarkup() {
        return dataBean.extraParam;
    }

    @Override
    public String buildShowUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return encodeParam(url);
    }

    @Override
    public String replaceMacro(String url, int winPrice) {
        return buildShowUrl(url);
    }

    @Override
    public String buildImageUrl(String url) {
        return buildShowUrl(url);
    }

    @Override
    public void reportEvent(int price, int reason, String msg) {
        if (dataBean != null &&
                dataBean.trackers != null &&
                dataBean.trackers.biddingFailUrls != null &&
                !(dataBean.trackers.biddingFailUrls.size() == 0)) {
            YYLog.logD(TAG_NATIVE_AD, "biddingFail cp:" + getChannelName());
            for (String url : dataBean.trackers.biddingFailUrls) {
                YYLog.logD(TAG_NATIVE_AD, "biddingFail before: " + url);
                final String realUrl = buildShowUrl(url);
                if (TextUtils.isEmpty(realUrl)) {
                    continue;
                }
                String processUrl = replaceBidMacros(realUrl, price, false, reason);
                YYLog.logD(TAG_NATIVE_AD, "biddingFail after: " + processUrl);
                reportGetEvent(processUrl, "biddingFail", getHeaders());
            }
        } else {
            YYLog.logD(TAG_NATIVE_AD, "biddingFail cp:" + getChannelName() + " 连接为空: ");
        }
    }

    @Override
    public int getAdStyle() {
        if (dataBean != null) {
            if (dataBean.materials != null && dataBean.materials.size() > 0) {
                return dataBean.materials.get(0).adStyle;
            }
        }
        return super.getAdStyle();
    }

    @Override
    public String getTrackUrl() {
        if (dataBean == null || dataBean.appInfos == null || dataBean.appInfos.isEmpty() || dataBean.appInfos.get(0) == null) {
            return null;
        }
        return dataBean.appInfos.get(0).trackUrl;
    }

    @Override
    public String getSourceName() {
        return dataBean == null ? null : dataBean.sourceName;
    }

    @Override
    public long getTotalDuration() {
        if (dataBean == null || dataBean.materials == null || dataBean.materials.size() == 0 || dataBean.materials.get(0) == null) {
            return 0;
        }
        return dataBean.materials.get(0).durationMs;
    }

    @Override
    public String getBeforeUrl() {
        if (dataBean == null || dataBean.materials == null || dataBean.materials.size() == 0 || dataBean.materials.get(0) == null) {
            return null;
        }
        return dataBean.materials.get(0).beforeUrl;
    }

    @Override
    public int getBidType() {
        if (dataBean == null) {
            return 0;
        }
        YYLog.logD(TAG_NATIVE_AD, "isBiddingAd(): " + isBiddingAd2());
        YYLog.logD(TAG_NATIVE_AD, "yydsp cp" + getChannelName() + " banner bidding刷新时间: " + dataBean.biddingRefreshTime);
        if (isBiddingAd2() && dataBean.biddingRefreshTime > 0) {
            YYLog.logD(TAG_NATIVE_AD, "yydsp cp" + getChannelName() + " banner bidding刷新时间: " + dataBean.biddingRefreshTime);
            return dataBean.biddingRefreshTime;
        }
        YYLog.logD(TAG_NATIVE_AD, "yydsp cp" + getChannelName() + " banner 刷新时间: " + dataBean.refreshTime);
        return dataBean.refreshTime;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public int getAdFormat() {
        return 0;
    }

    @Override
    public int getOrientation() {
        return 0;
    }

    @Override
    public void performBehavior(Activity activity, int behavior) {
        super.performBehavior(activity, behavior);
        if (dataBean != null && dataBean.trackers != null && dataBean.trackers.viewClickUrls != null) {
            //上报原点击链接
            for (String url : dataBean.trackers.viewClickUrls) {
                YYLog.logD(TAG_NATIVE_AD, "onAdViewClick before: " + url);
                final String realUrl = buildClickUrl(url);
                if (TextUtils.isEmpty(realUrl)) {
                    continue;
                }
                YYLog.logD(TAG_NATIVE_AD, "onAdViewClick after: " + realUrl);
                reportGetEvent(realUrl, "ViewClick", getHeaders());
            }

            reportInteraction();
        }
    }

    //上报互动行为
    private void reportInteraction() {
        if (AdManager.getInstance().getConfigManager().isXhlyEnabled()) {
            if (!"xhlyapi".equals(getChannelName())) {
                return;
            }
        } else {
            if (!"xxlyapi".equals(getChannelName())) {
                return;
            }
        }
        if (interactionListener == null || TextUtils.isEmpty(dataBean.reportUrl)) {
            return;
        }
        final String reportUrl = dataBean.reportUrl;
        AdClickInfo info = new AdClickInfo();
        info.width = String.valueOf(interactionListener.getWidth());
        info.height = String.valueOf(interactionListener.getHeight());
        info.downX = String.valueOf((int) interactionListener.getPaddingBottom());
        info.downY = String.valueOf((int) interactionListener.getMaxScale());
        info.upX = String.valueOf((int) interactionListener.getPivotRatio());
        info.upY = String.valueOf((int) interactionListener.getMinScale());
        info.clickElement = getTitle();
        Map<String, String> queryPairs = parseQueryParams(reportUrl);
        if (queryPairs.containsKey("sid") && !TextUtils.isEmpty(queryPairs.get("sid"))) {
            info.sid = queryPairs.get("sid");
        }
        if (queryPairs.containsKey("creative_id") && !TextUtils.isEmpty(queryPairs.get("creative_id"))) {
            info.creativeId = queryPairs.get("creative_id");
        }
        DspReporter.reportClick(reportUrl, getHeaders(), info);
    }

    private String getUserAgent() {
        return dataBean == null ? "" : dataBean.userAgent;
    }

    public static Map<String, String> parseQueryParams(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        try {
            int index = query.indexOf("&");
            query = query.substring(index);
            String[] pairs = query.split("&");

            for (String pair : pairs) {
                int idx = pair.indexOf("=");
                String key = idx > 0 ? pair.substring(0, idx) : pair;
                if (key.contains("+")) {
                    key = key.replace("+", " ");
                }
                String value = idx > 0 && pair.length() > idx + 1 ? pair.substring(idx + 1) : null;
                if (value != null && value.contains("+")) {
                    value = value.replace("+", " ");
                }
                map.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 替换坐标等信息为真实值
     */
    private String replaceClickCoords(String originUrl) {
        if (TextUtils.isEmpty(originUrl)) {
            return "";
        }
        if (dataBean != null && dataBean.macro != null && interactionListener != null) {
            YYLog.logD(TAG_POSITION, "@3坐标替换前url:" + originUrl + " ClickType:" + interactionListener.getAnimType());
            DspAdResponse.Data.AdDataBean.MacroBean macro = dataBean.macro;
            if (2 == interactionListener.getAnimType()) {
                YYLog.logD(TAG_POSITION, "@4摇一摇类型  replaceShakeMacro" + dataBean.shakeMode);
                if (dataBean.shakeMode != 0) {
                    if (!"oppo".equals(getChannelName())) {
                        YYLog.logD(TAG_POSITION, "@5 摇一摇类型，需要宏替换");
                        //需要宏替换的
                        String shakeValue;
                        if (dataBean.shakeMode == 1) {
                            shakeValue = "-999";
                        } else if (dataBean.shakeMode == 3) {
                            shakeValue = "";
                        } else {
                            shakeValue = "0";
                        }
                        if ("kdxf".equals(getChannelName())) {
                            shakeValue = "";
                        }
                        if (!TextUtils.isEmpty(macro.downXMacro)) {
                            originUrl = originUrl.replace(macro.downXMacro, shakeValue);
                        }
                        if (!TextUtils.isEmpty(macro.downYMacro)) {
                            originUrl = originUrl.replace(macro.downYMacro, shakeValue);
                        }
                        if (!TextUtils.isEmpty(macro.upXMacro)) {
                            originUrl = originUrl.replace(macro.upXMacro, shakeValue);
                        }
                        if (!TextUtils.isEmpty(macro.upYMacro)) {
                            originUrl = originUrl.replace(macro.upYMacro, shakeValue);
                        }
                        YYLog.logD(TAG_POSITION, "@6摇一摇替换坐标后url：" + originUrl);
                    }
                }

            } else if (interactionListener.getPaddingBottom() == 0 && interactionListener.getMaxScale() == 0 && interactionListener.getPivotRatio() == 0 && interactionListener.getMinScale() == 0) {
                YYLog.logD(TAG_POSITION, "@7点击类型未取到坐标");
                if (dataBean.clickMode != 0) {
                    YYLog.logD(TAG_POSITION, "@8");
                    String clickValue;
                    if (dataBean.clickMode == 1) {
                        clickValue = "-999";
                    } else if (dataBean.clickMode == 3) {
                        clickValue = "";
                    } else {
                        clickValue = "0";
                    }
                    if (!TextUtils.isEmpty(macro.downXMacro)) {
                        YYLog.logD(TAG_POSITION, "点击替换坐标前url：" + originUrl);
                        originUrl = originUrl.replace(macro.downXMacro, clickValue);
                    }
                    if (!TextUtils.isEmpty(macro.downYMacro)) {
                        originUrl = originUrl.replace(macro.downYMacro, clickValue);
                    }
                    if (!TextUtils.isEmpty(macro.upXMacro)) {
                        originUrl = originUrl.replace(macro.upXMacro, clickValue);
                    }
                    if (!TextUtils.isEmpty(macro.upYMacro)) {
                        originUrl = originUrl.replace(macro.upYMacro, clickValue);
                        YYLog.logD(TAG_POSITION, "点击替换坐标后url：" + originUrl);
                    }
                }
            } else {
                YYLog.logD(TAG_POSITION, "@9正常点击类型");
                if (!TextUtils.isEmpty(macro.downXMacro)) {
                    originUrl = originUrl.replace(macro.downXMacro, isIntegerCoordChannel(getChannelName()) ? String.valueOf((int) interactionListener.getPaddingBottom()) : String.valueOf(interactionListener.getPaddingBottom()));
                }
                if (!TextUtils.isEmpty(macro.downYMacro)) {
                    originUrl = originUrl.replace(macro.downYMacro, isIntegerCoordChannel(getChannelName()) ? String.valueOf((int) interactionListener.getMaxScale()) : String.valueOf(interactionListener.getMaxScale()));
                }
                if (!TextUtils.isEmpty(macro.upXMacro)) {
                    originUrl = originUrl.replace(macro.upXMacro, isIntegerCoordChannel(getChannelName()) ? String.valueOf((int) interactionListener.getPivotRatio()) : String.valueOf(interactionListener.getPivotRatio()));
                }
                if (!TextUtils.isEmpty(macro.upYMacro)) {
                    originUrl = originUrl.replace(macro.upYMacro, isIntegerCoordChannel(getChannelName()) ? String.valueOf((int) interactionListener.getMinScale()) : String.valueOf(interactionListener.getMinScale()));
                }
            }
            YYLog.logD(TAG_POSITION, "@10 替换坐标后url:" + originUrl);
        }
        return originUrl;
    }

    /**
     * 替换竞价相关宏（回传价格、失败原因）
     */
    private String replaceBidMacros(String url, int price, boolean isSuccess, int reason) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (dataBean == null) {
            return url;
        }
        DspAdResponse.Data.AdDataBean.MacroBean macro = dataBean.macro;
        //竞价结果宏：1表示成功，2表示失败
        if (macro != null && !TextUtils.isEmpty(macro.resultMacro)) {
            url = url.replace(macro.resultMacro, String.valueOf(isSuccess ? 1 : 2));
        }
        if ("qhapi".equals(getChannelName())) {
            if (isSuccess) {
                String encryptedPrice = PriceCalculator.encryptPriceEcb(price, "YOUR_QHAPI_PRICE_KEY");
                if (encryptedPrice != null) {
                    url = url.replace("${AUCTION_PRICE}", encryptedPrice);
                }
            }
        } else if ("kdxf".equals(getChannelName())) {
            url = url.replace("__TYPE__", isSuccess ? "100" : "101");
        } else if ("pdd".equals(getChannelName())) {
            if(AdSdk.config.debug){
                YYLog.logD("pddBidding", "拼多多竞价成功，拼多多上报价格: " + price);
            }
            //将上报价格转成AES加密的16进制字符串
            url = url.replace("%%PRICE%%", encryptPrice(String.valueOf(price)));
        }
        else if("zyghapi".equals(getChannelName())){ // 回调数据的__TYPE__标志：1是竞得，2是未竞得
            if(isSuccess){
                url = url.replace("__TYPE__", "1");
            }else{
                url = url.replace("__TYPE__", "2");
            }
        }
        else if("bx".equals(getChannelName())){
            url = url.replace("__bid_price_plain__", String.valueOf(price));
            // 替换 __bid_price__ --> bid_price 字段
            url = url.replace("__bid_price__", dataBean.bidPriceStr);
            // 替换 __bid_id__ --> bid_id 字段
            url = url.replace("__bid_id__", dataBean.bidId);
            //失败宏，竞价未成功
            if (!isSuccess) {
                if (reason != 0) {
                    url = url.replace("__TYPE__", "106");
                } else {
                    url = url.replace("__TYPE__", "101");
                }
            }
        }else if("jixin".equals(getChannelName())){
            int code = 0;
            String errorMsg = "";
            try {
                if(reason == 1){
                    errorMsg = URLEncoder.encode("low_price", "UTF-8");
                }else{
                    code = 4;
                    errorMsg = URLEncoder.encode("tiem_out", "UTF-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            url = url.replace("__fail_code__", String.valueOf(code))
                     .replace("__fail_msg__", errorMsg);
        }

        //失败原因宏
        if (!isSuccess) {
            if (macro != null) {
                String newMacro;
                if(reason == 2){
                    newMacro = dataBean.timeoutValue;
                }else {
                    if ("qhapi".equals(getChannelName())) {
                        newMacro = dataBean.failValue + "_" + price;
                    }else {
                        newMacro = dataBean.failValue;
                    }
                }
                url = url.replace(macro.failMacro, newMacro);
            }
        }
        return url;
    }

    /**
     * 是否为竞价广告
     *
     * @return true是，false不是
     */
    private boolean isBiddingAd2() {
        return dataBean != null && dataBean.bidType == 2;
    }

    /**
     * 是否以整数上报点击坐标
     */
    private boolean isIntegerCoordChannel(String channelName) {
        if("yj".equals(channelName) || "bx".equals(channelName) || "oppo".equals(channelName)){
            return true;
        }
        return dataBean != null && dataBean.linkType == 1;
    }

    /**
     * 加密上报竞价价格（AES/ECB/PKCS5Padding），结果为16进制字符串，失败返回"0"
     */
    private String encryptPrice(String price){
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKey = new SecretKeySpec(AES_KEY.getBytes(), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encryptedBytes = cipher.doFinal(price.getBytes());
            return AdCryptoUtils.bytesToHex(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

}
