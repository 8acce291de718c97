/*
 * Works out which configured package names are installed on the device and caches the result both
 * in memory and through AdKvStore. setAppListConfig fills configPackages from a comma-separated
 * config string. getMatchedPackages then either reuses a list saved in AdKvStore or checks each
 * configured package with AdUtils.isAppInstalled and saves the outcome. getMatchedPackagesString
 * joins that list with commas and keeps the string. A shared singleton and synchronized methods
 * keep this state consistent, and setAppListConfig must run before the first lookup, or nothing
 * matches.
 */
package app.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import reader.ad.core.AdEngine;
import app.cache.bean.DailyAppList;
import ad.store.AdKvStore;
import app.ad.util.AdUtils;
import ad.manager2.AdManager;
import ad.config.bean.PkgConfig;

public class AppListManager {

    private static final String TAG = "AppListTag";
    public static AppListManager instance = new AppListManager();
    /**
     * Filled only by setAppListConfig; the final list is cleared and refilled in place rather than
     * replaced.
     */
    public final List<String> configPackages = new ArrayList<>();
    public List<String> matchedPackages = new ArrayList<>();
    /**
     * Once set, this is never cleared here, so later config or match changes no longer reach
     * getMatchedPackagesString.
     */
    public String cachedPackages;
    // 私有化构造方法
    private AppListManager() {
    }

    public static AppListManager getInstance() {
        return instance;
    }

    // 获取缓存的匹配应用列表字符串
    public synchronized String getMatchedPackagesString() {
        if (!TextUtils.isEmpty(cachedPackages)) {
            YYLog.logD("AppListTag", "匹配的安装列表（缓存）: " + cachedPackages);
            return cachedPackages;
        }

        // An empty list is recomputed on every call, so a device with no matches keeps re-running
        // the lookup.
        if (matchedPackages.isEmpty()) {
            matchedPackages = getMatchedPackages("yydsp");
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (String packageName : matchedPackages) {
            stringBuilder.append(packageName).append(",");
        }
        String temStr = stringBuilder.toString();
        if (temStr.length() > 0) {
            // Drops the trailing separator, e.g. ["a","b"] builds "a,b," and becomes "a,b".
            cachedPackages = temStr.substring(0, temStr.length() - 1);
            YYLog.logD("AppListTag", "匹配的安装列表: " + cachedPackages);
            return cachedPackages;
        } else {
            // An empty result is not cached, so the next call tries again.
            YYLog.logD("AppListTag", "未匹配到匹配的应用列表，配置和安装列表都不为空，但是没有匹配上: ");
            return "";
        }
    }


    // 获取匹配的应用列表
    public synchronized List<String> getMatchedPackages(String from) {
        YYLog.logD("AppListTag", "===================" + from + "请求应用列表====================");

        // 如果缓存存在直接返回
        if (!matchedPackages.isEmpty()) {
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                String message = "获取到匹配的包名（缓存）: " + new Gson().toJson(matchedPackages);
            }
            return matchedPackages;
        }


        // Without config the result is a fresh empty list, and nothing is saved or cached.
        if (configPackages.isEmpty()) {
            YYLog.logD("AppListTag", "未匹配到匹配的应用列表，配置为空@1: ");
            return new ArrayList<>();
        }


        // 获取当日安装列表
        DailyAppList local = AdKvStore.getScreenAppList();
        // A non-empty stored list takes priority over checking installs, even if the config has
        // changed since it was saved.
        if (local != null && local.appList != null && !local.appList.isEmpty()) {
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                String message = "获取到本地保存安装列表: " + new Gson().toJson(local);
            }
            matchedPackages.addAll(local.appList);
        } else {
            // 筛选出配置中已安装的应用并保存
            for (String packageName : configPackages) {
                if (AdUtils.isAppInstalled(AdEngine.getContext2(), packageName)) {
                    matchedPackages.add(packageName);
                }
            }

            DailyAppList dailyAppList = new DailyAppList();
            dailyAppList.date = YYUtils.getSimpleDate();
            // Saves a copy, so later changes to matchedPackages don't alter the stored object.
            dailyAppList.appList = new ArrayList<>(matchedPackages);
            if (AdManager.getInstance().getConfigManager().isDebug()) {
                String message = "保存匹配的应用列表: " + new Gson().toJson(dailyAppList);
            }
            AdKvStore.saveScreenAppList(dailyAppList);
        }


        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String message = "获取到匹配的包名: " + new Gson().toJson(matchedPackages);
        }
        return matchedPackages;
    }

    // 设置配置包列表
    public synchronized void setAppListConfig(PkgConfig pkgConfig) {
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String message = "setAppListCfg: " + new Gson().toJson(pkgConfig);
        }

        // Clearing comes first, so a null config or an empty pkgs string leaves no configured
        // packages.
        configPackages.clear();

        if (pkgConfig == null || TextUtils.isEmpty(pkgConfig.pkgs)) {
            return;
        }

        // No trimming is done, so "a, b" stores " b", and String.split drops trailing empty
        // entries, so "a,b," gives two names.
        configPackages.addAll(Arrays.asList(pkgConfig.pkgs.split(",")));
    }

}
