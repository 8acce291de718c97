package ad.banner.assembly;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lrz.coroutine.Dispatcher;
import com.evveza.common.YYLog;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ad.manager2.AdManager;
import ad.config.AdConfig;
import app.ad.item.AdContentGroup;
import app.ad.item.AdContentItem;
import ad.data.AdSession;
import ad.data.listener.view.AdItem;
import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import ad.constant.AdErrorCodes;
import app.layout.spec.LayoutSpec;
import ad.manager.AdLoadRequest;
import ad.manager.AdLoaderListener;
import ad.sdk.strategy.DynamicRequestStrategy;
import app.ad.constants.AbsPoolManager;
import ad.frequency.FailTimeController;
import ad.frequency.UserValueManager;
import ad.fill.strategy.AdFillStrategy;
import ad.fill.strategy.ChainedFillStrategy;
import ad.fill.strategy.OptimizeFillStrategy;
import app.ad.request.AdRequest;
import app.ad.base.AdRequestParams;
import ad.fullscreen3.CpcConfigManager;
import ad.fullscreen3.FullScreenAdChooser;
import ad.fullscreen3.FullScreenStrategy;
import ad.style.AdStyleUtil;
import ad.filter.manager.FilterManager;
import ad.sdk.core.report.AdEventReporter;
import app.ad.util.AdTypeNames;
import app.ad.util.AdUtils;
import app.ad.util.NoopLog;
import app.filter.AdFilter;
import app.ad.mix.read.support.ReadAdSupportHelper;
import ad.sdk.combine.template.combination.api.AdCombination;
import ad.core2.AdSdk;
import ad.sdk.core.AdRuntime;
import ad.config.bean.SiteConfig;
import app.config.store.CommerceAdManager;
import app.config.store.ConfigHolder;
import app.config.store.bidding.BidResult;
import app.config.store.bidding.BiddingManager;
import app.async.core.runner.TaskRunner;

/**
 * Most of the interface methods near the end forward to static helpers (BannerAdAssembler,
 * MultiAdHelper, PoolRules, PoolBalancer, ReadAdSupportHelper), passing this manager so they can
 * read its lists and configs. Each extra list tags its entries through extra.category: 3
 * interstitial template, 4 20:3 banner, 5 interstitial-only, 6 banner-only, 7 banner template. The
 * removeFrom helpers check that tag before scanning their list, so an ad whose tag does not match
 * stays in its list.
 */
