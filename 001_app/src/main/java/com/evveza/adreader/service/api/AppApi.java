package com.evveza.adreader.service.api;

import android.content.Context;
import android.text.TextUtils;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.ad.reader.bean.WaBaoCfg;
import com.evveza.adreader.ui.main.welfare.AppCfgData;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.zenvorio.data.conf.AppInfoConfImp;
import com.zenvorio.data.conf.appconf.HotSplashConfImp;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.manager2.AdManager;
import app.ad.chapter.EnterPopAd;
import app.cache.CacheManager;
import app.cache.RewardCache;
import app.main.biz.common.event.WaBaoCfgEvent;
import app.config.SignConf;

public class AppApi {
    private static final String TAG = "AppApi";
    private static volatile AppApi instance;

    public static AppApi instance() {
        if (instance == null) {
            synchronized (AppApi.class) {
                if (instance == null) {
                    instance = new AppApi();
                }
            }
        }
        return instance;
    }

    public static final String URL_REPORT_PUSH_ID = ActionUrl.URL_BASE_GOWAY + "/goway/uc/app/user/push/reportToken";

    private String lastReported;

    /**
     * Fetches the app's activity config (getAppCfg), as the app starts and once the user agrees.
     * Each part is kept in the "cash_sign" store under its own name, where the CashSignManager
     * classes read it (cash_raffle_cfg, cash_7_sign_in, app_basic_info, share_link, config …); the
     * daily sign prize (continueReadAge) and the sign pop-up interval go to SignConf, the treasure
     * dig's config (waBaoCfg) to RewardCache.
     */
    public void fetchAppCfg() {
        Context context = EvveZaApplication.getContext();
        Map<String, String> params = new HashMap<>();
        ApiEngine.postFormASyncWithTag(TAG, ActionUrl.getUrl(context, 114, params), params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                JsonElement data = response.getCode() == 0 && response.getData() != null
                        ? JsonParser.parseString(String.valueOf(response.getData())) : null;
                if (data == null || !data.isJsonObject()) {
                    return;
                }
                JsonObject parts = data.getAsJsonObject();
                MMKV store = MMKV.mmkvWithID("cash_sign");
                for (Map.Entry<String, JsonElement> part : parts.entrySet()) {
                    JsonElement value = part.getValue();
                    if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
                        store.encode(part.getKey(), value.getAsBoolean());
                    } else if (value.isJsonPrimitive()) {
                        store.encode(part.getKey(), value.getAsString());
                    } else if (!value.isJsonNull()) {
                        store.encode(part.getKey(), value.toString());
                    }
                }
                AppCfgData cfg = new Gson().fromJson(parts, AppCfgData.class);
                SignConf signConf = CacheManager.INSTANCE.get(SignConf.class);
                if (cfg.getContinueReadAge() != null) {
                    signConf.setContinueReadAge(cfg.getContinueReadAge());
                }
                if (cfg.getSevenSignPopUpCfg() != null) {
                    signConf.setInterval(cfg.getSevenSignPopUpCfg().getInterval());
                }
                // The hot splash's interval (kept in its conf) and switch go to the ad layer; the
                // user's tags (kept in the app info conf) to the entry pop ad.
                HotSplashConfImp hotSplash = new Gson().fromJson(parts.get("hotSplashConf"), HotSplashConfImp.class);
                if (hotSplash != null) {
                    hotSplash.saveMulti();
                    AdManager.getInstance().setHotSplashInterval(hotSplash.getHotStartTime(), hotSplash.hotAdSwitch);
                }
                // The treasure dig's config goes to the reward cache, where the box tab and the
                // reader's dig interstitial read it; the box tab hears of it by the event.
                WaBaoCfg waBao = new Gson().fromJson(parts.get("waBaoCfg"), WaBaoCfg.class);
                if (waBao != null) {
                    RewardCache.getInstance().setWaBaoCfg(waBao);
                    EventBus.getDefault().post(new WaBaoCfgEvent());
                }
                List<Integer> tags = new Gson().fromJson(parts.get("activeTags"), new TypeToken<List<Integer>>() {}.getType());
                if (tags != null) {
                    new AppInfoConfImp().setActiveTags(TextUtils.join(",", tags));
                    EnterPopAd.getInstance().setActiveTags(tags);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Sends the push token with its vendor once per token and vendor.
     */
    public void reportPushId(String token, String vendor) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        String key = vendor + ":" + token;
        if (key.equals(lastReported)) {
            return;
        }
        Context context = EvveZaApplication.getContext();
        Map<String, String> params = new HashMap<>();
        params.put("pushId", token);
        params.put("pushType", vendor);
        String url = ActionUrl.signUrl(context, URL_REPORT_PUSH_ID, params);
        ApiEngine.postFormASyncWithTag(TAG, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    lastReported = key;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}
