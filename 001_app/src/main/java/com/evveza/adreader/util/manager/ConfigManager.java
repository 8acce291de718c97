package com.evveza.adreader.util.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;

import app.reader.tts.model.PersonalInfoBean;

/**
 * The page addresses the server sends with the personal info ("urls": vip, recharge, coins …).
 * They are kept in preferences so screens opened before the personal page loads (the listen
 * paywall) still find them.
 */
public class ConfigManager {
    private static final String PREFS = "app_url_config";
    private static volatile ConfigManager instance;

    private String vipUrl;
    private String rechargeUrl;
    private String coinsUrl;
    private String withdrawUrl;

    private ConfigManager() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            vipUrl = sp.getString("vip", null);
            rechargeUrl = sp.getString("recharge", null);
            coinsUrl = sp.getString("coins", null);
            withdrawUrl = sp.getString("withdraw", null);
        }
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        Context context = EvveZaApplication.getInstance();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the addresses of the personal info; a missing address keeps the stored one. */
    public synchronized void setUrlConfig(PersonalInfoBean.UrlConfig urls) {
        if (urls == null) {
            return;
        }
        if (!TextUtils.isEmpty(urls.vipUrl)) {
            vipUrl = urls.vipUrl;
        }
        if (!TextUtils.isEmpty(urls.rechargeUrl)) {
            rechargeUrl = urls.rechargeUrl;
        }
        if (!TextUtils.isEmpty(urls.coinsUrl)) {
            coinsUrl = urls.coinsUrl;
        }
        if (!TextUtils.isEmpty(urls.withdrawUrl)) {
            withdrawUrl = urls.withdrawUrl;
        }
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString("vip", vipUrl).putString("recharge", rechargeUrl)
                    .putString("coins", coinsUrl).putString("withdraw", withdrawUrl).apply();
        }
    }

    public String getVipUrl() {
        return vipUrl == null ? "" : vipUrl;
    }

    public String getRechargeUrl() {
        return rechargeUrl == null ? "" : rechargeUrl;
    }

    public String getCoinsUrl() {
        return coinsUrl == null ? "" : coinsUrl;
    }

    public String getWithdrawUrl() {
        return withdrawUrl == null ? "" : withdrawUrl;
    }
}