public class AdPoolManager extends AbsPoolManager<AdItem> implements MultiAdHost, AdPool
        , BannerAdSupport, PoolRule {

    /**
     * Log tag passed to NoopLog.logVerbose together with tagOptimize, and tagCheck in
     * loadMixtureConfig. The above-cap message in onAdsReceived also goes to YYLog under this tag,
     * and that message is logged whether or not debug mode is on.
     */
    public final String tagPool = "YYReadPoolManager";

    //仅插屏可用广告池
    public final List<AdItem> insertOnlyPool = new ArrayList<>();

    //插屏模板(开屏)广告池
    public final List<AdItem> insertTemplatePool = new ArrayList<>();

    //仅Banner可用广告池
    public final List<AdItem> bannerOnlyPool = new ArrayList<>();

    //20:3 Banner广告池
    public final List<AdItem> banner2030Pool = new ArrayList<>();
    //仅Banner可用模板广告池
    public final List<AdItem> bannerTemplatePool = new ArrayList<>();

    /**
     * Banner mixture config, set by loadMixtureConfig from the ConfigHolder entry with siteId 5
     * and passed to fetchBannerList when fitBannerAd builds a combined banner; it stays null when
     * no such entry exists and is nulled again by release.
     */
    public SiteConfig bannerConfig;
    /**
     * Interstitial mixture config from the entry with siteId 15; fitInsertAd hands it to filterAds
     * when it tries a combined interstitial.
     */
    public SiteConfig insertConfig;
    /**
     * Splash config from the entry with siteId 1; fitInsertAd treats a null value, or a zero
     * readDuration plus exposureCount, as never using the splash template.
     */
    public SiteConfig splashConfig;

    /**
     * Raised by one for each ad that addToSharedPool takes and reset to 0 when startLoad sends a
     * level's requests; stopLoad reads it, and a value of 0 with nothing loaded makes it jump
     * straight to the next level.
     */
    public int shownCount; //当前层保价广告返回数量
    /**
     * Set through setPrevAdFullMode and passed to FullScreenAdChooser.compareAndDispatchAd; in
     * pickInsertOptimal a true value also forces every ad through the comparison branch, so no ad
     * gets its prices zeroed.
     */
    public boolean prevAdFullMode;
    /**
     * True while stopLoad keeps requesting to reach minCount. While it is set, needFillLowerLimit
     * returns false and stopLoad skips fitPreloadedAd; the end of a round in startLoad or stopLoad
     * clears it.
     */
    public boolean loadingAds = false;
    /**
     * Set by stopLoad once the lower limit is handled but UserValueManager still lacks values.
     * While it and an adapter are present, shouldFilterRequest narrows requests to providers that
     * need a value; it is cleared when a round ends.
     */
    public boolean dynamicFillFlag = false; //是否达到下限动态请求填充价格
    /**
     * Passed as the refresh time to fetchBannerList and getAdRefreshTime when a banner is
     * delivered; 0 until setBannerRefreshTime is called.
     */
    public int bannerRefreshTime = 0;
    /**
     * Counter behind nextOrder; it is only ever incremented, starting from 0.
     */
    private int requestRound;

    /**
     * Set by onSlotAdded when site 5 or 15 asks for ads. notifyStateChanged prepares an ad list
     * only for sites flagged here, and release clears both flags.
     */
    public boolean bannerRequested = false;
    public boolean insertRequested = false;
    public final String tagCheck = "CheckMixtureInfo";
    public final String tagOptimize = "OptimizeRequestAdapter";
    public final String tagGdtRepeat = "GDTRepeatAd";

    /**
     * Loads the site mixture configs immediately, so the banner, interstitial and splash configs
     * are in place before the first load whenever ConfigHolder already holds beans.
     */
    public AdPoolManager() {
        super();
        loadMixtureConfig();
    }

    private boolean addInsertTemplateAd(AdItem nativeAd) {
        // Only SplashAd2 instances belong in the interstitial template list; returning false lets
        // onAdsReceived go on to the bidding or shared pool.
        if (!(nativeAd instanceof SplashAd2)) {
            return false;
        }
        synchronized (insertTemplatePool) {
            // Category 3 is the tag removeFromInsertTemplatePool checks, so it is set together
            // with the add under the list lock; without it the ad could never be detached from
            // this list.
            nativeAd.getAdObject().getExtra().category = 3; //插屏模板(开屏)
            insertTemplatePool.add(nativeAd);
        }
        // Pool action 1 marks an ad entering the cache; the size is read after the add, so it
        // already counts this ad.
        reportPoolEvent(nativeAd, 1, "", getPoolSize2(), "", null, 0);
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            ad.data.AdItem ad = nativeAd.getAdObject();
            String str = "addAd 添加缓存广告到插屏模板(开屏)广告池" +
                    " cp: " + ad.getAdProviderName() +
                    " 配置代码位: " + ad.getCodeId() +
                    " 实际请求代码位: " + ad.getPlacementId() +
                    " 广告类型type: " + ad.getAdStyle() +
                    " 广告竞价价格: " + ad.getEcpm() +
                    " 广告价格权重: " + ad.getEcpmRatio() +
                    " 广告排序价格: " + ad.getSortEcpm() +
                    " 广告保价: " + ad.getInsuredEcpm();
        }
        return true;
    }

    //上报缓存池事件
    private void reportPoolEvent(AdSession response, int poolAct, String poolLoser, int poolSize, String origSiteId, AdSession biddingSuccessResponse, int priceFactor) {
        if (AdStyleUtil.isTargetStyle(poolAct)) {
            destroyAd(response);
        }
        // An event needs a response. It is skipped only when a config is loaded and its
        // isMultiLevel is 0, so with no config at all events are still sent; maxCount and minCount
        // travel as strings.
        if (response != null && (currentConfig == null || currentConfig.config.isMultiLevel != 0)) {
            AdEventReporter.reportPoolAction(response, String.valueOf(poolAct), poolLoser, String.valueOf(maxCount)
                    , String.valueOf(poolSize), origSiteId, String.valueOf(minCount), biddingSuccessResponse, priceFactor);
        }
    }

    @Override
    public void onInvalidAd(AdItem nativeAd, AdItem optimalAd) {
        // Only ads whose bid is ready settle a bid result. The winner is the optimal ad passed in,
        // and with no optimal ad the settlement runs against price 0 and an empty provider name.
        boolean isBidding = nativeAd.getAdObject().isBiddingReady();
        int ecpm = 0;
        String cp = "";
        AdSession respWin = null;
        int priceFactor = 0;
        if (isBidding) {
            if (optimalAd != null) {
                ecpm = optimalAd.getAdObject().getSortEcpm();
                cp = optimalAd.getAdObject().getAdProviderName();
                respWin = optimalAd;
            }
            BidResult result = BiddingManager.resolveBidding(nativeAd.getAdObject().getRealEcpm(), nativeAd.getAdObject().getAdProviderName(),
                    ecpm, cp, nativeAd.getAdObject().isBiddingReady());
            // Event code 2 is used for expiry, while trimming uses 4 and losing on price uses 0;
            // the settled price and winner come from BiddingManager.resolveBidding.
            nativeAd.reportEvent(result.price, 2, result.winAd, result);
            priceFactor = result.priceFactor;
        }
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            String str = "广告过期 placeId:  配置代码位: " + nativeAd.getAdObject().getCodeId() + " 实际请求代码位: " + nativeAd.getAdObject().getPlacementId();
        }
        // Pool action 11 goes out when extra.isBidding is set and 4 otherwise, with the slot
        // request id as the loser field and the winner's price factor. The base class handles the
        // invalid ad only after this report.
        reportPoolEvent(nativeAd, nativeAd.getAdObject().getExtra().isBidding ? 11 : 4, nativeAd.getAdObject().getSlotRequestId(), getPoolSize2(), "", respWin, priceFactor);
        super.onInvalidAd(nativeAd, optimalAd);
    }

    private void applyPoolPrice(AdItem nativeAd, int ecpm) {
        // The ad's own real price is the upper bound. With the passed ecpm as the lower bound, the
        // search looks for a cached price strictly above ecpm and at most that bound.
        int childrenPrice = nativeAd.getAdObject().getRealEcpm();
        logPoolState();
        List<AdItem> respList = new ArrayList<>();
        respList.addAll(sharedPool);
        respList.addAll(banner2030Pool);
        respList.addAll(showPool);
        respList.addAll(insertTemplatePool);
        respList.addAll(insertOnlyPool);
        respList.addAll(bannerOnlyPool);
        respList.addAll(bannerTemplatePool);
        // The scan takes the first match in the order clearAds leaves, not necessarily the
        // highest. Example: real price 500, ecpm 100 and cached prices 600, 400, 300 give maxEcpm
        // 400. When nothing lies in the range, maxEcpm stays at ecpm.
        clearAds(respList);

        int maxEcpm = ecpm;
        for (AdSession respItem : respList) {
            int ecpmPick = ((AdItem) respItem).getAdObject().getRealEcpm();
            if (ecpmPick <= childrenPrice && ecpmPick > ecpm) {
                maxEcpm = ecpmPick;
                break;
            }
        }
        // The chosen price is stored both as the countdown value and in extra.maxEcpm. The real
        // ecpm is then overwritten with getEcpmStatus(), so later settlements for this ad use that
        // value.
        nativeAd.setCountDown(maxEcpm);
        nativeAd.getAdObject().getExtra().maxEcpm = maxEcpm;
        int price = nativeAd.getAdObject().getEcpmStatus();
        nativeAd.getAdObject().setRealEcpm(price);
    }

    private void dispatchAdToLoader(AdItem nativeAd, int siteId, int maxEcpm) {
        // Pricing applies only to ads with a ready bid. Invalidated ads take the full
        // applyPoolPrice path, clicked ads only get their countdown from applyMaxEcpmToAd, and any
        // other ad counts down from its own ecpm, which ignores maxEcpm.
        if (nativeAd.getAdObject().isBiddingReady()) {
            if (nativeAd.isInvalidated()) {
                applyPoolPrice(nativeAd, maxEcpm);
            } else if (nativeAd.isClicked()) {
                applyMaxEcpmToAd(nativeAd, maxEcpm);
            } else {
                nativeAd.setCountDown(nativeAd.getAdObject().getEcpm());
            }
        }
        // Pool action 2 reports the hand-off with the requesting site id in the origin field; it
        // is sent for insured ads as well as bidding ones.
        reportPoolEvent(nativeAd, 2, "", getPoolSize2(), String.valueOf(siteId), null, 0);
    }

    private AdRequest buildAdSlot(AdContentItem adContentItem, AdRequestParams slot, int adType, AdFillStrategy adapter) {
        LayoutSpec layoutSpec = null;
        // A layout spec is built only under ChainedFillStrategy and only for content whose cp
        // equals the provider literal here; every other request gets a null spec.
        if (adapter instanceof ChainedFillStrategy && "toutiao".equals(adContentItem.content.cp)) {
            layoutSpec = ((ChainedFillStrategy) adapter).buildResult(adContentItem.content);
        }
        // Default requested size is 690 by 338. Only the branch below changes it, and only for the
        // provider literal checked there with ad type 15.
        int width = 690;
        int height = 338;
        if (adContentItem.content.cp.equals("guangdiantong") && adType == 15) {
            // In use mode one the width is the screen width minus 30 px, converted to dp, and the
            // height depends on the screen's width-to-height ratio. Outside mode one the request
            // is a full-width strip 54 high.
            if (FilterManager.getInstance().isModeOne(adContentItem.content.mode)) {
                int widthScreen = YYScreenUtil.getWidth(AdManager.getContext2());
                int heightScreen = YYScreenUtil.getHeight(AdManager.getContext2());
                width = YYUtils.px2dp(YYScreenUtil.getWidth(context) - 30);
                float mulVal = (float) widthScreen / heightScreen;
                // The ratio uses the AdManager context while the width uses this manager's
                // context. Example: 1080 by 2400 gives 0.45, so height 600; 1080 by 1920 gives
                // 0.5625, just above 0.5624, so height 470.
                if (mulVal <= 0.5624F) {
                    height = 600;
                } else {
                    height = 470;
                }
            } else {
                width = YYUtils.px2dp(YYScreenUtil.getWidth(context));
                height = 54;
            }
        }

        AdRequest.Builder builder = buildAdRequest(adContentItem, slot, adType, width, height, layoutSpec);
        // Every request built here carries scene 0 and fromPool 1, and its request id is
        // registered through addRequestId before it is returned.
        AdRequest request = builder.setScene(0).setFromPool(1).build();
        addRequestId(request.requestId);
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            String str = (request.adContentItem.isBidding() ? "竞价广告 " : "保价广告 ") +
                    " 缓存池开始请求广告 cp: " + request.adContentItem.content.cp +
                    " placeId: " + request.adContentItem.content.placeId +
                    " 阶数: " + request.adContentItem.content.priority +
                    (" 广告请求类型：" + AdTypeNames.typeLabel(request.adContentItem.content.adType)
                            + " 广告展示样式：" + AdTypeNames.styleLabel(request.adContentItem.content.style)) +
                    " 位置: " + request.adContentItem.content.siteId +
                    " 请求数量：" + request.adContentItem.content.reqCount +
                    " slot.requestAdType：" + request.requestAdType +
                    " 需要广告的广告位：" + request.siteId +
                    " 是否是翻页加速请求广告：" + (request.siteId == 665) +
                    " 请求模式：" + getAdType();
        }
        return request;
    }

    /**
     * 变化通知
     */
    private void notifyStateChanged() {
        // Each call re-prepares every site that has asked so far, not only the one just added: 15
        // when an interstitial was requested and 5 when a banner was. Nothing happens until a
        // config is loaded.
        if (currentConfig != null && insertRequested) {
            AdManager.getSdkController().prepareAdList(15, currentConfig, true);
        }
        if (currentConfig != null && bannerRequested) {
            AdManager.getSdkController().prepareAdList(5, currentConfig, true);
        }
    }

    /**
     * 广告匹配
     */
    private void fitPreloadedAd() {
        // pollPool(true) yields the site entry to serve, or null. fitAdForSite then runs with
        // attemptFitAd false, so sites other than 5 and 15 are answered with a null list.
        Map.Entry<Integer, AdLoadRequest<AdItem>> request = pollPool(true);
        String str = "正常匹配广告，需要使用的广告位: " + (request == null ? "空" :
                "是否已经预加载: " + request.getValue().preLoadAd + " 是否已经匹配广告: " + request.getValue().alreadyFit);
        fitAdForSite(request, false);
    }

    private void fitAdForSite(Map.Entry<Integer, AdLoadRequest<AdItem>> entry, boolean attemptFitAd) {
        // Sites already served from a preload, or already matched, are left alone, which keeps a
        // repeated beforeLoad or stopLoad call from delivering twice.
        if (entry == null || entry.getValue().preLoadAd || entry.getValue().alreadyFit) {
            return;
        }
        int siteId = entry.getKey();
        AdLoadRequest<AdItem> adLoadRequest = entry.getValue();

        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            String str = "需要使用广告的广告位: " + siteId + " 竞价广告池数量: " + showPool.size() + " 保价广告池数量: " + sharedPool.size()
                    + " 仅Banner可用数量: " + bannerOnlyPool.size()
                    + " 仅插页可用广告数量: " + insertOnlyPool.size()
                    + " banner模板: " + bannerTemplatePool.size()
                    + " 20:3Banner: " + banner2030Pool.size()
                    + " 插页模板: " + insertTemplatePool.size();
            NoopLog.logVerbose(new String[]{tagPool, tagOptimize}, str);
        }
        // The matching flag is set before the try and cleared after the catch, so an exception
        // inside matching is printed and still clears it.
        setMatchingAd(true);
        try {
            boolean matchSuccess;
            //阅读器仅仅请求banner广告和插屏广告
            if (siteId == 5) {
                matchSuccess = fitBannerAd(adLoadRequest.listener, siteId);
            } else if (siteId == 15) {
                matchSuccess = fitInsertAd(adLoadRequest.listener, siteId);
            } else {
                // A call from beforeLoad passes true and leaves other sites waiting for real
                // loads, while fitPreloadedAd passes false and answers them with null at once.
                if (!attemptFitAd) {
                    adLoadRequest.listener.onAdsLoaded(null); //默认返回null
                }
                matchSuccess = false;
            }
            // Only a successful match marks the request as fitted. fitBannerAd always calls
            // onLoadFailed before returning false, but fitInsertAd does so only when all four of
            // its lists are empty.
            if (matchSuccess) {
                adLoadRequest.setAlreadyFitAd(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setMatchingAd(false);
        logPoolState();
    }

    /**
     * Banner广告填充
     */
    private boolean fitBannerAd(AdLoaderListener<AdItem> listener, int useSiteId) {
        // Banner candidates are the bidding, shared and banner-only lists. The 20:3 and banner
        // template lists are judged separately through pickBannerFromLists.
        List<AdItem> availableList = new ArrayList<>();
        availableList.addAll(showPool);
        availableList.addAll(sharedPool);
        availableList.addAll(bannerOnlyPool);

        clearAds(availableList);

        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            String str = "Banner可以使用的广告数量: " + availableList.size();
            for (AdItem adResponse : availableList) {
                ad.data.AdItem ad = adResponse.getAdObject();
                AdConfig usedConfig = ad.getAdSlot().adContentItem.content;
                boolean isNative = false;
                boolean isShakeControllable = false;
                boolean isSupportShake = false;
                if (adResponse instanceof NativeAd2) {
                    isNative = true;
                    NativeAd2 nativeAd = (NativeAd2) adResponse;
                    isShakeControllable = nativeAd.isControllable();
                    isSupportShake = nativeAd.isShake();
                }
                str = "Banner可以使用的广告: " + ad.getAdProviderName() +
                        " 类型: " + ad.getAdStyle() +
                        " 配置代码位: " + ad.getCodeId() +
                        " 实际请求代码位: " + ad.getPlacementId() +
                        " 阶数: " + usedConfig.priority +
                        " 广告竞价价格: " + ad.getEcpm() +
                        " 广告价格权重: " + ad.getEcpmRatio() +
                        " 广告排序价格: " + ad.getSortEcpm() +
                        " 广告保价: " + ad.getInsuredEcpm() +
                        " 类型: " + ad.getMaterialType() +
                        " 是否是自渲染广告: " + isNative +
                        " 是否支持摇一摇: " + isSupportShake +
                        " 摇一摇是否可控: " + isShakeControllable;
            }
        }

        // commonPick is the first unreserved ad from pickBannerOptimal. Its sort price, or 0 when
        // there is none, is the bar the template pick must beat.
        AdItem commonPick = pickBannerOptimal(availableList);
        int ecpmPick;
        if (commonPick != null) {
            ecpmPick = commonPick.getAdObject().getSortEcpm();
            if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                String str = "公共广告池中取到的最优" +
                        " 广告商: " + commonPick.getAdObject().getAdProviderName() +
                        " 这并不是最终需要使用的广告 appKey: " + commonPick.getAdObject().getAdSlot().adContentItem.content.appKey +
                        " 配置代码位: " + commonPick.getAdObject().getCodeId() +
                        " 实际请求代码位: " + commonPick.getAdObject().getPlacementId() +
                        " 广告竞价价格: " + commonPick.getAdObject().getEcpm() +
                        " 广告价格权重: " + commonPick.getAdObject().getEcpmRatio() +
                        " 广告排序价格: " + commonPick.getAdObject().getSortEcpm() +
                        " 广告保价: " + commonPick.getAdObject().getInsuredEcpm() +
                        " obj: " + commonPick;
                NoopLog.logVerbose(new String[]{tagPool, tagOptimize}, str);
            }
        } else {
            AdManager.getInstance().getConfigManager().isDebugMode();
            ecpmPick = 0;
        }
        // The template side wins only with a strictly higher sort price. Example: both at 300
        // leave useBannerTemplate false, so the common pick is used.
        AdItem bannerPick = pickBannerFromLists(banner2030Pool, bannerTemplatePool);
        boolean useBannerTemplate;
        if (bannerPick != null) {
            int bannerEcpm = bannerPick.getAdObject().getSortEcpm();
            useBannerTemplate = bannerEcpm > ecpmPick;
            if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                String str = "20:3和BANNER模板广告池中取到的最优" +
                        " 广告商: " + bannerPick.getAdObject().getAdProviderName() +
                        " 这并不是最终需要使用的广告 appKey: " + bannerPick.getAdObject().getAdSlot().adContentItem.content.appKey +
                        " 配置代码位: " + bannerPick.getAdObject().getCodeId() +
                        " 实际请求代码位: " + bannerPick.getAdObject().getPlacementId() +
                        " 广告竞价价格: " + bannerPick.getAdObject().getEcpm() +
                        " 广告价格权重: " + bannerPick.getAdObject().getEcpmRatio() +
                        " 广告排序价格: " + bannerPick.getAdObject().getSortEcpm() +
                        " 广告保价: " + bannerPick.getAdObject().getInsuredEcpm();
                NoopLog.logVerbose(new String[]{tagPool, tagOptimize}, str);
            }
        } else {
            AdManager.getInstance().getConfigManager().isDebugMode();
            useBannerTemplate = false;
        }

        boolean use20And3Banner = !useBannerTemplate;
        if (use20And3Banner) {
            // Unless a template won, a combined banner is tried first through
            // BannerAdAssembler.assembleBanners. A non-null result is delivered whole, each member
            // detached from every list and dispatched with its own extra.ecpmCeiling.
            List<AdItem> merge = fetchBannerList(availableList, bannerConfig, currentConfig, bannerRefreshTime, 5);
            if (merge != null) {
                for (AdItem respItem : merge) {
                    detachFromPools(respItem);
                    dispatchAdToLoader(respItem, useSiteId, respItem.getAdObject().getExtra().ecpmCeiling);
                }
                listener.onAdsLoaded(merge);
                return true;
            }
        }

        AdItem optimal;
        if (useBannerTemplate) {
            // Style 65 is the style addToBannerPool sends into the 20:3 list; such a pick gets
            // layout 301. Template ads get 305, and any other template-side pick leaves no ad.
            if (bannerPick.getAdObject().getAdStyle() == 65) {
                bannerPick.setLayout(301);
                optimal = bannerPick;
            } else if (!(bannerPick instanceof TemplateAd)) {
                optimal = null;
            } else {
                bannerPick.setLayout(305);
                optimal = bannerPick;
            }
        } else {
            // On the common side template ads get layout 305 and NativeAd2 gets 230, switched to
            // 231 when CommerceAdManager finds a blocked word. Anything else leaves no ad.
            if (commonPick instanceof TemplateAd) {
                commonPick.setLayout(305); //模板广告由广告商渲染
                optimal = commonPick;
            } else if (commonPick instanceof NativeAd2) {
                commonPick.setLayout(230);
                optimal = commonPick;
                if (CommerceAdManager.containsBlockedWord((NativeAd2) commonPick)) {
                    commonPick.setLayout(231);
                }
            } else {
                optimal = null;
            }
        }

        // No usable single ad ends with code 20005 and AdErrorCodes.NO_AD, even if candidates were
        // found.
        if (optimal == null) {
            AdManager.getInstance().getConfigManager().isDebugMode();
            listener.onLoadFailed(20005, AdErrorCodes.NO_AD);
            return false;
        }

        // The refresh time and site id are written into extra before detaching. fitAdForSite only
        // calls this with site 5, so the literal 5 passed to dispatchAdToLoader equals useSiteId;
        // the max price 0 leaves pricing to the ad's own bounds.
        optimal.setChildrenIndex(0);
        optimal.getAdObject().getExtra().refreshTime = getAdRefreshTime(optimal, currentConfig, bannerRefreshTime);
        optimal.getAdObject().getExtra().siteId = useSiteId;
        detachFromPools(optimal);
        dispatchAdToLoader(optimal, 5, 0);
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            ad.data.AdItem ad = optimal.getAdObject();
            AdConfig usedConfig = ad.getAdSlot().adContentItem.content;

            String title = "";
            String desc = "";
            if (optimal instanceof NativeAd2) {
                NativeAd2 nativeAd = (NativeAd2) optimal;
                title = nativeAd.getTitle();
                desc = nativeAd.getDesc();
            }

            String str = "banner使用广告 广告商: " + ad.getAdProviderName() +
                    " appKey: " + usedConfig.appKey +
                    " 配置代码位: " + ad.getCodeId() +
                    " 实际请求代码位: " + ad.getPlacementId() +
                    " 广告竞价价格: " + ad.getEcpm() +
                    " 广告价格权重: " + ad.getEcpmRatio() +
                    " 广告排序价格: " + ad.getSortEcpm() +
                    " 广告保价: " + ad.getInsuredEcpm() +
                    " 是否电商广告新样式: " + (optimal.getLayout() == 231) +
                    " 标题: " + title + " 描述: " + desc;

            NoopLog.logVerbose(new String[]{tagPool, tagOptimize}, str);
            logItem(optimal, "banner使用单一广告商", "ReadBannerAdSupport");
        }
        List<AdItem> finalValues = new ArrayList<>();
        finalValues.add(optimal);
        listener.onAdsLoaded(finalValues);
        return true;
    }

    /**
     * 插页匹配
     */
    private boolean fitInsertAd(AdLoaderListener<AdItem> listener, int useSiteId) {
        // Interstitials draw on the shared, bidding, interstitial template and interstitial-only
        // lists. When all four are empty the listener gets 20005 with NO_AD and nothing else runs.
        if (getSharedPoolSize() + getPoolSize() + insertTemplatePool.size() + insertOnlyPool.size() <= 0) {
            listener.onLoadFailed(20005, AdErrorCodes.NO_AD);
            return false;
        }
        List<AdItem> availableList = new ArrayList<>();

        availableList.addAll(sharedPool);
        availableList.addAll(showPool);
        availableList.addAll(insertOnlyPool);
        // clearAds runs only on lists with more than one entry; a single candidate is used as it
        // stands.
        if (availableList.size() > 1) {
            clearAds(availableList);
        }
        if (insertTemplatePool.size() > 1) {
            clearAds(insertTemplatePool);
        }

        // 开屏兼容模板和其他广告比较
        List<AdItem> filterList = new ArrayList<>();
        // The head of the template list is compared with the head of the general candidates. After
        // clearAds on the pair, index 0 holds the one kept and is the only ad the splash template
        // check looks at.
        if (insertTemplatePool.size() > 0) {
            filterList.add(insertTemplatePool.get(0));
        }
        if (availableList.size() > 0) {
            filterList.add(availableList.get(0));
        }
        if (filterList.size() > 1) {
            clearAds(filterList);
        }
        AdItem respFiltered = filterList.get(0);
        // The splash template is used only when the leading ad is the head of the template pool,
        // was configured with adType 10 and its provider is not blocked by the API manager.
        boolean isSplashAd2 = !insertTemplatePool.isEmpty() && respFiltered == insertTemplatePool.get(0)
                && respFiltered.getAdObject().getAdSlot().adContentItem.content.adType == 10 && !AdSdk.getApiManager().isNewApiKey(respFiltered.getAdObject().getAdProviderName());
        // Even a splash-eligible head needs a splash config with some threshold.
        // AdRuntime.getRetryCount() must then exceed readDuration times 60 and the clicked group
        // count must reach exposureCount. Example: readDuration 2 and exposureCount 3 need more
        // than 120 and at least 3 clicks.
        if (isSplashAd2) {
            int clickCount = AdShowCache.getInstance().getClickedGroupCount();
            if (splashConfig != null && splashConfig.readDuration + splashConfig.exposureCount > 0) {
                int readDuration = (int) AdRuntime.getRetryCount();
                isSplashAd2 = readDuration > splashConfig.readDuration * 60 && clickCount >= splashConfig.exposureCount;
            } else {
                isSplashAd2 = false;
            }
        }

        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            String str = "插屏可以使用的广告数量: " + availableList.size();
            for (AdItem adResponse : availableList) {
                ad.data.AdItem ad = adResponse.getAdObject();
                AdConfig usedConfig = ad.getAdSlot().adContentItem.content;
                str = "插屏可以使用的广告: " + ad.getAdProviderName() +
                        " 类型: " + ad.getAdStyle() +
                        " 配置代码位: " + ad.getCodeId() +
                        " 实际请求代码位: " + ad.getPlacementId() +
                        " 阶数: " + usedConfig.priority +
                        " 广告竞价价格: " + ad.getEcpm() +
                        " 广告价格权重: " + ad.getEcpmRatio() +
                        " 广告排序价格: " + ad.getSortEcpm() +
                        " 广告保价: " + ad.getInsuredEcpm() +
                        " 类型: " + ad.getMaterialType() +
                        " 广告尺寸: " + (adResponse.isCountingDown() ? "竖版" : "横版") +
                        (" 广告请求类型：" + AdTypeNames.typeLabel(usedConfig.adType)
                                + " 广告展示样式：" + AdTypeNames.styleLabel(usedConfig.style)) +
                        " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getCreateTime()));
            }
        }

        // The single-ad choice is made before the combined attempt because filterAds receives it
        // as the optimal ad for MultiAdHelper.buildScreenMultiAds.
        AdItem resp = pickInsertOptimal(availableList);

        // A combined interstitial is tried only when the splash template is off and the chosen ad
        // fails isEligible. A non-null list is delivered whole with each member detached and
        // dispatched at its extra.ecpmCeiling.
        if (!isSplashAd2 && !isEligible(resp)) {
            List<AdItem> finalValues = filterAds(availableList, insertConfig, resp, useSiteId);
            if (finalValues != null) {
                for (AdItem respItem : finalValues) {
                    detachFromPools(respItem);
                    dispatchAdToLoader(respItem, useSiteId, respItem.getAdObject().getExtra().ecpmCeiling);
                }
                listener.onAdsLoaded(finalValues);
                return true;
            }
        }
        // Layouts: the splash template gets 408, a customized AdProps 407, a playing ad 418, and a
        // template ad 421 in use mode one or 420 otherwise; any other ad gets 402.
        if (isSplashAd2) { //使用开屏模板广告
            resp = respFiltered;
            resp.setLayout(408);
        } else if (availableList.size() > 0 && resp != null) {
            if (resp instanceof AdProps && ((AdProps) resp).isCustomized()) {
                resp.setLayout(407);
            } else if (resp.isPlaying()) {
                resp.setLayout(418);
            } else if (resp instanceof TemplateAd) {
                if (FilterManager.getInstance().isModeOne(resp.getAdObject().getUseMode())) {
                    resp.setLayout(421);
                } else {
                    resp.setLayout(420);
                }
            } else {
                resp.setLayout(402);
            }
        } else {
            // With no candidate and no splash template, false is returned without calling the
            // listener, so the site's request stays pending.
            return false;
        }

        detachFromPools(resp);
        // The literal 15 is the interstitial site, the only one that reaches this method; the site
        // id is written to extra after the dispatch report and before delivery.
        dispatchAdToLoader(resp, 15, 0);
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            ad.data.AdItem ad = resp.getAdObject();
            AdConfig usedConfig = ad.getAdSlot().adContentItem.content;
            String str = "插屏使用广告 广告商: " + ad.getAdProviderName() +
                    " appKey: " + usedConfig.appKey +
                    " 配置代码位: " + ad.getCodeId() +
                    " 实际请求代码位: " + ad.getPlacementId() +
                    " 广告竞价价格: " + ad.getEcpm() +
                    " 广告价格权重: " + ad.getEcpmRatio() +
                    " 广告排序价格: " + ad.getSortEcpm() +
                    " 广告保价: " + ad.getInsuredEcpm();

            NoopLog.logVerbose(new String[]{tagPool, tagOptimize}, str);
            logItem(resp, "插屏使用单一广告商", "ReadScreenMultiAd");
        }
        List<AdItem> finalValues = new ArrayList<>();
        resp.getAdObject().getExtra().siteId = useSiteId;
        finalValues.add(resp);
        listener.onAdsLoaded(finalValues);
        return true;
    }

    /**
     * Two passes. The first walks the sorted list, resets each ad and lets FullScreenAdChooser
     * mark at most one reserved ad. The second returns the first ad in respList's own order that
     * holds no reserved position, or null when every ad is reserved.
     */
    private AdItem pickBannerOptimal(List<AdItem> respList) {
        int size = respList.size();
        AdItem respWin = null;
        AdItem adRespLast = null;
        int index = 0;
        boolean reserveDone = false;
        boolean hasUnskippable = false;

        // When no rank mode is enabled, sortPoolList ignores respList and sorts the bidding,
        // shared and banner-only lists directly, so ads filtered out of respList can still be
        // reset and reserved.
        for (AdItem respItem : sortPoolList(respList, bannerOnlyPool)) {
            respItem.reset(); //复位
            index++;
            // Once a reserved ad is final (reserveDone) or shouldSkipAd has been true for one ad,
            // the later ads are only reset. Use mode two ads are never compared.
            if (!reserveDone && !hasUnskippable && !FilterManager.getInstance().isModeTwo(respItem.getAdObject().getUseMode())) {
                hasUnskippable = FullScreenAdChooser.shouldSkipAd(respItem);
                boolean compareLast = index == size;
                FullScreenAdChooser.compareAndDispatchAd(respItem, adRespLast, 5, compareLast, this.prevAdFullMode, false);
                // This is the price-order branch: none of percent, sort or priority-only modes, or
                // priority-only with showFlag 0. An ad without a reservation is passed over, and
                // an in-use reserved ad ends the search.
                if (!CpcConfigManager.getInstance().isPercentMode() && !CpcConfigManager.getInstance().isSortMode()
                        && (!CpcConfigManager.getInstance().isPriorityOnly() || respItem.getAdObject().getExtra().showFlag == 0)) { //价格排序
                    if (!respItem.hasReservedPosition()) {
                        continue;
                    }
                    if (adRespLast != null) {
                        adRespLast.reset();
                    }
                    if (respItem.isInUse()) {
                        adRespLast = respItem;
                        reserveDone = true;
                        continue;
                    }
                } else {
                    // In the other branch a reserved ad from a preferred provider keeps its place
                    // through shouldReplaceReserved. Otherwise each newly reserved ad resets the
                    // previous one, so only the last one stays reserved.
                    if (shouldReplaceReserved(adRespLast, respItem, 5)) {
                        AdManager.getInstance().getConfigManager().isDebugMode();
                        reserveDone = true;
                        continue;
                    }
                    if (!respItem.hasReservedPosition()) {
                        continue;
                    }
                    if (adRespLast != null) {
                        adRespLast.reset();
                    }
                }
                adRespLast = respItem;
            }
        }
        // Reserved ads are kept back from this pick.
        for (AdItem respItem : respList) {
            if (!respItem.hasReservedPosition()) {
                respWin = respItem;
                break;
            }
        }
        return respWin;
    }

    /**
     * All candidates are reset first so the reservation state from an earlier match does not carry
     * over. The first pass then looks for a reserved ad or a winner, and the fallback after the
     * loop covers the case where neither is found.
     */
    private AdItem pickInsertOptimal(List<AdItem> respList) {
        for (AdItem respItem : respList) {
            respItem.reset(); //复位
        }
        List<AdItem> availableList = sortPoolList(respList, insertOnlyPool);

        int size = respList.size();
        AdItem respWin = null;
        AdItem adRespLast = null;
        int index = 0;
        for (AdItem respItem : availableList) {
            index++;
            // A shouldSkipAd hit stops the whole scan, leaving any candidate found so far as the
            // result.
            if (FullScreenAdChooser.shouldSkipAd(respItem)) {
                break;
            }
            // An eligible ad with prevAdFullMode false that passes checkFirstReadFullScreen skips
            // the comparison and goes to the price-zeroing branch below.
            if (!isEligible(respItem) || prevAdFullMode || !FullScreenAdChooser.checkFirstReadFullScreen(respItem)) {
                boolean compareLast = index == size;
                FullScreenAdChooser.compareAndDispatchAd(respItem, adRespLast, 15, compareLast, prevAdFullMode, false);
                // The first reserved ad not yet in use is remembered and the loop moves on, so the
                // next ads are compared against it.
                if (adRespLast == null && respItem.hasReservedPosition() && !respItem.isInUse()) {
                    adRespLast = respItem;
                    continue;
                }
                //排序模式
                if (!CpcConfigManager.getInstance().isPercentMode() && !CpcConfigManager.getInstance().isSortMode()
                        && (!CpcConfigManager.getInstance().isPriorityOnly() || respItem.getAdObject().getExtra().showFlag == 0)) {
                    // In price order only reserved, in-use ads go further. Such an ad that is not
                    // yet used ends the scan with no winner, leaving the fallback below to decide.
                    if (!respItem.hasReservedPosition() || !respItem.isInUse()) {
                        continue;
                    }
                    if (adRespLast != null) {
                        adRespLast.reset();
                    }
                    if (!respItem.isUsed()) {
                        break;
                    }
                } else {
                    // In the other modes a used reserved ad wins at once. A kept preferred
                    // reservation ends the scan, and an unused reserved ad becomes the new
                    // reference.
                    if (adRespLast != null && adRespLast.isUsed()) {
                        AdManager.getInstance().getConfigManager().isDebugMode();
                        respWin = adRespLast;
                        break;
                    }
                    if (shouldReplaceReserved(adRespLast, respItem, 15)) {
                        AdManager.getInstance().getConfigManager().isDebugMode();
                        break;
                    }
                    if (!respItem.hasReservedPosition()) {
                        continue;
                    }
                    if (!respItem.isUsed()) {
                        adRespLast = respItem;
                        continue;
                    }
                    if (adRespLast != null) {
                        adRespLast.reset();
                    }
                }
            } else {
                //保价广告且没有出现过全屏，清空价格
                respItem.getAdObject().setInsuredEcpm(0);
                // After the prices are cleared, the ad is still taken as the winner just below.
                respItem.getAdObject().setRealEcpm(0);
                respItem.getAdObject().setSortEcpm(0);
            }
            // Any ad that reaches here is the winner and ends the scan.
            respWin = respItem;
            break;
        }
        // A used reserved ad beats the loop's winner; otherwise the winner, possibly null, becomes
        // the result.
        if (adRespLast == null || !adRespLast.isUsed()) {
            adRespLast = respWin;
        }
        // Last resort: the first unreserved ad that is showing, in respList order.
        if (adRespLast == null) {
            for (AdItem respItem : respList) {
                if (!respItem.hasReservedPosition() && respItem.isShowing()) {
                    adRespLast = respItem;
                    break;
                }
            }
        }

        return adRespLast;
    }

    /**
     * Counts all seven lists; trimPoolToLimit compares this total with maxCount, and every pool
     * event sends it.
     */
    private int getPoolSize2() {
        return getSharedPoolSize() + getPoolSize() + banner2030Pool.size() +
                insertTemplatePool.size() + insertOnlyPool.size() +
                bannerOnlyPool.size() + bannerTemplatePool.size();
    }

    private List<AdRequest> buildAdSlots(List<AdContentItem> requestContentList, AdRequestParams handleSlot) {
        List<AdRequest> slots = new ArrayList<>();
        // The count of usable interstitial-only ads is taken once per batch and passed to
        // isHapAllowed for every item.
        int availableBookCount = countAvailable(insertOnlyPool);
        for (AdContentItem responseItem : requestContentList) {
            // Dynamic-fill filtering and FilterManager frequency control run first; a skipped item
            // builds no request and leaves no trace apart from the debug string.
            if (shouldFilterRequest(responseItem)) {
                String str = "动态请求过滤，广告商: " + responseItem.content.cp + " 代码位: " + responseItem.content.placeId;
                continue;
            }
            if (FilterManager.getInstance().shouldFilter(responseItem, handleSlot.siteId)) {
                String str = "广告进行频控，广告商: " + responseItem.content.cp + " 代码位: " + responseItem.content.placeId;
                continue;
            }
            // A true result from isHapAllowed skips the item.
            if (isHapAllowed(responseItem, availableBookCount)) {
                continue;
            }

            // Type 0 is requested as 63. Types 11, 12, 13, 14, 16 and 69 never become requests.
            // Example: adType 0 builds a type-63 request, and adType 12 is dropped.
            int type = responseItem.content.adType;
            if (type == 0) {
                type = 63;
            }
            if (type != 11 && type != 12 && type != 13
                    && type != 14 && type != 16 && type != 69) {
                slots.add(buildAdSlot(responseItem, handleSlot, type, currentAdapter));
            }
        }
        return slots;
    }

    /**
     * Same type mapping as buildAdSlots but without the dynamic, frequency or isHapAllowed
     * filters; startLoad uses it under OptimizeFillStrategy.
     */
    private List<AdRequest> buildSlotsNoFilter(List<AdContentItem> responseList, AdRequestParams slot) {
        List<AdRequest> slots = new ArrayList<>();
        for (AdContentItem responseItem : responseList) {
            int type = responseItem.content.adType;
            if (type == 0) {
                type = 63;
            }
            if (type != 11 && type != 12 && type != 13 &&
                    type != 14 && type != 16 && type != 69) {
                slots.add(buildAdSlot(responseItem, slot, type, currentAdapter));
            }
        }
        return slots;
    }

    private List<AdRequest> buildRequestSlots(List<AdContentItem> responseList, AdRequestParams slot) {
        // The loader's reported flag is refreshed before any request is built, so it matches the
        // current config's multi-level setting.
        updateLoaderState();
        int siteId = slot.siteId;
        List<AdRequest> allSlots = buildAdSlots(responseList, slot);
        // responseList is non-empty here because startLoad returns early on an empty list. For a
        // level below ten on an ordinary site, getAdsByOrigin is called again and again until one
        // pass yields requests or returns no items.
        if (responseList.get(0).isLevelBelowTen() && !slot.isSpecialSite()) {
            boolean finished = false;
            while (!finished) {
                List<AdContentItem> specialAd = getAdsByOrigin(siteId);
                if (specialAd.size() > 0) {
                    List<AdRequest> specialSlots = buildAdSlots(specialAd, slot);
                    if (specialSlots.size() > 0) {
                        allSlots.addAll(specialSlots);
                        finished = true;
                    }
                } else {
                    finished = true;
                }
            }
        }
        // A special site keeps only requests from a level below ten; otherwise every request is
        // cleared and startLoad ends the level.
        if (slot.isSpecialSite() && !responseList.get(0).isLevelBelowTen()) {
            allSlots.clear();
        }
        return allSlots;
    }

    private List<AdItem> sortPoolList(List<AdItem> availableList, List<AdItem> onlyUseList) {
        // With any rank mode on, the list is used as given, or as a weight-sorted copy. The
        // original list is not reordered.
        if (CpcConfigManager.getInstance().isAnyRankEnabled()) {
            if (CpcConfigManager.getInstance().isSortedByWeight()) {
                ArrayList<AdItem> weightedList = new ArrayList<>(availableList);
                Collections.sort(weightedList, (first, second) -> compareByWeight(first, second));
                return weightedList;
            }
            return availableList;
        }
        // Without rank modes the list is rebuilt from the pools, not from availableList. Average
        // prices are refreshed only for bidding-pool ads, and not when the CPC type is 6, before
        // compareByEcpm reads them.
        List<AdItem> sortedList = new ArrayList<>(showPool);
        if (CpcConfigManager.getInstance().getType() != 6) {
            for (AdItem respItem : sortedList) {
                respItem.getAdObject().setAverageEcpm(CpcConfigManager.getInstance().getAvgEcpm(respItem));
            }
        }
        sortedList.addAll(sharedPool);
        sortedList.addAll(onlyUseList);

        Collections.sort(sortedList, (first, second) -> compareByEcpm(first, second));

        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            for (AdItem respItem : sortedList) {
                ad.data.AdItem ad = respItem.getAdObject();
                AdConfig usedConfig = ad.getAdSlot().adContentItem.content;
                String str = "预留前广告列表 缓存池广告: " + ad.getAdProviderName() +
                        " 类型: " + ad.getAdStyle() +
                        " 代码位: " + usedConfig.placeId +
                        " 阶数: " + usedConfig.priority +
                        " 广告竞价价格: " + ad.getEcpm() +
                        " 广告价格权重: " + ad.getEcpmRatio() +
                        " 广告排序价格: " + ad.getSortEcpm() +
                        " 广告保价: " + ad.getInsuredEcpm() +
                        " 广告均价: " + ad.getAverageEcpm() +
                        " 广告尺寸: " + (respItem.isCountingDown() ? "竖版" : "横版") +
                        (" 广告请求类型：" + AdTypeNames.typeLabel(usedConfig.adType)
                                + " 广告展示样式：" + AdTypeNames.styleLabel(usedConfig.style)) +
                        " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getCreateTime()));
            }
        }
        return sortedList;
    }

    private boolean shouldReplaceReserved(AdItem firstReservedAd, AdItem response, int siteId) {
        // A replacement needs a reserved ad and weight sorting. Otherwise false is returned and
        // the caller goes on comparing.
        if (firstReservedAd == null) {
            return false;
        }

        if (!CpcConfigManager.getInstance().isSortedByWeight()) {
            return false;
        }

        // True when the reserved ad's provider may show full screen and is indexed while the new
        // ad's provider may not, so the reserved ad keeps its place. For the interstitial site in
        // full-screen mode 2 its use state is also set to 2.
        if (FullScreenStrategy.getInstance().canShowForCp(firstReservedAd.getAdObject().getAdProviderName())
                && CpcConfigManager.getInstance().isCpIndexed(firstReservedAd)
                && !FullScreenStrategy.getInstance().canShowForCp(response.getAdObject().getAdProviderName())) {
            if (FullScreenAdChooser.getFullScreenMode(firstReservedAd, false) == 2) {
                if (siteId == 15) {
                    if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                        YYLog.logD("CheckFullScreen", "旧广告满足广点通、头条、百度优先执行，新广告不满足，旧广告设置满上执行");
                    }
                    firstReservedAd.setUseState(2);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Order: higher meddle priority first, then higher sort price, then earlier creation time.
     * Example: equal priorities with A at 300 and B at 500 give 500 - 300 = 200, so B comes first.
     */
    private int compareByWeight(AdItem first, AdItem second) {
        helper.checkAd(first);
        helper.checkAd(second);
        int firstPriority = first.getAdObject().getMeddlePriority();
        int secondPriority = second.getAdObject().getMeddlePriority();
        if (firstPriority != secondPriority) { //媒体优先级不一样，优先级高的优先
            return secondPriority - firstPriority;
        }

        int tmpPrice = second.getAdObject().getSortEcpm() - first.getAdObject().getSortEcpm();
        if (tmpPrice == 0) { //价格一样，按照创建先后顺序排序
            return Long.compare(first.getAdObject().getCreateTime(), second.getAdObject().getCreateTime());
        }
        return tmpPrice;
    }

    /**
     * 广告结果排序
     */
    private int compareByEcpm(AdItem a, AdItem b) {
        // Both ads go through helper.checkAd before their fields are read, and meddle priority
        // decides first, higher first.
        helper.checkAd(a);
        helper.checkAd(b);
        int tmpPrice = 0;
        int priorityA = a.getAdObject().getMeddlePriority();
        int priorityB = b.getAdObject().getMeddlePriority();
        if (priorityA != priorityB) { //媒体优先级不一样，优先级高的优先
            return priorityB - priorityA;
        }

        // Prices count only for CPC types 4 and 5, where a bidding ad uses its positive average
        // price instead of its sort price. Example: A bidding with sort 400 and average 350, B
        // insured at 380, gives 380 - 350 = 30, so B first. Other types fall back to creation
        // time.
        if (CpcConfigManager.getInstance().getType() == 4
                || CpcConfigManager.getInstance().getType() == 5) {
            int priceB = b.getAdObject().getSortEcpm();
            if (b.getAdObject().isBiddingReady()) {
                int averageB = b.getAdObject().getAverageEcpm();
                if (averageB > 0) {
                    priceB = averageB;
                }
            }
            int priceA = a.getAdObject().getSortEcpm();
            if (a.getAdObject().isBiddingReady()) {
                int averageA = a.getAdObject().getAverageEcpm();
                if (averageA > 0) {
                    priceA = averageA;
                }
            }
            tmpPrice = priceB - priceA;
        }
        if (tmpPrice == 0) { //价格一样，按照创建先后顺序排序
            return Long.compare(a.getAdObject().getCreateTime(), b.getAdObject().getCreateTime());
        }
        return tmpPrice;
    }

    /**
     * Used for background dispatch: an exception while sending is printed and reported through
     * AdManager.reportError instead of escaping the task.
     */
    private void runSlotsSafely(List adSlots) {
        try {
            dispatchSlots(adSlots);
        } catch (Exception e) {
            e.printStackTrace();
            AdManager.reportError(e);
        }
    }

    private void dispatchSlots(List<AdRequest> adSlots) {
        for (AdRequest slotItem : adSlots) {
            // Request type 10 goes to requestRewardVideoAd, 15 to requestRewardAd and every other
            // type to requestByType, one call per request in list order.
            int reqAdType = slotItem.requestAdType;
            if (reqAdType == 10) {
                requestRewardVideoAd(slotItem);
            } else if (reqAdType == 15) {
                requestRewardAd(slotItem);
            } else {
                requestByType(slotItem);
            }
        }
    }

    private void logGdtCandidates(String prefix) {
        // Debug-only scan of all seven lists that builds a message for each ad from the provider
        // literal checked below; canReuse calls it before and after its check.
        if (!AdManager.getInstance().getConfigManager().isDebugMode()) {
            return;
        }
        List<AdItem> available = new ArrayList<>();
        available.addAll(sharedPool);
        available.addAll(showPool);
        available.addAll(bannerOnlyPool);
        available.addAll(insertOnlyPool);
        available.addAll(insertTemplatePool);
        available.addAll(banner2030Pool);
        available.addAll(bannerTemplatePool);
        for (AdItem resp : available) {
            if (!"guangdiantong".equals(resp.getAdObject().getAdProviderName())) {
                continue;
            }
            String str = prefix + "池子中，检测广告商: " + resp.getAdObject().getAdProviderName() +
                    " 广告价格: " + resp.getAdObject().getEcpm() +
                    " 广告请求Id: " + resp.getAdObject().getAdRequestId() +
                    " category: " + resp.getAdObject().getExtra().category;
        }
    }

    private void logPoolState() {
        // Debug only. Each list is copied before iteration so the loops do not walk a list that
        // another thread changes.
        if (!AdManager.getInstance().getConfigManager().isDebugMode()) {
            return;
        }
        String str = "缓存池 广告数量: " + getPoolSize2() + " 竞价池子数量: " + getPoolSize() + " 共用数量: " + getSharedPoolSize()
                + " 20:3Banner数量: " + banner2030Pool.size()
                + " 插屏模板数量(开屏): " + insertTemplatePool.size()
                + " 仅插屏可用数量: " + insertOnlyPool.size()
                + " 仅Banner可用数量: " + (bannerOnlyPool.size() + bannerTemplatePool.size());
        logPoolAds(tagPool);
        logSharedPoolAds(tagPool);
        List<AdItem> banner2030 = new ArrayList<>(banner2030Pool);
        for (AdItem resp : banner2030) {
            ad.data.AdItem ad = resp.getAdObject();
            AdConfig usedConfig = ad.getAdSlot().adContentItem.content;

            str = "Banner20:3 缓存池广告: " + ad.getAdProviderName() +
                    " 类型: " + ad.getAdStyle() +
                    " 配置代码位: " + ad.getCodeId() +
                    " 实际请求代码位: " + ad.getPlacementId() +
                    " 阶数: " + usedConfig.priority +
                    " 广告竞价价格: " + ad.getEcpm() +
                    " 广告价格权重: " + ad.getEcpmRatio() +
                    " 广告排序价格: " + ad.getSortEcpm() +
                    " 广告保价: " + ad.getInsuredEcpm() +
                    " 广告尺寸: " + (resp.isCountingDown() ? "竖版" : "横版")
                    + (" 广告请求类型：" + AdTypeNames.typeLabel(usedConfig.adType)
                             + " 广告展示样式：" + AdTypeNames.styleLabel(usedConfig.style))
                    + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getCreateTime()));
        }
        List<AdItem> bannerTemplate = new ArrayList<>(bannerTemplatePool);
        for (AdItem resp : bannerTemplate) {
            ad.data.AdItem ad = resp.getAdObject();
            AdConfig usedConfig = ad.getAdSlot().adContentItem.content;
            str = "Banner模板 缓存池广告: " + ad.getAdProviderName() +
                    " 类型: " + ad.getAdStyle() +
                    " 配置代码位: " + ad.getCodeId() +
                    " 实际请求代码位: " + ad.getPlacementId() +
                    " 阶数: " + usedConfig.priority +
                    " 广告竞价价格: " + ad.getEcpm() +
                    " 广告价格权重: " + ad.getEcpmRatio() +
                    " 广告排序价格: " + ad.getSortEcpm() +
                    " 广告保价: " + ad.getInsuredEcpm() +
                    " 广告尺寸: " + (resp.isCountingDown() ? "竖版" : "横版")
                    + (" 广告请求类型：" + AdTypeNames.typeLabel(usedConfig.adType)
                            + " 广告展示样式：" + AdTypeNames.styleLabel(usedConfig.style))
                    + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getCreateTime()));
        }

        List<AdItem> insertSplash = new ArrayList<>(insertTemplatePool);
        for (AdItem resp : insertSplash) {
            ad.data.AdItem ad = resp.getAdObject();
            AdConfig usedConfig = ad.getAdSlot().adContentItem.content;

            str = "插屏模板(开屏) 缓存池广告: " + ad.getAdProviderName() +
                    " 类型: " + ad.getAdStyle() +
                    " 配置代码位: " + ad.getCodeId() +
                    " 实际请求代码位: " + ad.getPlacementId() +
                    " 阶数: " + usedConfig.priority +
                    " 广告竞价价格: " + ad.getEcpm() +
                    " 广告价格权重: " + ad.getEcpmRatio() +
                    " 广告排序价格: " + ad.getSortEcpm() +
                    " 广告保价: " + ad.getInsuredEcpm() +
                    " 广告尺寸: " + (resp.isCountingDown() ? "竖版" : "横版")
                    + (" 广告请求类型：" + AdTypeNames.typeLabel(usedConfig.adType)
                            + " 广告展示样式：" + AdTypeNames.styleLabel(usedConfig.style))
                    + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getCreateTime()));
        }

        List<AdItem> insertConnectList = new ArrayList<>(insertOnlyPool);
        for (AdItem resp : insertConnectList) {
            ad.data.AdItem ad = resp.getAdObject();
            AdConfig usedConfig = ad.getAdSlot().adContentItem.content;

            str = "仅插屏可用广告 缓存池广告: " + ad.getAdProviderName() +
                    " 类型: " + ad.getAdStyle() +
                    " 配置代码位: " + ad.getCodeId() +
                    " 实际请求代码位: " + ad.getPlacementId() +
                    " 阶数: " + usedConfig.priority +
                    " 广告竞价价格: " + ad.getEcpm() +
                    " 广告价格权重: " + ad.getEcpmRatio() +
                    " 广告排序价格: " + ad.getSortEcpm() +
                    " 广告保价: " + ad.getInsuredEcpm() +
                    " 广告尺寸: " + (resp.isCountingDown() ? "竖版" : "横版")
                    + (" 广告请求类型：" + AdTypeNames.typeLabel(usedConfig.adType)
                            + " 广告展示样式：" + AdTypeNames.styleLabel(usedConfig.style))
                    + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getCreateTime()));
        }

        List<AdItem> bannerOnly = new ArrayList<>();
        bannerOnly.addAll(bannerOnlyPool);
        bannerOnly.addAll(bannerTemplatePool);
        for (AdItem resp : bannerOnly) {
            ad.data.AdItem ad = resp.getAdObject();
            AdConfig usedConfig = ad.getAdSlot().adContentItem.content;
            str = "仅Banner可用广告 缓存池广告: " + ad.getAdProviderName() +
                    " 类型: " + ad.getAdStyle() +
                    " 配置代码位: " + ad.getCodeId() +
                    " 实际请求代码位: " + ad.getPlacementId() +
                    " 阶数: " + usedConfig.priority +
                    " 广告竞价价格: " + ad.getEcpm() +
                    " 广告价格权重: " + ad.getEcpmRatio() +
                    " 广告排序价格: " + ad.getSortEcpm() +
                    " 广告保价: " + ad.getInsuredEcpm() +
                    " 广告尺寸: " + (resp.isCountingDown() ? "竖版" : "横版")
                    + " 是否是模板广告: " + (resp instanceof TemplateAd)
                    + (" 广告请求类型：" + AdTypeNames.typeLabel(usedConfig.adType)
                            + " 广告展示样式：" + AdTypeNames.styleLabel(usedConfig.style))
                    + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getCreateTime()));
        }
    }

    /**
     * 从所有广告池中移除该广告
     */
    private void detachFromPools(AdItem nativeAd) {
        // A null ad is ignored. Removal is tried on every pool, but the five extra lists act only
        // when extra.category matches, so a caller need not know where the ad lives.
        if (nativeAd == null) {
            return;
        }
        discardFromSharedPool(nativeAd);
        removeFromPool(nativeAd);
        removeFromInsertTemplatePool(nativeAd);
        removeFromInsertOnlyPool(nativeAd);
        removeFromBannerOnlyPool(nativeAd);
        removeFromBannerTemplatePool(nativeAd);
        removeFromBannerPool(nativeAd);
    }

    private void removeFromBannerPool(AdItem nativeAd) {
        // Only ads tagged 4 are searched for; the match is by identity and only the first
        // occurrence is removed.
        if (nativeAd.getAdObject().getExtra().category != 4) { //20:3 banner广告
            return;
        }
        synchronized (banner2030Pool) {
            for (Iterator<AdItem> it = banner2030Pool.iterator(); it.hasNext(); ) {
                AdItem respItem = it.next();
                if (respItem == nativeAd) {
                    it.remove();
                    break;
                }
            }
        }
    }

    private void removeFromBannerTemplatePool(AdItem nativeAd) {
        // Only ads tagged 7 are searched for, matched by identity under the list lock.
        if (nativeAd.getAdObject().getExtra().category != 7) { //banner模板广告
            return;
        }
        synchronized (bannerTemplatePool) {
            for (Iterator<AdItem> it = bannerTemplatePool.iterator(); it.hasNext(); ) {
                AdItem respItem = it.next();
                if (respItem == nativeAd) {
                    it.remove();
                    break;
                }
            }
        }
    }

    private void trimPoolToLimit() {
        // Nothing happens until the total across all seven lists exceeds maxCount.
        int size = getPoolSize2();
        if (size <= maxCount) {
            return;
        }
        // The floor kept is minCount, or the shared-plus-bidding total when that is smaller.
        int lowerLimit = minCount;
        if (getTotalCount() < minCount) {
            lowerLimit = getTotalCount();
        }

        List<AdItem> availableList = new ArrayList<>();
        availableList.addAll(sharedPool);
        availableList.addAll(showPool);
        sortAds(availableList);
        List<AdItem> junkList = new ArrayList<>();

        // After sortAds, every shared or bidding ad past index minCount joins the extra lists as a
        // removal candidate.
        for (int index = minCount; index < availableList.size(); ++index) {
            junkList.add(availableList.get(index));
        }

        junkList.addAll(banner2030Pool);
        junkList.addAll(insertTemplatePool);
        junkList.addAll(insertOnlyPool);
        junkList.addAll(bannerOnlyPool);
        junkList.addAll(bannerTemplatePool);
        sortAds(junkList);
        List<AdItem> tmp = new ArrayList<>();
        // The tail of the sorted candidates from index maxCount minus the floor is removed.
        // Example: maxCount 10, minCount 4, six shared or bidding ads and seven in extra lists
        // give a total of 13; candidates are 2 plus 7, the floor is 4 and removal starts at 6, so
        // 3 go and 10 remain.
        for (int i = maxCount - lowerLimit; i < junkList.size(); ++i) {
            tmp.add(junkList.get(i));
        }

        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            String str = "移除多余广告之前，广告池广告数量: " + getPoolSize2() +
                    " 下限: " + minCount + " 上限: " + maxCount +
                    " 公共广告池: " + getSharedPoolSize() + " 竞价广告池: " + getPoolSize() +
                    " 插屏模板数量(开屏): " + insertTemplatePool.size() +
                    " Banner20:3广告池: " + banner2030Pool.size() +
                    " 仅插屏可用广告池: " + insertOnlyPool.size() +
                    " 仅Banner可用广告池: " + (bannerOnlyPool.size() + bannerTemplatePool.size());
            logPoolState();
        }

        // The winner named in settlements is the head of the sorted shared-and-bidding list,
        // replaced by the head of the candidates when that one's sort price is at least as high.
        AdItem resp = null;
        if (availableList.size() > 0) {
            resp = availableList.get(0);
        }

        AdItem tempBanner = null;
        if (junkList.size() > 0) {
            tempBanner = junkList.get(0);
        }

        if (tempBanner != null) {
            if (resp == null || resp.getAdObject().getSortEcpm() <= tempBanner.getAdObject().getSortEcpm()) {
                resp = tempBanner;
            }
        }

        for (AdItem response : tmp) {
            int ecpm = 0;
            String winAd = "";
            AdSession respWin = null;
            int priceFactor = 0;
            // Each removed bidding ad settles against the winner's sort price and provider with
            // event code 4. It then leaves every list and pool action 5 is reported with the new
            // total.
            if (response.getAdObject().isBiddingReady()) {
                if (resp != null) {
                    ecpm = resp.getAdObject().getSortEcpm();
                    winAd = resp.getAdObject().getAdProviderName();
                    respWin = resp;
                }
                BidResult bidResult = BiddingManager.resolveBidding(response.getAdObject().getRealEcpm(), response.getAdObject().getAdProviderName(),
                        ecpm, winAd, response.getAdObject().isBiddingReady());
                response.reportEvent(bidResult.price, 4, bidResult.winAd, bidResult);
                priceFactor = bidResult.priceFactor;
            }
            detachFromPools(response);
            reportPoolEvent(response, 5, response.getAdObject().getSlotRequestId(), getPoolSize2(), "", respWin, priceFactor);
        }
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            logPoolState();
        }
    }

    private void refreshPools() {
        // Every cached ad is gathered so pollBest can choose the best one as the reference for
        // this purge.
        List<AdItem> respList = new ArrayList<>();
        respList.addAll(banner2030Pool);
        respList.addAll(insertTemplatePool);
        respList.addAll(showPool);
        respList.addAll(sharedPool);
        respList.addAll(insertOnlyPool);
        respList.addAll(bannerOnlyPool);
        respList.addAll(bannerTemplatePool);
        clearAds(respList);

        // insert runs fillAds on each list with the best ad, under that list's lock. Invalid ads
        // are dropped and passed to onInvalidAd with the best ad as the winner.
        AdItem resp = pollBest(respList);
        synchronized (banner2030Pool) {
            insert(banner2030Pool, resp);
        }
        synchronized (insertTemplatePool) {
            insert(insertTemplatePool, resp);
        }
        insertIntoSharedPool(resp);
        insertIntoShowPool(resp);
        synchronized (insertOnlyPool) {
            insert(insertOnlyPool, resp);
        }
        synchronized (bannerOnlyPool) {
            insert(bannerOnlyPool, resp);
        }
        synchronized (bannerTemplatePool) {
            insert(bannerTemplatePool, resp);
        }
    }

    private void removeFromBannerOnlyPool(AdItem nativeAd) {
        // Only ads tagged 6 are searched for, matched by identity under the list lock.
        if (nativeAd.getAdObject().getExtra().category != 6) { //仅banner可用广告
            return;
        }
        synchronized (bannerOnlyPool) {
            for (Iterator<AdItem> it = bannerOnlyPool.iterator(); it.hasNext(); ) {
                AdItem respItem = it.next();
                if (respItem == nativeAd) {
                    it.remove();
                    break;
                }
            }
        }
    }

    private void removeFromInsertOnlyPool(AdItem nativeAd) {
        // Only ads tagged 5 are searched for, matched by identity under the list lock.
        if (nativeAd.getAdObject().getExtra().category != 5) { //仅插屏可用广告
            return;
        }
        synchronized (insertOnlyPool) {
            for (Iterator<AdItem> it = insertOnlyPool.iterator(); it.hasNext(); ) {
                AdItem respItem = it.next();
                if (respItem == nativeAd) {
                    it.remove();
                    break;
                }
            }
        }
    }

    private void removeFromInsertTemplatePool(AdItem nativeAd) {
        // Only ads tagged 3 are searched for, matched by identity under the list lock.
        if (nativeAd.getAdObject().getExtra().category != 3) { //插屏模板(开屏)广告
            return;
        }
        synchronized (insertTemplatePool) {
            for (Iterator<AdItem> it = insertTemplatePool.iterator(); it.hasNext(); ) {
                AdItem respItem = it.next();
                if (respItem == nativeAd) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * Settles response's bid against winPrice and winAd with event code 0. It then reports pool
     * action 7 with response as its own reference.
     */
    private void sendAdWin(AdItem response, int winPrice, String winAd) {
        // canReuse calls this for duplicate ads from the same request, and the winner's price and
        // provider are the ones the caller passes in.
        BidResult result = BiddingManager.resolveBidding(response.getAdObject().getRealEcpm()
                , response.getAdObject().getAdProviderName(), winPrice, winAd, response.getAdObject().isBiddingReady());
        response.reportEvent(result.price, 0, result.winAd, result);
        reportPoolEvent(response, 7, response.getAdObject().getSlotRequestId(), getPoolSize2(), "", response, result.priceFactor);
    }

    private void applyMaxEcpmToAd(AdItem nativeAd, int ecpm) {
        // Same price search as applyPoolPrice, but the result only sets the countdown;
        // extra.maxEcpm and the real price stay unchanged, which is the clicked-ad path.
        int childrenPrice = nativeAd.getAdObject().getRealEcpm();
        logPoolState();
        List<AdItem> respList = new ArrayList<>();
        respList.addAll(sharedPool);
        respList.addAll(banner2030Pool);
        respList.addAll(showPool);
        respList.addAll(insertTemplatePool);
        respList.addAll(insertOnlyPool);
        respList.addAll(bannerOnlyPool);
        respList.addAll(bannerTemplatePool);
        clearAds(respList);

        int maxEcpm = ecpm;
        for (AdItem respItem : respList) {
            int ecpmPick = respItem.getAdObject().getRealEcpm();
            if (ecpmPick <= childrenPrice && ecpmPick > ecpm) {
                maxEcpm = ecpmPick;
                break;
            }
        }
        nativeAd.setCountDown(maxEcpm);
    }

    private void updateLoaderState() {
        // The loader is marked reported only when a config is loaded with a non-zero isMultiLevel,
        // the same rule reportPoolEvent uses.
        if (currentAdapter == null) {
            return;
        }
        DynamicRequestStrategy loader = currentAdapter.loader;
        loader.setReported(currentConfig != null && currentConfig.config.isMultiLevel != 0);
    }

    /**
     * 添加共享池
     */
    public void addToSharedPool(AdItem nativeAd) {
        super.addToSharedPool(nativeAd);
        // Each ad taken into the shared pool counts toward shownCount; this is how stopLoad learns
        // that a level returned insured ads.
        shownCount++;
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            ad.data.AdItem ad = nativeAd.getAdObject();
            String str = "addAd 添加缓存广告到公共广告池" +
                    " cp: " + ad.getAdProviderName() +
                    " 配置代码位: " + ad.getCodeId() +
                    " 实际请求代码位: " + ad.getPlacementId() +
                    " 广告类型type: " + ad.getAdStyle() +
                    " 广告竞价价格: " + ad.getEcpm() +
                    " 广告价格权重: " + ad.getEcpmRatio() +
                    " 广告排序价格: " + ad.getSortEcpm() +
                    " 广告保价: " + ad.getInsuredEcpm();
        }
        reportPoolEvent(nativeAd, 1, "", getPoolSize2(), "", null, 0);
    }

    private void reportAdContentResult(AdContentItem adContentItem, boolean fail) {
        // fail is true from onLoadFailed and false from onLoadSuccess; the value feeds the
        // provider data that shouldFilterRequest reads during dynamic fill.
        UserValueManager.setUserValue(adContentItem, fail);
    }

    private boolean addToBannerPool(AdItem nativeAd) {
        // Only style 65 goes to the 20:3 list, tagged 4; any other style returns false so
        // onAdsReceived tries the next route.
        if (nativeAd.getAdObject().getAdStyle() == 65) {
            synchronized (banner2030Pool) {
                nativeAd.getAdObject().getExtra().category = 4;
                banner2030Pool.add(nativeAd);
            }
            reportPoolEvent(nativeAd, 1, "", getPoolSize2(), "", null, 0);
            if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                ad.data.AdItem ad = nativeAd.getAdObject();
                String str = "addAd 添加缓存广告到20:3广告池" +
                        " cp: " + ad.getAdProviderName() +
                        " 配置代码位: " + ad.getCodeId() +
                        " 实际请求代码位: " + ad.getPlacementId() +
                        " 广告类型type: " + ad.getAdStyle() +
                        " 广告竞价价格: " + ad.getEcpm() +
                        " 广告价格权重: " + ad.getEcpmRatio() +
                        " 广告排序价格: " + ad.getSortEcpm() +
                        " 广告保价: " + ad.getInsuredEcpm();
            }

            return true;
        }
        return false;
    }

    private void addToPriceOkPool(AdItem nativeAd) {
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            ad.data.AdItem ad = nativeAd.getAdObject();
            String str = "广告价格大于等于保价，放入池子中" +
                    " cp: " + ad.getAdProviderName() +
                    " 配置代码位: " + ad.getCodeId() +
                    " 实际请求代码位: " + ad.getPlacementId() +
                    " 广告类型type: " + ad.getAdStyle() +
                    " 池子大小：" + getPoolSize() +
                    " 广告竞价价格: " + ad.getEcpm() +
                    " 广告价格权重: " + ad.getEcpmRatio() +
                    " 广告排序价格: " + ad.getSortEcpm() +
                    " 广告保价: " + ad.getInsuredEcpm();
        }

        // Called for bidding ads that passed the price checks in onAdsReceived; the ad goes to the
        // inherited pool and pool action 1 is reported.
        addToPool(nativeAd);
        reportPoolEvent(nativeAd, 1, "", getPoolSize2(), "", null, 0);
    }

    /**
     * 把仅插屏、仅Banner可用以及命中屏蔽词的广告放进对应的广告池
     */
    private boolean routeAdToPool(AdItem nativeAd, boolean hitBlockedWords) {
        // Use mode 0 without blocked words is not a special case, so the ad goes on to the other
        // routes.
        if (nativeAd.getAdObject().getUseMode() == 0 && !hitBlockedWords) {
            return false;
        }

        ad.data.AdItem adItem = nativeAd.getAdObject();
        // A use mode one ad enters the interstitial-only list, tagged 5, only when canAddTo
        // agrees. It is reported and true is returned either way, so onAdsReceived stops routing
        // it.
        if (FilterManager.getInstance().isModeOne(adItem.getUseMode())) {
            if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                String str = "广告放入仅插屏可用池子中" +
                        " cp: " + adItem.getAdProviderName() +
                        " 配置代码位: " + adItem.getCodeId() +
                        " 实际请求代码位: " + adItem.getPlacementId() +
                        " 广告类型type: " + adItem.getAdStyle() +
                        " 池子大小：" + getPoolSize() +
                        " 广告竞价价格: " + adItem.getEcpm() +
                        " 广告价格权重: " + adItem.getEcpmRatio() +
                        " 广告排序价格: " + adItem.getSortEcpm() +
                        " 广告保价: " + adItem.getInsuredEcpm();
            }
            synchronized (insertOnlyPool) {
                if (canAddTo(nativeAd, insertOnlyPool)) {
                    nativeAd.getAdObject().getExtra().category = 5;
                    insertOnlyPool.add(nativeAd);
                }
            }
        } else if (FilterManager.getInstance().isModeTwo(adItem.getUseMode()) || hitBlockedWords) {
            // Use mode two or blocked-word ads become banner-only. A request type of 15 sends them
            // to the template list tagged 7, and any other type to the banner-only list tagged 6.
            if (nativeAd.getAdObject().getAdSlot().requestAdType == 15) { //模板广告
                if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                    String str = "广告放入仅Banner模板广告池子中" +
                            " cp: " + adItem.getAdProviderName() +
                            " 配置代码位: " + adItem.getCodeId() +
                            " 实际请求代码位: " + adItem.getPlacementId() +
                            " 广告类型type: " + adItem.getAdStyle() +
                            " 池子大小：" + getPoolSize() +
                            " 广告竞价价格: " + adItem.getEcpm() +
                            " 广告价格权重: " + adItem.getEcpmRatio() +
                            " 广告排序价格: " + adItem.getSortEcpm() +
                            " 广告保价: " + adItem.getInsuredEcpm();
                }
                synchronized (bannerTemplatePool) {
                    nativeAd.getAdObject().getExtra().category = 7;
                    bannerTemplatePool.add(nativeAd);
                }
            } else {
                if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                    String str = "广告放入仅Banner可用池子中" +
                            " cp: " + adItem.getAdProviderName() +
                            " 配置代码位: " + adItem.getCodeId() +
                            " 实际请求代码位: " + adItem.getPlacementId() +
                            " 广告类型type: " + adItem.getAdStyle() +
                            " 池子大小：" + getPoolSize() +
                            " 广告竞价价格: " + adItem.getEcpm() +
                            " 广告价格权重: " + adItem.getEcpmRatio() +
                            " 广告排序价格: " + adItem.getSortEcpm() +
                            " 广告保价: " + adItem.getInsuredEcpm();
                }
                synchronized (bannerOnlyPool) {
                    nativeAd.getAdObject().getExtra().category = 6;
                    bannerOnlyPool.add(nativeAd);
                }
            }
        }

        reportPoolEvent(nativeAd, 1, "", getPoolSize2(), "", null, 0);
        return true;
    }

    @Override
    public int getCount() {
        // Same seven lists as getPoolSize2, read directly through their sizes.
        return showPool.size() + sharedPool.size() + insertTemplatePool.size() + banner2030Pool.size()
                + bannerOnlyPool.size() + bannerTemplatePool.size() + insertOnlyPool.size();
    }

    @Override
    public int getLowerLimit() {
        return minCount;
    }

    public int getRequestLimit() {
        if (currentConfig == null) {
            return 0;
        }
        // Rounds between requests from the loaded config, or 0 while none is loaded.
        return currentConfig.config.reqIntervalRound;
    }

    @Override
    public boolean canReuse(AdItem response) {
        //剔除重复广点通
        if ("guangdiantong".equals(response.getAdObject().getAdProviderName())) {
            if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                logGdtCandidates("移除之前");
                String str = "等待添加到池子的广告商: " + response.getAdObject().getAdProviderName() +
                        " 广告价格: " + response.getAdObject().getEcpm() +
                        " 广告请求Id: " + response.getAdObject().getAdRequestId();
            }
            int respWinPrice = response.getAdObject().getEcpm();
            String placeId = response.getAdObject().getPlacementId();
            String respWinId = response.getAdObject().getAdRequestId();
            if (respWinId == null) {
                respWinId = "";
            }
            boolean match = true;
            // Without a request id no comparison is made and the ad counts as new.
            if (!TextUtils.isEmpty(respWinId)) {
                List<AdItem> availablePool = new ArrayList<>();
                availablePool.addAll(sharedPool);
                availablePool.addAll(showPool);
                availablePool.addAll(bannerOnlyPool);
                availablePool.addAll(insertOnlyPool);
                availablePool.addAll(insertTemplatePool);
                availablePool.addAll(banner2030Pool);
                availablePool.addAll(bannerTemplatePool);

                AdItem respRemove = null;
                int ecpm = 0;
                for (AdItem respItem : availablePool) {
                    if (respItem == null) {
                        continue;
                    }
                    // A cached ad matches only when both request id and placement id are equal.
                    if (!respWinId.equals(respItem.getAdObject().getAdRequestId())) {
                        continue;
                    }
                    if (!placeId.equals(respItem.getAdObject().getPlacementId())) {
                        continue;
                    }
                    ecpm = respItem.getAdObject().getEcpm();
                    if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                        String str = "发现相同request_id的代码位，新广告是否能替换旧广告: " + (respWinPrice >= ecpm);
                    }

                    //新广告小于旧广告
                    if (respWinPrice < ecpm) {
                        // A cheaper new ad marks the result false but the scan goes on through the
                        // remaining entries.
                        match = false;
                        continue;
                    }
                    //找到相同广告id的广告移除出去
                    if (respItem.getAdObject().isBiddingReady()) {
                        // A matched cached ad whose price the new one equals or beats is reported
                        // as losing to the new price, if it has a ready bid, and becomes the one
                        // to remove.
                        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                            String str = "已经在池子的广点通广告，上报竞价失败，相同request_id的广告价格是: " + respWinPrice;
                        }
                        sendAdWin(respItem, respWinPrice, "guangdiantong");
                    }
                    respRemove = respItem;
                    break;
                }
                // detachFromPools ignores null, so this is harmless when no match was removed.
                detachFromPools(respRemove);
                if (match) {
                    if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                        String str = "添加到广告池中" + " adRequestId: " + response.getAdObject().getAdRequestId()
                                + " requestId: " + response.getAdObject().getAdSlot().requestId
                                + " category: " + response.getAdObject().getExtra().category;
                    }
                } else {
                    // A rejected new ad with a ready bid is reported as losing to the price last
                    // seen, then left out of the pool. Example: cached 500 and new 400 mean the
                    // new one loses at 500; new 600 instead removes the cached one and is
                    // accepted.
                    if (response.getAdObject().isBiddingReady()) {
                        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                            String str = "新返回的广点通，上报竞价失败，相同request_id的广告价格是: " + ecpm;
                        }
                        sendAdWin(response, ecpm, "guangdiantong");
                    }
                }
            }
            logGdtCandidates("检测完之后");
            return match;
        }
        return true;
    }

    @Override
    public int getRequestCount(int siteId) {
        // Interstitial counts the four lists fitInsertAd draws on, banner the five fitBannerAd
        // draws on; any other site gets 0.
        if (siteId == 15) { //插屏
            return showPool.size() + sharedPool.size() + insertTemplatePool.size()
                    + insertOnlyPool.size();
        } else if (siteId == 5) { //阅读器Banner
            return showPool.size() + sharedPool.size() + banner2030Pool.size()
                    + bannerOnlyPool.size() + bannerTemplatePool.size();
        } else {
            return 0;
        }
    }

    public boolean needFillLowerLimit() {
        // False with no config, no pool config or while filling. Otherwise true when the
        // shared-plus-bidding total is below lowerCap; example: lowerCap 3 and total 2 give true.
        if (!(currentConfig == null || currentConfig.config.poolConfig == null || loadingAds)) {
            String str = "是否需要填充下限 竞价+保价广告数量: " + getTotalCount() + " 配置加速请求下限: " + currentConfig.config.poolConfig.lowerCap;
            return getTotalCount() < currentConfig.config.poolConfig.lowerCap;
        } else {
            String str = "是否需要填充下限 配置为空 isLoadingAds: " + loadingAds;
            return false;
        }
    }

    @Override
    public int getAdSourceType() {
        return getCount();
    }

    public boolean shouldFilterRequest(AdContentItem adContentItem) {
        // Outside a dynamic fill round nothing is filtered. Inside one, a request is skipped when
        // DSP is unsupported, when its provider has no user value, or when hasPositiveValue is
        // true for it.
        if (currentAdapter != null && dynamicFillFlag) {
            if (!adContentItem.isDspAdSupported()) {
                return true;
            }
            String cp = adContentItem.content.cp;
            if (!UserValueManager.hasUserValue(cp)) {
                return true;
            }
            //是否有填充过用户价值
            boolean isUsedAd = UserValueManager.hasPositiveValue(cp);
            if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                String str = "是否需要过滤掉该条请求 广告商: " + cp + " 是否有填充过用户价值: " + isUsedAd;
            }
            return isUsedAd;
        }
        return false;
    }

    public void loadMixtureConfig() {
        List<SiteConfig> siteConfigList = ConfigHolder.getConfigBeans();

        // A null list leaves the current configs untouched. Among entries with the same site id
        // the last one wins, and other site ids are ignored.
        if (siteConfigList != null) {
            for (SiteConfig siteConfig : siteConfigList) {
                if (siteConfig == null) {
                    continue;
                }
                if (siteConfig.siteId == 5) {
                    bannerConfig = siteConfig;
                } else if (siteConfig.siteId == 15) {
                    insertConfig = siteConfig;
                } else if (siteConfig.siteId == 1) {
                    splashConfig = siteConfig;
                }
            }
        }
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            if (bannerConfig != null) {
                String str = "双Banner多配置" +
                        " 阅读时长: " + bannerConfig.readDuration +
                        " 广告池满足条件广告数量: " + bannerConfig.conformCount +
                        " 曝光广告数量: " + bannerConfig.exposureCount;
                NoopLog.logVerbose(new String[]{tagPool, tagCheck, tagOptimize}, str);
            }
            if (insertConfig != null) {
                String str = "插屏多拼多配置" +
                        " 阅读时长: " + insertConfig.readDuration +
                        " 广告池满足条件广告数量: " + insertConfig.conformCount +
                        " 曝光广告数量: " + insertConfig.exposureCount;
                NoopLog.logVerbose(new String[]{tagPool, tagCheck, tagOptimize}, str);
            }

            if (splashConfig != null) {
                String str = "插屏兼容开屏" +
                        " 阅读时长: " + splashConfig.readDuration +
                        " 广告池满足条件广告数量: " + splashConfig.conformCount +
                        " 曝光广告数量: " + splashConfig.exposureCount;
                NoopLog.logVerbose(new String[]{tagPool, tagCheck, tagOptimize}, str);
            }
        }
    }

    public void detachAd(AdItem resp) {
        // Public entry for detaching an ad from every list.
        detachFromPools(resp);
    }

    @NonNull
    @Override
    public List<AdItem> getItems() {
        // A new list each call, so callers can change it without touching the pools.
        List<AdItem> respList = new ArrayList<>();
        respList.addAll(sharedPool);
        respList.addAll(showPool);
        respList.addAll(insertOnlyPool);
        respList.addAll(insertTemplatePool);
        respList.addAll(bannerOnlyPool);
        respList.addAll(banner2030Pool);
        respList.addAll(bannerTemplatePool);
        return respList;
    }

    @Override
    public void onLoadFailed(int code, String message, AdRequest slot) {
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            String str = "广告返回错误" +
                    " cp: " + slot.adContentItem.content.cp +
                    " 错误码: " + code +
                    " 错误信息: " + message +
                    " placeId: " + slot.adContentItem.content.placeId +
                    " 阶数: " + slot.adContentItem.content.priority +
                    " 是否是Bidding竞价:" + slot.adContentItem.isBidding();
        }
        // A failure counts against the provider's user value and FailTimeController's count for
        // that site.
        reportAdContentResult(slot.adContentItem, true);
        FailTimeController.recordAdFail(slot.adContentItem, code, message, slot.siteId);
    }

    @Override
    public void onLoadSuccess(List<AdItem> responses) {
        // Ads are routed first, then every response, including ones onAdsReceived dropped, counts
        // as a success and resets its fail count for its slot's site.
        this.onAdsReceived(responses);
        for (AdItem response : responses) {
            AdContentItem item = response.getAdObject().getAdSlot().adContentItem;
            reportAdContentResult(item, false);
            //广告重置失败次数
            FailTimeController.resetAdFailCount(item, response.getAdObject().getAdSlot().siteId);
        }
    }

    @Override
    public void onConfigLoaded(Context context, boolean init) {
        // After the base class has stored the config, the stats reporter gets the current content
        // list, and only the initial load registers this manager with AdManager.
        super.onConfigLoaded(context, init);
        statsReporter.applyContentList(currentConfig);
        if (init) {
            AdManager.initManager(context, this);
        }
    }

    @Override
    public void startLoad(Context context, AdRequestParams slot) {
        // A null slot looks up site 0 and ends the round. An empty content list also ends it, and
        // under OptimizeFillStrategy it first triggers onAllRequestsDone if not every request was
        // served.
        List<AdContentItem> adContentItems = getAdsByOrigin(slot != null ? slot.siteId : 0);
        if (adContentItems.size() <= 0 || slot == null) {
            if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                String str = "一轮请求结束 adapter: " + currentAdapter;
                NoopLog.logVerbose(new String[]{tagPool, tagOptimize}, str);
            }
            if (adContentItems.size() <= 0 && currentAdapter instanceof OptimizeFillStrategy && !allRequestsServed()) {
                this.onAllRequestsDone();
            }
            // Ending a round clears the fill flags and trims the cache, which is the only trim
            // reached from startLoad.
            loadingAds = false;
            dynamicFillFlag = false; //还原动态请求填充价格
            trimPoolToLimit();
            return;
        }

        List<AdRequest> slots;
        // OptimizeFillStrategy requests everything it is given; other strategies go through
        // filtering and the extra special-site requests.
        if (currentAdapter instanceof OptimizeFillStrategy) {
            slots = buildSlotsNoFilter(adContentItems, slot);
        } else {
            slots = buildRequestSlots(adContentItems, slot);
        }
        if (AdManager.getInstance().getConfigManager().isDebugMode() && currentConfig != null) {
            String str = "请求一层广告，使用广告配置: " + currentConfig.config.cp +
                    " 是否达到下限动态请求填充价格: " + dynamicFillFlag +
                    " 请求模式: " + getAdType();
            NoopLog.logVerbose(new String[]{tagPool, tagOptimize}, str);
        }
        // When filtering leaves nothing, the level ends through onAllRequestsDone without calling
        // super.startLoad.
        if (slots.size() <= 0) {
            AdManager.getInstance().getConfigManager().isDebugMode();
            onAllRequestsDone();
            return;
        }

        super.startLoad(context, slot);
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            String str = "loadAd 并发请求广告数量: " + slots.size();
            NoopLog.logVerbose(new String[]{tagPool, tagOptimize}, str);
        }

        // The count is reset once requests go out, so stopLoad sees only this level's insured ads.
        shownCount = 0;
        if (slot.siteId == 665) {
            NoopLog.logVerbose(new String[]{tagPool, tagOptimize}, "翻页加速请求发起的666加载一层广告: ");
        }
        // On the main thread the requests go to a background dispatcher with exceptions caught;
        // off it they are sent here and an exception reaches the caller.
        if (AdUtils.isMainThread()) {
            TaskRunner.execute(Dispatcher.BACKGROUND, () -> runSlotsSafely(slots));
        } else {
            dispatchSlots(slots);
        }
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            String str = "当前层请求结束 保价广告返回数量: " + shownCount + " adapter: " + currentAdapter
                    + " 共用广告数量: " + getTotalCount();
            NoopLog.logVerbose(new String[]{tagPool, tagOptimize}, str);
        }
        // A special site only polls its entry and then falls through to the common reset and
        // loadAd, skipping the purge, matching and fill logic.
        if (currentPool.slot.isSpecialSite()) {
            pollPool(true);
        } else {
            if (currentAdapter != null) {
                currentAdapter.onLevelFinished();
                currentAdapter.onReachLowerLimit(getTotalCount() >= minCount);
            }
            // Invalid ads are purged before deciding, so the counts read below exclude them.
            refreshPools();
            // A level with no insured ads and nothing loaded goes straight to the next level
            // through startLoad and returns before the round checks.
            if (shownCount <= 0 && !isAdLoaded()) {  //当前层没有保价广告返回，直接请求下一层
                if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                    String str = "当前请求阶中没有保价返回广告，直接请求下一阶: "
                            + " 共用广告数量: " + getTotalCount()
                            + " 是否达到广告池下限: " + (getTotalCount() >= minCount) + " 配置下限: " + minCount;
                    NoopLog.logVerbose(new String[]{tagPool, tagOptimize}, str);
                }
                resume();
                startLoad(context, currentPool.slot);
                return;
            } else {
                // Cached ads are matched only outside an extra fill phase.
                if (!(dynamicFillFlag || loadingAds)) {
                    fitPreloadedAd();
                }
            }
            if (currentAdapter != null) {
                currentAdapter.onReachLowerLimit(getTotalCount() >= minCount);
            }

            // The round end is decided only once the loader has its step config; otherwise the
            // else branch falls through to loadAd.
            if (allRequestsServed()) {
                // If nothing is loaded and the total is below minCount, or the strategy is
                // OptimizeFillStrategy, loading continues with loadingAds set. Example: minCount 4
                // and total 2 request again.
                if (!isAdLoaded() && (getTotalCount() < minCount
                        || currentAdapter instanceof OptimizeFillStrategy)) {
                    if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                        String str = "本轮请求未结束，继续填广告池，是否达到广告池下限: " + (getTotalCount() >= minCount)
                                + " 共用广告数量: " + getTotalCount()
                                + " 配置下限: " + minCount;
                        NoopLog.logVerbose(new String[]{tagPool, tagOptimize}, str);
                    }
                    loadingAds = true;
                    startLoad(context, currentPool.slot);
                } else {
                    loadingAds = false;
                    // With the limit reached, providers still lacking a user value start a dynamic
                    // fill round. Once all values are set, the round ends with a trim.
                    if (!UserValueManager.isAllValuesSet()) {
                        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                            String str = "达到下限后，动态请求填充价格: "
                                    + " 共用广告数量: " + getTotalCount();
                            NoopLog.logVerbose(new String[]{tagPool, tagOptimize}, str);
                        }
                        dynamicFillFlag = true;
                        startLoad(context, currentPool.slot);
                    } else {
                        dynamicFillFlag = false;
                        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                            String str = "本轮请求结束: "
                                    + " 共用广告数量: " + getTotalCount();
                            NoopLog.logVerbose(new String[]{tagPool, tagOptimize}, str);
                        }
                        trimPoolToLimit(); //每轮请求结束之后判断
                    }
                }
                resume();
                return;
            } else {
                if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                    Map.Entry<Integer, AdLoadRequest<AdItem>> pending = pollPool(false);
                    String str = "还有需要获取广告的代码位: " + (pending == null ? "空" : pending.getKey()) + " 共用广告数量: " + getTotalCount()
                            + " 是否达到下限: " + (getTotalCount() >= minCount);
                    NoopLog.logVerbose(new String[]{tagPool, tagOptimize}, str);
                }
            }
        }
        // Paths that reach here start a fresh load through loadAd after clearing both fill flags.
        resume();
        loadingAds = false;
        dynamicFillFlag = false; //还原动态请求填充价格
        loadAd(context);
    }

    @Override
    public void release() {
        // Invalid ads are purged after the base release and before the state reset.
        super.release();
        refreshPools();
        resetState();
        insertRequested = false;
        bannerRequested = false;
        // Nulling the configs disables combined banners, combined interstitials and the splash
        // template until loadMixtureConfig runs again.
        bannerConfig = null;
        insertConfig = null;
        splashConfig = null;
    }

    @Override
    public void onSlotAdded(AdRequestParams slot) {
        super.onSlotAdded(slot);
        // Only banner and interstitial slots set their flag and re-prepare the requested sites;
        // the base class sees every slot.
        if (slot.siteId == 5) { //Banner请求广告
            bannerRequested = true;
            notifyStateChanged();
        } else if (slot.siteId == 15) { //插屏请求广告
            insertRequested = true;
            notifyStateChanged();
        }
    }

    public void removeBookAds(int bookId) {
        // Only playing ads of the given book are removed from the interstitial-only list. They are
        // neither reported nor destroyed.
        synchronized (insertOnlyPool) {
            for (Iterator<AdItem> iterator = insertOnlyPool.iterator(); iterator.hasNext(); ) {
                AdItem response = iterator.next();
                if (!response.isPlaying() || response.getAdObject().getExtra().bookId != bookId) {
                    continue;
                }
                iterator.remove();
            }
        }
    }

    public void setBannerRefreshTime(int bannerRefreshTime) {
        this.bannerRefreshTime = bannerRefreshTime;
    }

    @Override
    public void beforeLoad() {
        super.beforeLoad();
        // Before loading, a cached ad is tried for the waiting site with attemptFitAd true, so
        // unsupported sites are not answered with null.
        Map.Entry<Integer, AdLoadRequest<AdItem>> request = pollPool(false); //开始填充广告之前，优先返回有广告的代码位
        String str = "优先匹配广告，再请求广告，需要使用的广告位: " + (request == null ? "空" :
                "是否已经预加载: " + request.getValue().preLoadAd + " 是否已经匹配广告: " + request.getValue().alreadyFit);
        fitAdForSite(request, true);
    }

    public void onAdsReceived(List<AdItem> nativeAds) {
        for (AdItem resp : nativeAds) {
            boolean containsBlockedWord = false;
            // Blocked words are checked only for ads that fail isEligible. Such an ad is dropped
            // with pool action 9 when filtering is enabled or it is use mode one; otherwise it
            // goes on and routeAdToPool makes it banner-only.
            if (!isEligible(resp)) {
                containsBlockedWord = AdFilter.isBlocked(resp);
            }
            boolean isInsertModeOne = FilterManager.getInstance().isModeOne(resp.getAdObject().getUseMode());
            if ((AdFilter.isFilterEnabled() || isInsertModeOne) && containsBlockedWord) { //命中屏蔽词，不放入池子
                if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                    String str = "广告命中屏蔽词, 是否开启屏蔽: " + AdFilter.isFilterEnabled() + " 是否是仅插页可用: " + isInsertModeOne + "，所以不放入池子中: ";
                }
                reportPoolEvent(resp, 9, resp.getAdObject().getSlotRequestId(), getPoolSize2(), "", null, 0);
                continue;
            }

            ad.data.AdItem adItem = resp.getAdObject();

            // A bidding ad below its insured price is recorded as underpriced, settles against the
            // insured price with itself as winner and event code 0, reports action 7 and is
            // dropped. Example: ecpm 80 against insured 100.
            if (adItem.isBiddingReady()) {
                if (adItem.getEcpm() < adItem.getInsuredEcpm()) { //竞价广告低于保价
                    if (AdManager.getInstance().getConfigManager().isDebugMode()) {
                        String str = "广告价格小于保价，不放入池子中" +
                                " cp: " + adItem.getAdProviderName() +
                                " 配置代码位: " + adItem.getCodeId() +
                                " 实际请求代码位: " + adItem.getPlacementId() +
                                " 广告类型type: " + adItem.getAdStyle() +
                                " 广告竞价价格: " + adItem.getEcpm() +
                                " 广告价格权重: " + adItem.getEcpmRatio() +
                                " 广告排序价格: " + adItem.getSortEcpm() +
                                " 广告保价: " + adItem.getInsuredEcpm();
                    }
                    FailTimeController.recordNativeGdtUnderPrice(resp, adItem.getAdSlot().siteId);
                    String winAd = resp.getAdObject().getAdProviderName();
                    BidResult bidResult = BiddingManager.resolveBidding(resp.getAdObject().getEcpm(), winAd, resp.getAdObject().getInsuredEcpm(),
                            winAd, resp.getAdObject().isBiddingReady());
                    resp.reportEvent(bidResult.price, 0, bidResult.winAd, bidResult);
                    reportPoolEvent(resp, 7, resp.getAdObject().getSlotRequestId(), getPoolSize2(), "", resp, bidResult.priceFactor);
                    continue;
                } else if (adItem.getAdSlot().adContentItem.isEcpmAboveFloor(adItem.getEcpm())) { //超过限高价格，直接丢弃
                    YYLog.logD(tagPool, "广告限高，不进池子，直接丢弃, 配置限高价格: " + adItem.getAdSlot().adContentItem.content.biddingUpper + " 代码位: " + adItem.getAdSlot().adContentItem.content.placeId + " 广告竞价价格: " + adItem.getEcpm());
                    FailTimeController.recordNativeGdtUnderPrice(resp, adItem.getAdSlot().siteId);
                    destroyAd(resp);
                    continue;
                } else {
                    FailTimeController.resetNativeGdtUnderPrice(resp, adItem.getAdSlot().siteId);
                }
            }

            // The fill strategy sees every ad that passed the price checks, even ones later
            // removed by the duplicate check.
            if (currentAdapter != null) {
                currentAdapter.onResponse(resp);
            }

            // canReuse may already have removed a cheaper duplicate from the pools.
            if (!canReuse(resp)) {
                continue;
            }

            // Route order: use-mode and blocked-word lists, then the 20:3 list, then the
            // interstitial template list. Bidding ads fall to the inherited pool and insured ones
            // to the shared pool.
            if (routeAdToPool(resp, containsBlockedWord)) {
                continue;
            }

            if (addToBannerPool(resp)) {
                continue;
            }

            if (addInsertTemplateAd(resp)) {
                continue;
            }

            if (resp.getAdObject().isBiddingReady()) { //竞价广告
                addToPriceOkPool(resp);
            } else {
                addToSharedPool(resp);
            }
        }
    }

    public void setPrevAdFullMode(boolean prevAdFullMode) {
        // pickBannerOptimal and pickInsertOptimal read this flag on every match.
        this.prevAdFullMode = prevAdFullMode;
    }

    @Override
    public void removeExpired() {
        // Expiry is handled by the same purge that stopLoad and release use.
        refreshPools();
    }

    @Override
    public int nextOrder() {
        // Pre-increment, so the first call returns 1.
        return ++requestRound;
    }

    @Override
    public boolean isEnabled() {
        // A loaded config is the only requirement.
        return currentConfig != null;
    }

    @Override
    public void logCombination(AdCombination combination, String tag) {
        ReadAdSupportHelper.logCombination(this, combination, tag);
    }

    @Override
    public int resolveRefreshTime(int customTime, AdContentGroup group, int defaultTime) {
        // Delegates to BannerAdAssembler.pickRefreshTime with this manager.
        return BannerAdAssembler.pickRefreshTime(this, customTime, group, defaultTime);
    }

    @Override
    public void applyGroupFlags(@NonNull List<AdItem> ads, boolean fourVideo, boolean hasAdVideo) {
        MultiAdHelper.sortByPriority(this, ads, fourVideo, hasAdVideo);
    }

    @Override
    public void logItem(AdItem ad, String message, String tag) {
        ReadAdSupportHelper.reportAdEvent(this, ad, message, tag);
    }

    @Override
    public void logAd(AdItem ad, String message, String tag) {
        ReadAdSupportHelper.reportAdEvent(this, ad, message, tag);
    }

    @Override
    public ad.multi.combination.AdCombination createDefaultGroup(@NonNull List<AdItem> ads) {
        return MultiAdHelper.createSmallGroup(this, ads);
    }

    @Override
    public boolean isEligible(AdItem ad) {
        // Delegates to PoolRules.isCacheEnabled; onAdsReceived, fitInsertAd and pickInsertOptimal
        // branch on this result.
        return PoolRules.isCacheEnabled(this, ad);
    }

    @Override
    public List<AdItem> filterAds(List<AdItem> ads, SiteConfig siteConfig) {
        return BannerAdAssembler.filterBanners(this, ads, siteConfig);
    }

    @Override
    public void removeFromIndex(String providerName, Map<Integer, String> index, int currentPosition, int maxIndex) {
        PoolBalancer.removeIndexEntry(this, providerName, index, currentPosition, maxIndex);
    }

    @Override
    public AdCombination pickBetterCombination(@NonNull AdCombination first, @NonNull AdCombination second) {
        return BannerAdAssembler.pickLargerAd(this, first, second);
    }

    @Override
    public AdItem pickBannerFromLists(List<AdItem> bannerList, List<AdItem> templateList) {
        // Delegates to BannerAdAssembler.mergeBannerLists; fitBannerAd passes the 20:3 list and
        // the banner template list.
        return BannerAdAssembler.mergeBannerLists(this, bannerList, templateList);
    }

    @Override
    public int countAvailable(List<AdItem> ads) {
        return PoolRules.countEligible(this, ads);
    }

    @Override
    public void logLayout(int layout, String tag) {
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            YYLog.logD(tag, "layout: " + layout);
        }
    }

    @Override
    public boolean canAddTo(AdItem ad, List<AdItem> pool) {
        // Delegates to PoolRules.needsFill; routeAdToPool adds an interstitial-only ad only when
        // this returns true.
        return PoolRules.needsFill(this, ad, pool);
    }

    @Override
    public AdItem pickExtraAd(@NonNull List<AdItem> ads) {
        return MultiAdHelper.createGroupFromAds(this, ads);
    }

    @Override
    public List<AdItem> fetchBannerList(List<AdItem> ads, SiteConfig siteConfig, AdContentGroup group, int refreshTime, int siteId) {
        // Delegates to BannerAdAssembler.assembleBanners; a null result makes fitBannerAd fall
        // back to a single banner.
        return BannerAdAssembler.assembleBanners(this, ads, siteConfig, group, refreshTime, siteId);
    }

    @Override
    public AdCombination selectSingleAd(List<AdItem> ads) {
        return BannerAdAssembler.selectFallbackBanner(this, ads);
    }

    @Override
    public AdCombination selectGroupedAd(List<AdItem> ads) {
        return BannerAdAssembler.selectBestBanner(this, ads);
    }

    @Override
    public List<AdItem> getItemsByKeys(List<String> providerNames) {
        return PoolBalancer.balanceList(this, providerNames);
    }

    @Override
    public void reorderAds(@NonNull List<AdItem> ads) {
        MultiAdHelper.sortByFlag(this, ads);
    }

    @Override
    public ad.multi.combination.AdCombination createSixGroup(@NonNull List<AdItem> ads) {
        return MultiAdHelper.createBaseGroup(this, ads);
    }

    @Override
    public void addCombination(List<AdCombination> candidates, AdCombination combination) {
        // Only non-null, complete combinations become candidates.
        if (combination != null && combination.isComplete()) {
            candidates.add(combination);
        }
    }

    /**
     * Highest total price first.
     */
    @Override
    public void sortCombinations(List<AdCombination> candidates) {
        // Subtraction comparator. Example: totals 300 and 500 give 500 - 300 = 200, so the 500
        // combination sorts first; equal totals keep their order because Collections.sort is
        // stable.
        Collections.sort(candidates, (o1, o2) -> o2.getEcpm() - o1.getEcpm());
    }

    /**
     * Highest total price first.
     */
    @Override
    public void sortGroups(List<ad.multi.combination.AdCombination> groups) {
        // Same descending order for the group type.
        Collections.sort(groups, (o1, o2) -> o2.getEcpm() - o1.getEcpm());
    }

    @Override
    public void logList(List<AdItem> ads, String message, String tag) {
        ReadAdSupportHelper.logCandidates(this, ads, tag, message);
    }

    @Override
    public List<AdItem> filterAds(List<AdItem> ads, SiteConfig siteConfig, AdItem optimal, int siteId) {
        // Delegates to MultiAdHelper.buildScreenMultiAds; a null result makes fitInsertAd fall
        // back to a single interstitial.
        return MultiAdHelper.buildScreenMultiAds(this, ads, siteConfig, optimal, siteId);
    }

    @Override
    public void collectAds(List<AdItem> ads, List<AdItem> reserved, LinkedHashMap<String, List<AdItem>> reservedMap, AdItem optimal, SiteConfig siteConfig) {
        MultiAdHelper.classifyAds(this, ads, reserved, reservedMap, optimal, siteConfig);
    }

    @Override
    public int getAdRefreshTime(AdItem ad, AdContentGroup group, int refreshTime) {
        return BannerAdAssembler.getRefreshTime(this, ad, group, refreshTime);
    }

    @Override
    public boolean isHapAllowed(AdContentItem item, int availableCount) {
        return PoolRules.isHapEligible(this, item, availableCount);
    }

    @Override
    public void logAds(List<AdItem> ads, String message, String tag) {
        ReadAdSupportHelper.logCandidates(this, ads, tag, message);
    }

    @Override
    public ad.multi.combination.AdCombination createGroupByPosition(@NonNull LinkedHashMap<String, List<AdItem>> reservedMap) {
        return MultiAdHelper.createGroupFromMap(this, reservedMap);
    }

    @Override
    public boolean isHapActive(AdContentItem item) {
        return PoolRules.isHapReady(this, item);
    }

    @Override
    public AdItem pollBest(List pending) {
        // Base-class selection narrowed to AdItem; refreshPools uses the result as the reference
        // winner.
        return (AdItem) super.pollBest(pending);
    }

    /**
     * Drops the invalid ads of the list, handing each to onInvalidAd with the given best ad.
     */
    @Override
    public void insert(List<AdItem> ads, AdItem ad) {
        // Callers hold the list's lock, as refreshPools and the two helpers below do.
        fillAds(ads, ad);
    }

    /**
     * True once the fill strategy's loader holds a step config, as for the interstitial pool.
     */
    private boolean allRequestsServed() {
        // False whenever no strategy is set, so stopLoad then falls through to loadAd and
        // startLoad skips the onAllRequestsDone call.
        return currentAdapter != null && currentAdapter.loader.hasStepConfig();
    }

    private void insertIntoSharedPool(AdItem ad) {
        // Locks the shared pool while it is purged, against the best ad.
        synchronized (sharedPool) {
            insert(sharedPool, ad);
        }
    }

    private void insertIntoShowPool(AdItem ad) {
        // Locks the bidding pool while it is purged, against the best ad.
        synchronized (showPool) {
            insert(showPool, ad);
        }
    }
}
