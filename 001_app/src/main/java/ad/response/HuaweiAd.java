/*
 * Adapts one ad entry from a parsed AdResponse, held by the base class as dataBean, to the
 * BaseNativeAd interface so the rest of the SDK can render it, check its expiry and price it in
 * bidding. Getters read fields from dataBean.metaData, URL-decoding text fields and falling back
 * to null, empty strings or zero when any link in the chain is missing. Tracking scans
 * dataBean.monitors for the entry whose eventType matches a lifecycle event, fills its URL
 * placeholders through encodeParam with values from interactionListener, and sends each URL
 * through reportGetEvent. Bid outcome URLs go out from setPrice on a win and from reportEvent on a
 * loss. The listener factories at the end return fresh callback objects that fire the remaining
 * monitors.
 */
package ad.response;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.ad.R;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;
import com.evveza.thirdparty.api.model.ApiAppInfo;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.sdk.api.core.nativead.BaseNativeAd;
import ad.sdk.thirdparty.api.util.StringUtil;
import ad.platform.util.AdCpUtils;
import ad.sdk.callback.AdEventListener;
import ad.sdk.callback.AdStateListener;
import ad.sdk.callback.DownloadListener2;
import ad.sdk.callback.VideoPlayListener;

public class HuaweiAd extends BaseNativeAd<AdResponse, AdResponse.SlotAds.AdContent> {
    /**
     * Tag for the YYLog debug lines written by the bidding methods.
     */
    private static final String TAG = "HWApi";

