/*
 * Keeps one lazily created ad provider per site id in a static map and turns placement requests
 * into slots handed to a listener. getSite builds a provider on first use for ids 5, 15 and 10000
 * and returns the cached one afterwards. dispatchRequest uses getSite to make a slot for the
 * request's layout and, for some layouts, fills its adData before calling the listener. Layout
 * 5002 is the only asynchronous path: its slot is built after a signed server request succeeds.
 * releaseAll destroys every cached provider without removing it from the map.
 */
package ad.site;

import com.evveza.ad.bean.sign.SignData;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.json.YYType;

import java.util.HashMap;
import java.util.Map;

import ad.site.base.AdProvider;
import ad.site.base.AdSlot2;
import app.reward.banner.BannerRewardVideo;
import app.page.layout.LayoutRouter;
import app.ad.screen2.LocalAdManager;
import app.ad.screen.request.PlaceRequest;
import ad.manager2.AdManager;
import app.cache.RewardCache;
import zd.ad.sdk.http.ApiClient;
import app.url.UrlSigner;
import app.config.ReadCountUtil;

/**
 * 广告位管理器 - 统一管理所有广告位容器
 */
public class AdSiteManager {

    /**
     * Cache keyed by site id; nothing here removes entries, so providers live as long as the
     * class.
     */
    private static final Map<Integer, AdProvider<?>> sites = new HashMap<>();

    public static AdProvider<?> getSite(int siteId) {
        AdProvider<?> existing = sites.get(siteId);
        if (existing != null) {
            return existing;
        }
        // Ids other than 5, 15 and 10000 leave provider null; that null is stored, but get still
        // returns null next time, so such ids reach this point on every call.
        AdProvider<?> provider = null;
        if (siteId == 5) {
            provider = new BannerRewardVideo();
        } else if (siteId == 15) {
            provider = new LocalAdManager();
        } else if (siteId == 10000) {
            provider = new LayoutRouter();
        }

        sites.put(siteId, provider);
        return provider;
    }

    /**
     * 释放所有广告位
     */
    public static void releaseAll() {
        for (Map.Entry<Integer, AdProvider<?>> entry : sites.entrySet()) {
            entry.getValue().destroy();
        }
    }

    /**
     * 加载广告位15
     */
    public static void preloadDefault() {
        // Going through getSite means a later getSite(15) returns this same instance, already told
        // to load.
        AdProvider<?> provider = getSite(15);
        if (provider != null) {
            provider.load();
        }
    }


    public static void dispatchRequest(final PlaceRequest request, final AdLoadListener listener) {
        // Every branch builds the slot through the provider for request.siteId; the layout only
        // decides where adData comes from.
        if (request.layout == 5002) {
            Map<String, String> params = new HashMap<>();
            // String concatenation turns the returned count into text for the parameter map.
            params.put("userPatchTotalCnt", "" + ReadCountUtil.getUserCount(AdManager.getUserKey()));
            // The same params map is both signed into the URL and sent with the request.
            String url = UrlSigner.signUrl(AdManager.getContext2(),
                    "https://api.example/goway/act/app/sevenSignin/getConf", params);
            // The anonymous YYType subclass captures the full generic response type so the client
            // can parse the body into SignData.
            ApiClient.requestApi(AdManager.getContext2(),
                    url,
                    params,
                    true,
                    new YYType<NewApiResponse<SignData>>() {
                    }.getType(),
                    new NewApiListener<SignData>() {
                        @Override
                        public void onSuccess(SignData response) {
                            // The slot is created only on success, so a failed request never
                            // produces one.
                            AdSlot2 slot = getSite(request.siteId).createSlot(request.layout);
                            slot.adData = response;
                            listener.onLoaded(slot);
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // Failure hands the code and message straight to the caller; no retry
                            // happens here.
                            listener.onLoadFail(code, message);
                        }
                    });
        } else if (request.layout == 5003) {
            // Layouts 5003, 5004 and 5005 resolve synchronously: the listener runs before
            // dispatchRequest returns, with adData taken from the session or from RewardCache.
            AdSlot2 slot = getSite(request.siteId).createSlot(request.layout);
            slot.adData = AdManager.getAdSession();
            listener.onLoaded(slot);
        } else if (request.layout == 5004) {
            AdSlot2 slot = getSite(request.siteId).createSlot(request.layout);
            slot.adData = RewardCache.getInstance().getVipCfg();
            listener.onLoaded(slot);
        } else if (request.layout == 5005) {
            AdSlot2 slot = getSite(request.siteId).createSlot(request.layout);
            slot.adData = RewardCache.getInstance().getWaBaoCfg();
            listener.onLoaded(slot);
        } else {
            // Any other layout gets a slot whose adData stays null.
            AdSlot2 slot = getSite(request.siteId).createSlot(request.layout);
            listener.onLoaded(slot);
        }
    }
}
