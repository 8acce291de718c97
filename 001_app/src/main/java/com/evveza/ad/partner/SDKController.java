/*
 * Creates ad-provider adapters on first use, keyed by the provider code, and caches one adapter
 * per key. Any provider code that the API manager reports as a new API key maps to "NEW_API_KEY",
 * so all such codes share a single adapter. prepareAdList prunes disabled configs and stores each
 * provider's distinct touch levels in descending order, for site 15 or site 5. The Activity
 * helpers act only on adapters that getSdk has already created.
 */
package com.evveza.ad.partner;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ad.core2.AdSdk;
import sdk.ad.config.AdEngine;
import ad.manager2.AdManager;
import ad.config.AdConfig;
import app.ad.item.AdContentGroup;
import ads.nativead.bridge.NativeAdLoaderBridge;
import ad.platform.baidu.BaiduAdAdapter;
import ad.base.AbstractAdProvider;
import app.ads.beizi.BeiZiSdkAdapter;
import adapter.domob.DomobAdapter;
import app.ad.ptg.PtgSdkAdapter;
import ads.gdt.GdtAdController;
import app.ad.noah.NoahAdController;
import sdk.ad.core.partner.honor.HonorAdProvider;
import sdk.ad.core.partner.huawei.HuaweiAdProvider;
import app.ad.jd.JdAdProvider;
import app.ad.kuaishou.KsAdAdapter;
import app.ad.maple.GaltedorAdProvider;
import app.ad.oppo.OppoAdProvider;
import app.ad.qumeng.QumengSdkProvider;
import app.ad.yd.YdSdkAdapter;
import app.ad.sdk.adapter.EvvitraSdkProvider;
import sdk.ad.core.partner.sigmob.SigmobAdProvider;
import ad.tanx.TanxController;
import ad.provider.toutiao.CsjAdChannel;
import app.ad.provider.vivo.VivoAdProvider;
import adapter.mimo.MimoAdapter;
import app.ad.mix.adapter.MixAdProvider;

public class SDKController {
    /**
     * Filled only by getSdk after initSdk succeeds. The helper methods read it without taking the
     * lock.
     */
    public HashMap<String, AbstractAdProvider> sdkInstances = new HashMap<>();

    //保存渠道各阀值对应的权重
    public HashMap<String, List<Integer>> poolSortedIds = new HashMap<>();
    //保存渠道各阀值对应的权重
    public HashMap<String, List<Integer>> siteSortedIds = new HashMap<>();


    /**
     * A code with no entry here gets no adapter, so getSdk returns null for it.
     */
    public final HashMap<String, Class<? extends AbstractAdProvider>> sdkClasses = new HashMap<String, Class<? extends AbstractAdProvider>>() {{
        put("NEW_API_KEY", NativeAdLoaderBridge.class);
        put("toutiao", CsjAdChannel.class);
        put("guangdiantong", GdtAdController.class);
        put("baidu", BaiduAdAdapter.class);
        put("kuaishou", KsAdAdapter.class);
        put("qtt", QumengSdkProvider.class);
        put("jdsdk", JdAdProvider.class);
        put("xiaomi", MimoAdapter.class);
        put("huawei", HuaweiAdProvider.class);
        put("vivo", VivoAdProvider.class);
        put("oppo", OppoAdProvider.class);
        put("galtedor", GaltedorAdProvider.class);
        put("hcsdk", NoahAdController.class);
        put("tanxsdk", TanxController.class);
        put("domob", DomobAdapter.class);
        put("SHBZ", BeiZiSdkAdapter.class);
        put("honor", HonorAdProvider.class);
        put("sigmobsdk", SigmobAdProvider.class);
        put("ruishisdk", EvvitraSdkProvider.class);
        put("ruhai", YdSdkAdapter.class);
        put("fanweisdk", PtgSdkAdapter.class);
        put("yyxxq", MixAdProvider.class);
    }};

    public boolean active;

    private String resolveKey(String cp) {
        if (AdSdk.getApiManager().isNewApiKey(cp)) {
            return "NEW_API_KEY";
        }
        return cp;
    }