    /**
     * Returns metaData.title URL-decoded as UTF-8, so "Big%20Sale+Now" becomes "Big Sale Now".
     * Missing data or an empty title gives null, while a title that fails to decode gives an empty
     * string, so callers must handle both.
     */
    @Override
    public String getDesc() {
        if (dataBean == null || dataBean.metaData == null || TextUtils.isEmpty(dataBean.metaData.title)) {
            return null;
        }
        String title = "";

        try {
            title = URLDecoder.decode(dataBean.metaData.title, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    /**
     * Takes slotId from the first multiAds entry of nativeAd rather than from dataBean; an absent
     * or empty list gives an empty string, never null.
     */
    @Override
    public String getId() {
        if(nativeAd!=null&&nativeAd.multiAds!=null&&nativeAd.multiAds.size()>0) {
            return nativeAd.multiAds.get(0).slotId;
        }
        return "";
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public int getBidType() {
        return 0;
    }

    /**
     * Scales dataBean.price by 100 and the int cast truncates, so if price carries fractions, 1.5
     * yields 150 and 0.019 yields 1. setPrice also falls back to this value when the second price
     * is not positive.
     */
    @Override
    public int getEcpm() {
        if (dataBean == null) {
            return 0 ;
        }
        return (int) (dataBean.price * 100);
    }

    @Override
    public int getOrientation() {
        return R.mipmap.yyad_logo_splash_hw;
    }

    @Override
    public String getButtonText() {
        return null;
    }

    /**
     * Prefers apkInfo.url and uses secondUrl only when the first is null or empty. The result can
     * still be null or empty if secondUrl is too, whereas a missing apkInfo gives an empty string.
     */
    @Override
    public String getFollowUrl() {
        if (dataBean != null && dataBean.metaData != null && dataBean.metaData.apkInfo != null) {
            String clickUrl = dataBean.metaData.apkInfo.url;
            if (TextUtils.isEmpty(clickUrl))
                clickUrl = dataBean.metaData.apkInfo.secondUrl;
            return clickUrl;
        }
        return "";
    }


    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public String getIconUrl() {
        if (dataBean != null && dataBean.metaData != null && dataBean.metaData.apkInfo != null) {
            return dataBean.metaData.apkInfo.appIcon;
        }
        return "";
    }

    @Override
    public int getInteractionType() {
        return R.mipmap.yyad_logo_com_hw;
    }

    @Override
    public int getRenderType() {
        return R.mipmap.yyad_icon_huawei;
    }

    /**
     * Reports the "userclose" monitor URLs. The scan skips entries of that type whose urls list is
     * null and keeps looking, but returns after the first entry that has a list, so later entries
     * of the same type are never reported. Empty URLs inside the list are dropped before
     * encodeParam fills their placeholders.
     */
    @Override
    public void onAdClose() {
        if(dataBean==null||dataBean.monitors==null) {
            return;
        }
        for(AdResponse.SlotAds.AdContent.MonitorEvent monitorEvent : dataBean.monitors){
            if("userclose".equals(monitorEvent.eventType)){
                if(monitorEvent.urls==null){
                    continue;
                }
                for(String url : monitorEvent.urls){
                    if(TextUtils.isEmpty(url)){
                        continue;
                    }
                    reportGetEvent(encodeParam(url), "onAdClose", getReportParams());
                }
                return;
            }
        }
    }

    /**
     * Builds the landing URL from metaData.intent. An intent starting with the fixed landing-page
     * scheme prefix is returned undecoded, keeping its percent-escapes as sent. Any other intent
     * is URL-decoded. A decoding failure leaves the empty string, as does a missing or empty
     * intent.
     */
    @Override
    public String getLandingUrl() {
        String clickUrl = "";
        if (dataBean != null && dataBean.metaData != null && !TextUtils.isEmpty(dataBean.metaData.intent)) {
            if (dataBean.metaData.intent.startsWith("hwpps://landingpage")) {
                clickUrl = dataBean.metaData.intent;
            } else {

                try {
                    clickUrl = URLDecoder.decode(dataBean.metaData.intent, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return clickUrl;
    }

    /**
     * Returns metaData.clickUrl as stored, which may be null; the empty string appears only when
     * dataBean or metaData is missing.
     */
    @Override
    public String getDeepLinkUrl() {
        if (dataBean != null && dataBean.metaData != null) {
            return dataBean.metaData.clickUrl;
        }
        return "";
    }

    /**
     * The view argument is not read. Binding only fires the "imp" monitor URLs with the same
     * first-matching-entry scan as onAdClose, and nothing here prevents a second call from
     * reporting the impression again.
     */
    @Override
    public void bindView(View sourceView) {
        if(dataBean==null||dataBean.monitors==null) {
            return;
        }
        for(AdResponse.SlotAds.AdContent.MonitorEvent monitorEvent : dataBean.monitors){
            if("imp".equals(monitorEvent.eventType)){
                if(monitorEvent.urls==null){
                    continue;
                }
                for(String url : monitorEvent.urls){
                    if(TextUtils.isEmpty(url)){
                        continue;
                    }
                    reportGetEvent(encodeParam(url), "onAdViewExposed", getReportParams());
                }
                return;
            }
        }
    }

    @Override
    public int getSlotIndex() {
        return 0;
    }

    /**
     * Both size getters read the first imageInfos entry, not videoInfo, so with no images the
     * height and width are both 0.
     */
    @Override
    public int getVideoHeight() {
        if (dataBean != null && dataBean.metaData != null && dataBean.metaData.imageInfos != null  && dataBean.metaData.imageInfos.size() > 0) {
            return dataBean.metaData.imageInfos.get(0).height;
        }
        return 0;
    }

    @Override
    public String getAdMarkup() {
        return null;
    }

    @Override
    public int getVideoWidth() {
        if (dataBean != null && dataBean.metaData != null && dataBean.metaData.imageInfos != null && dataBean.metaData.imageInfos.size() > 0) {
            return dataBean.metaData.imageInfos.get(0).width;
        }
        return 0;
    }

    /**
     * Uses the same decoding rules as getDesc but reads metaData.label: null for missing data,
     * empty string when decoding fails.
     */
    @Override
    public String getTitle() {
        if (dataBean == null || dataBean.metaData == null || TextUtils.isEmpty(dataBean.metaData.label)) {
            return null;
        }
        String title = "";
        try {
            title = URLDecoder.decode(dataBean.metaData.label, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    @Override
    public String buildShowUrl(String showUrl) {
        return null;
    }

    @Override
    public int getAdFormat() {
        return 0;
    }

    @Override
    public String buildClickUrl(String clickUrl) {
        return null;
    }

    @Override
    public String buildImageUrl(String url) {
        return null;
    }

    /**
     * Ages the ad from createTime. When bridgeSlot.place is 6 the ad stays valid for 5,000,000 ms,
     * about 83 minutes; otherwise it stays valid for 1,200,000 ms, which is 20 minutes. For
     * example, an ad created 25 minutes ago is expired unless its slot place is 6.
     */
    @Override
    public boolean isValid() {
        if (bridgeSlot !=null &&bridgeSlot.place == 6) {
            return System.currentTimeMillis() - this.createTime < 5000000;
        }
        return System.currentTimeMillis() - this.createTime < 1200000;
    }

    @Override
    public boolean isRedirectEnabled() {
        return false;
    }

    @Override
    public String getBeforeUrl() {
        return null;
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public int getAdLevel() {
        return 0;
    }

    /**
     * The same channel string is passed as the first ApiAppInfo argument in getAppInfo.
     */
    @Override
    public String getChannelName() {
        return "huaweiapi";
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    /**
     * The video URL and duration come from metaData.videoInfo, giving "" and 0 when it is missing.
     */
    @Override
    public String getVideoUrl2() {
        if (dataBean != null && dataBean.metaData != null && dataBean.metaData.videoInfo != null) {
            return dataBean.metaData.videoInfo.downloadUrl;
        }
        return "";
    }

    @Override
    public long getTotalDuration() {
        if (dataBean != null && dataBean.metaData != null && dataBean.metaData.videoInfo != null) {
            return dataBean.metaData.videoInfo.duration;
        }
        return 0;
    }

    /**
     * Returns 0 when there is no dataBean or isEmptyContent() reports true, 2 for creativeType 6,
     * 9, 11 or 106, and 1 for any other creative type. For example, creativeType 9 yields 2 and
     * creativeType 3 yields 1.
     */
    @Override
    public int getMaterialType() {
        if(dataBean == null || isEmptyContent()){
            return 0;
        }
        if(dataBean.creativeType == 6  || dataBean.creativeType == 9 || dataBean.creativeType == 11 || dataBean.creativeType == 106){
            return 2;
        }
        return 1;
    }

    /**
     * Copies each imageInfos url into a new list in order, without filtering null or empty
     * entries. When there are no images it returns a new empty list rather than null, so callers
     * need no null check.
     */
    @Override
    public List<String> getImageUrls() {
        if (dataBean != null && dataBean.metaData != null && dataBean.metaData.imageInfos != null && dataBean.metaData.imageInfos.size() > 0) {
            List<String> urls = new ArrayList<>();
            for (AdResponse.SlotAds.AdContent.MetaData.ImageInfo imageInfo : dataBean.metaData.imageInfos) {
                urls.add(imageInfo.url);
            }
            return urls;
        }

        return new ArrayList<>();
    }

    /**
     * Builds an ApiAppInfo from metaData.apkInfo and returns null when apkInfo is missing. The app
     * name and description are decoded in one try block, so if decoding appName throws, desc is
     * never decoded and both stay empty.
     */
    @Override
    public ApiAppInfo getAppInfo() {
        if (dataBean == null || dataBean.metaData == null || dataBean.metaData.apkInfo == null) {
            return null;
        }
        String versionName = dataBean.metaData.apkInfo.developerName;
        String accountName = dataBean.metaData.apkInfo.versionName;
        String permissionUrl = dataBean.metaData.apkInfo.permissionUrl;
        String privacyUrl = dataBean.metaData.privacyUrl;
        String introduceUrl = dataBean.metaData.apkInfo.detailUrl;
        String name = "";
        String desc = "";
        try {
            name = URLDecoder.decode(dataBean.metaData.apkInfo.appName, "UTF-8");
            desc = URLDecoder.decode(dataBean.metaData.apkInfo.appDesc, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String permissionPageUrl = permissionUrl;
        // Each permission becomes a map entry keyed by its decoded label. Entries whose label is
        // missing or decodes to empty are skipped, and a duplicate label overwrites the earlier
        // entry in the HashMap.
        Map<String, String> permissions = new HashMap<>();
        if (dataBean.metaData.apkInfo.permissions != null) {
            for (AdResponse.SlotAds.AdContent.MetaData.ApkInfo.PermissionInfo permission : dataBean.metaData.apkInfo.permissions) {
                String title = "";
                String content = "";
                try {
                    if (!TextUtils.isEmpty(permission.permissionLabel)) {
                        title = URLDecoder.decode(permission.permissionLabel, "UTF-8");
                    }
                    if(TextUtils.isEmpty(title)){
                        continue;
                    }
                    // When groupDesc is absent or decodes to empty, the description falls back to
                    // StringUtil.getPermissionDesc of the label.
                    if (!TextUtils.isEmpty(permission.groupDesc)) {
                        content = URLDecoder.decode(permission.groupDesc, "UTF-8");
                    }
                    if(TextUtils.isEmpty(content)){
                        content = StringUtil.getPermissionDesc(title);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(TextUtils.isEmpty(title)){
                        continue;
                    }
                    if(TextUtils.isEmpty(content)){
                        content = StringUtil.getPermissionDesc(title);
                    }
                }
                permissions.put(title, content);
            }
        }
        // Completes ApiAppInfo with detailUrl as the introduce URL, the decoded appDesc as the
        // introduce text, and apkInfo.fileSize as the package size.
        ApiAppInfo appInfo = new ApiAppInfo("huaweiapi", name, versionName, accountName, permissionPageUrl, privacyUrl, dataBean.metaData.apkInfo.packageName, permissions);
        appInfo.setIntroduceUrl(introduceUrl);
        appInfo.setIntroduceText(desc);
        appInfo.setApkSize(dataBean.metaData.apkInfo.fileSize);
        return appInfo;
    }

    @Override
    public String getAppName2() {
        return null;
    }

    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public String getPackageName2() {
        return null;
    }

    @Override
    public String getTrackUrl() {
        return null;
    }

    /**
     * Maps interactionType 2 or 5 to behavior 13 and any other value to 10. It returns 0 only when
     * dataBean is absent.
     */
    @Override
    public int getBehavior() {
        if (dataBean == null) {
            return 0;
        }
        if(dataBean.interactionType == 2 || dataBean.interactionType == 5){
            return 13;
        }
        return 10;
    }

    @Override
    public String formatUrl(String target, long downPosition, long upPosition) {
        return null;
    }

    @Override
    public String replaceMacro(String expression, int price) {
        return null;
    }

    @Override
    public String getEndCardUrl() {
        return null;
    }

    /**
     * Fills the placeholder macros in a tracking URL with values read from interactionListener.
     * String.replace substitutes every occurrence and leaves URLs without the macros unchanged; a
     * null or empty URL becomes "". When getAnimType() is 2, only width, height, density and
     * __HW_SLD__ are filled, with 2 for the last, so any down/up coordinate and time macros stay
     * literal. Otherwise those are filled too and __HW_SLD__ becomes 0. For example, width 1080
     * turns "w=__HW_W__" into "w=1080".
     */
    @Override
    public String encodeParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        boolean isClick = interactionListener.getAnimType() == 2;
        if (isClick) {
            url = url.replace("__HW_W__", interactionListener.getWidth() + "");
            url = url.replace("__HW_H__", interactionListener.getHeight() + "");
            url = url.replace("__HW_DENSITY__", String.valueOf(Util.Size.getDensity()));
            url = url.replace("__HW_SLD__", String.valueOf(2));

        } else {
            url = url.replace("__HW_W__", interactionListener.getWidth() + "");
            url = url.replace("__HW_H__", interactionListener.getHeight() + "");
            // The coordinate values are truncated by the int cast, so 12.7 is sent as 12.
            url = url.replace("__HW_DOWN_X__", String.valueOf((int) interactionListener.getPaddingBottom()));
            url = url.replace("__HW_DOWN_Y__", String.valueOf((int) interactionListener.getMaxScale()));
            url = url.replace("__HW_UP_X__", String.valueOf((int) interactionListener.getPivotRatio()));
            url = url.replace("__HW_UP_Y__", String.valueOf((int) interactionListener.getMinScale()));
            url = url.replace("__HW_DOWN_TIME__", interactionListener.getDurationMillis() + "");
            url = url.replace("__HW_UP_TIME__", interactionListener.getDelayMillis() + "");
            url = url.replace("__HW_DENSITY__", String.valueOf(Util.Size.getDensity()));
            url = url.replace("__HW_SLD__", String.valueOf(0));
        }
        return url;
    }

    /**
     * Stores the price through the base class first. Then, if the win notice URL nurl is present,
     * it replaces every AUCTION_LOSS macro with 0 and sends the URL once through reportGetEvent;
     * no other substitution is made on nurl.
     */
    @Override
    public void setPrice(int price) {
        super.setPrice(price);
        YYLog.logD(TAG, "竞价成功,价格：" + getEcpm() + "，排名第二的价格:" + price);
        if (dataBean != null && dataBean.nurl != null && !TextUtils.isEmpty(dataBean.nurl)) {
            if (price <= 0) {
                price =  getEcpm() ;
            }
            YYLog.logD(TAG, "biddingSuccess before: " + dataBean.nurl);
            String nurl = dataBean.nurl;
            String js = nurl.replace("AUCTION_LOSS","0");
            YYLog.logD(TAG, "biddingSuccess after: " + js);
            reportGetEvent(js, "biddingSuccess", getReportParams());
        }
    }

    /**
     * Sends the loss notice lurl after replaceAuctionMacros fills it, using price as the winning
     * price and reason to choose the loss code. Nothing is sent when lurl is null or empty.
     */
    @Override
    public void reportEvent(int price, int reason, String winEcpmCur) {
        YYLog.logD(TAG, "biddingFail price:" + price);
        if (dataBean != null && dataBean.lurl != null && !TextUtils.isEmpty(dataBean.lurl)) {
            YYLog.logD(TAG, "biddingFail before: " + dataBean.lurl);
            String js = replaceAuctionMacros(dataBean.lurl, reason, price,  winEcpmCur);
            YYLog.logD(TAG, "biddingFail after: " + js);
            reportGetEvent(js, "biddingFail", getReportParams());
        }
    }

    /**
     * Fills loss-notice macros. AUCTION_LOSS becomes 103 when reason is 1 and 102 otherwise,
     * AUCTION_PRICE becomes AdCpUtils.formatPrice(winEcpm), and AUCTION_CURRENCY is always CNY.
     * AUCTION_CP_ID is replaced only when winEcpmCur is non-empty, otherwise the literal macro
     * stays in the URL. For example, reason 1 with an empty winEcpmCur yields AUCTION_LOSS=103 and
     * an unreplaced AUCTION_CP_ID.
     */
    public String replaceAuctionMacros(String lurl, int reason, int winEcpm, String winEcpmCur) {
        int loseCode = 102;
        if (reason == 1) {
            loseCode = 103;
        }
        String winPrice = AdCpUtils.formatPrice(winEcpm);
        String auction_currency = "CNY";
        String lossStr = String.valueOf(loseCode);
        if (!TextUtils.isEmpty(winEcpmCur)){
            lurl = lurl.replace("AUCTION_CP_ID", AdCpUtils.getCpId(winEcpmCur));
        }
        lurl = lurl.replace("AUCTION_LOSS", lossStr);
        lurl = lurl.replace("AUCTION_PRICE", winPrice);
        lurl = lurl.replace("AUCTION_CURRENCY", auction_currency);
        return lurl;
    }

    /**
     * Runs the base-class behavior first and then reports the "click" monitor URLs, whatever
     * behavior value was passed. The break ends the scan after the first click entry with a
     * non-null list, like the return in the other monitor loops.
     */
    @Override
    public void performBehavior(Activity activity, int behavior) {
        super.performBehavior(activity, behavior);
        if (dataBean != null && dataBean.monitors != null) {
            //上报点击事件
            for (AdResponse.SlotAds.AdContent.MonitorEvent monitor : dataBean.monitors) {
                if ("click".equals(monitor.eventType)) {
                    if(monitor.urls==null){
                        continue;
                    }
                    for (String url : monitor.urls) {
                        if(TextUtils.isEmpty(url)){
                            continue;
                        }
                        String jumpUrl = encodeParam(url);
                        reportGetEvent(jumpUrl, "onAdViewClick", getReportParams());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Returns a new listener on each call. Only onAdComplete and onAdDismiss do work, reporting
     * the "intentSuccess" and "appOpen" monitors respectively; the other callbacks are no-ops.
     */
    @Override
    public AdEventListener getNativeSlot() {
        return new AdEventListener() {
            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdStart() {

            }

            @Override
            public void onAdComplete() {
                if(dataBean==null||dataBean.monitors==null) {
                    return;
                }
                for(AdResponse.SlotAds.AdContent.MonitorEvent monitorEvent : dataBean.monitors){
                    if("intentSuccess".equals(monitorEvent.eventType)){
                        if(monitorEvent.urls==null){
                            continue;
                        }
                        for(String url : monitorEvent.urls){
                            if(TextUtils.isEmpty(url)){
                                continue;
                            }
                            reportGetEvent(encodeParam(url), "onAppInstallByScheme", getReportParams());
                        }
                        return;
                    }
                }
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdReward() {

            }

            @Override
            public void onAdDismiss() {
                if(dataBean==null||dataBean.monitors==null) {
                    return;
                }
                for(AdResponse.SlotAds.AdContent.MonitorEvent monitorEvent : dataBean.monitors){
                    if("appOpen".equals(monitorEvent.eventType)){
                        if(monitorEvent.urls==null){
                            continue;
                        }
                        for(String url : monitorEvent.urls){
                            if(TextUtils.isEmpty(url)){
                                continue;
                            }
                            reportGetEvent(encodeParam(url), "onInvokeAppSuccessByScheme", getReportParams());
                        }
                        return;
                    }
                }
            }

            @Override
            public void onAdExpose() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdDestroy() {

            }
        };
    }

    /**
     * Returns a new video listener whose pause, resume, finish and mute-change callbacks each
     * report one monitor event type with the same first-match scan. The load, start, replay,
     * progress, error, mute and release callbacks report nothing.
     */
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
                if (dataBean == null || dataBean.monitors == null) {
                    return;
                }
                for (AdResponse.SlotAds.AdContent.MonitorEvent monitorEvent : dataBean.monitors) {
                    if ("playPause".equals(monitorEvent.eventType)) {
                        if (monitorEvent.urls == null) {
                            continue;
                        }
                        for (String url : monitorEvent.urls) {
                            if (TextUtils.isEmpty(url)) {
                                continue;
                            }
                            reportGetEvent(encodeParam(url), "onVideoPause", getReportParams());
                        }
                        return;
                    }
                }
            }

            @Override
            public void onResume() {
                if (dataBean == null || dataBean.monitors == null) {
                    return;
                }
                for (AdResponse.SlotAds.AdContent.MonitorEvent monitorEvent : dataBean.monitors) {
                    if ("playResume".equals(monitorEvent.eventType)) {
                        if (monitorEvent.urls == null) {
                            continue;
                        }
                        for (String url : monitorEvent.urls) {
                            if (TextUtils.isEmpty(url)) {
                                continue;
                            }
                            reportGetEvent(encodeParam(url), "onVideoResume", getReportParams());
                        }
                        return;
                    }
                }
            }

            @Override
            public void onReplay() {

            }

            @Override
            public void onProgress(long currentTime, long currentPlayTime, long position) {

            }

            @Override
            public void onFinish() {
                if (dataBean == null || dataBean.monitors == null) {
                    return;
                }
                for (AdResponse.SlotAds.AdContent.MonitorEvent monitorEvent : dataBean.monitors) {
                    if ("playEnd".equals(monitorEvent.eventType)) {
                        if (monitorEvent.urls == null) {
                            continue;
                        }
                        for (String url : monitorEvent.urls) {
                            if (TextUtils.isEmpty(url)) {
                                continue;
                            }
                            reportGetEvent(encodeParam(url), "onVideoFinish", getReportParams());
                        }
                        return;
                    }
                }
            }

            @Override
            public void onRelease() {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onMute() {

            }

            // The mute argument is not read, so every change reports the monitor regardless of
            // direction.
            @Override
            public void onMuteChanged(boolean mute) {
                if (dataBean == null || dataBean.monitors == null) {
                    return;
                }
                for (AdResponse.SlotAds.AdContent.MonitorEvent monitorEvent : dataBean.monitors) {
                    if ("playStart".equals(monitorEvent.eventType)) {
                        if (monitorEvent.urls == null) {
                            continue;
                        }
                        for (String url : monitorEvent.urls) {
                            if (TextUtils.isEmpty(url)) {
                                continue;
                            }
                            reportGetEvent(encodeParam(url), "onVideoPlay", getReportParams());
                        }
                        return;
                    }
                }
            }
        };
    }

    /**
     * Returns a new listener in which only onShow does work, reporting the "install" monitor URLs;
     * click, close and skip are no-ops.
     */
    @Override
    public AdStateListener getImageSpec() {
        return new AdStateListener() {
            @Override
            public void onShow() {
                if(dataBean==null||dataBean.monitors==null) {
                    return;
                }
                for(AdResponse.SlotAds.AdContent.MonitorEvent monitorEvent : dataBean.monitors){
                    if("install".equals(monitorEvent.eventType)){
                        if(monitorEvent.urls==null){
                            continue;
                        }
                        for(String url : monitorEvent.urls){
                            if(TextUtils.isEmpty(url)){
                                continue;
                            }
                            reportGetEvent(encodeParam(url), "onStartInstall", getReportParams());
                        }
                        return;
                    }
                }
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onSkip() {

            }
        };
    }

    /**
     * Returns a new download listener. onStartDownload reports the "downloadstart" monitor and
     * onCompleted reports the "download" monitor, while idle, cancel, progress and error report
     * nothing.
     */
    @Override
    public DownloadListener2 getCreativeSpec() {
        return new DownloadListener2() {
            @Override
            public void onDownloadIdle() {

            }

            @Override
            public void onDownloadCancel() {

            }

            @Override
            public void onStartDownload() {
                if(dataBean==null||dataBean.monitors==null) {
                    return;
                }
                for(AdResponse.SlotAds.AdContent.MonitorEvent monitorEvent : dataBean.monitors){
                    if("downloadstart".equals(monitorEvent.eventType)){
                        if(monitorEvent.urls==null){
                            continue;
                        }
                        for(String url : monitorEvent.urls){
                            if(TextUtils.isEmpty(url)){
                                continue;
                            }
                            reportGetEvent(encodeParam(url), "onDownloadCompleted", getReportParams());
                        }
                        return;
                    }
                }
            }

            @Override
            public void onProgress(int progress, long blockDownloadedLength) {

            }

            @Override
            public void onCompleted() {
                if(dataBean==null||dataBean.monitors==null) {
                    return;
                }
                for(AdResponse.SlotAds.AdContent.MonitorEvent monitorEvent : dataBean.monitors){
                    if("download".equals(monitorEvent.eventType)){
                        if(monitorEvent.urls==null){
                            continue;
                        }
                        for(String url : monitorEvent.urls){
                            if(TextUtils.isEmpty(url)){
                                continue;
                            }
                            reportGetEvent(encodeParam(url), "onDownloadCompleted", getReportParams());
                        }
                        return;
                    }
                }
            }

            @Override
            public void onError(int error, String msg) {

            }
        };
    }
}