    public void prepareAdList(int siteId, AdContentGroup adContentList, boolean outPaging) {
        if (adContentList == null) return;
        List<AdConfig> list = adContentList.getAllContents();
        // An empty group returns early and leaves both sorted maps as they were.
        if (list.size() <= 0) {
            return;
        }
        Iterator<AdConfig> it = list.iterator();
        while (it.hasNext()) {
            AdConfig adContent = it.next();
            // A config is dropped if either switch is 0, or if it is type 10 from a provider
            // without a new API key. On site 15 with outPaging, type 67 is dropped as well.
            if (adContent.flipSwitch == 0 || adContent.flipSwitchV == 0 ||
                    (adContent.adType == 10 && !AdSdk.getApiManager().isNewApiKey(adContent.cp))) {
                it.remove();
            } else if (siteId == 15 && outPaging) {
                if (67 == adContent.adType) {
                    it.remove();
                }
            }
        }
        // 按广告商归集去重后的 touchLevel，并降序排列
        Map<String, List<Integer>> cp2touchSet = new HashMap<>();
        // Levels are kept once per provider in first-seen order. For example, 3, 1, 3, 5 becomes
        // [3, 1, 5].
        for (AdConfig item : list) {
            String cp1 = item.cp;
            List<Integer> touchSet = cp2touchSet.get(cp1);
            if (touchSet == null) {
                touchSet = new ArrayList<>();
            }
            if (!touchSet.contains(item.touchLevel)) {
                touchSet.add(item.touchLevel);
                cp2touchSet.put(cp1, touchSet);
            }
        }
        for (Map.Entry<String, List<Integer>> item : cp2touchSet.entrySet()) {
            List<Integer> set = item.getValue();
            // The arguments are swapped to sort in descending order, so [3, 1, 5] becomes [5, 3,
            // 1].
            Collections.sort(set, (o1, o2) -> Float.compare(o2, o1));
        }
        // For any site other than 15 or 5, the computed map is thrown away.
        if (siteId == 15) {
            poolSortedIds.clear();
            poolSortedIds.putAll(cp2touchSet);
        } else if (siteId == 5) {
            siteSortedIds.clear();
            siteSortedIds.putAll(cp2touchSet);
        }
    }

    public synchronized AbstractAdProvider getSdk(AdConfig adContent) {
        // Returns null, and creates nothing, while notifications are off.
        if (!AdManager.isNotifyOn()) return null;

        String cp = adContent.cp;
        String appId = adContent.appKey;
        AbstractAdProvider sdk = sdkInstances.get(resolveKey(cp));
        if (sdk == null) {
            try {
                Class<? extends AbstractAdProvider> adapterClass = sdkClasses.get(resolveKey(cp));
                if (adapterClass != null) {
                    // The adapter needs a public no-arg constructor. Any failure is reported and
                    // null is returned, so the next call tries again.
                    sdk = adapterClass.newInstance();
                    sdk.initSdk(AdManager.getApplication2(), AdManager.getContext2(), appId, adContent.extra, AdEngine.getInstance().getConfigManager().isDebug());
                    if (AdEngine.getInstance().getConfigManager().isDebug()) {
                        String message = "广告商SDK初始化 广告商: " + cp + " 应用ID: " + appId;
                    }
                    sdkInstances.put(resolveKey(cp), sdk);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                AdManager.reportError(e);
            }
        }
        // Runs on every call for this adapter, cached instances included.
        if (sdk instanceof GdtAdController) {
            ((GdtAdController) sdk).setUserExtraData();
        }
        return sdk;
    }

    public MixAdProvider getYyxxqSdk() {
        // Uses a bare config with an empty app key. If this is the first request for the adapter,
        // it is initialised with that key.
        final AdConfig config = new AdConfig();
        config.cp = "yyxxq";
        config.appKey = "";
        return (MixAdProvider) getSdk(config);
    }

    public void notifyActivity(Activity activity) {
        // Looks up the raw keys, so it acts only on adapters that were cached under exactly these
        // codes.
        CsjAdChannel sdkController = (CsjAdChannel) sdkInstances.get("toutiao");
        if (sdkController != null) {
            sdkController.showSplashClickEye(activity);
        }

        GdtAdController gdtSdk = (GdtAdController) sdkInstances.get("guangdiantong");
        if (gdtSdk != null) {
            gdtSdk.showSplash(activity);
        }
    }


    public boolean getActive() {
        // Only activate and deactivate change this flag.
        return active;
    }

    /**
     * 展示焦点屏
     */
    public void placeBaiduBanner(Activity activity, int rightMarginDp, int bottomMarginDp) {
        BaiduAdAdapter sdk = (BaiduAdAdapter) sdkInstances.get("baidu");
        if (sdk != null) {
            sdk.showSplashFocusAd(activity, rightMarginDp, bottomMarginDp);
        }
    }

    public void deactivate() {
        active = false;
    }

    public void activate() {
        active = true;
    }
}
