/*
 * Decides when full-screen, popup and banner ad interactions may be shown, using a server-fetched
 * AdConfig and a per-day ScreenTouchInfo record of popup, DSP and per-source slide counts.
 * setTouchConfig converts minute fields to seconds, parses ecpm interval bands and indexes
 * per-source configs in cpConfigs. scheduleRecheck posts a delayed requestConfig, whose result
 * waits in pendingConfig until the next getCpConfig call applies it. getTodayClickInfo supplies
 * the day's counters, resetting them when the date changes; onFullScreenClick updates them and
 * saveClickInfo persists them. applyFullScreenStrategy tags native ads by matching trigger
 * conditions.
 */
package ad.fullscreen3;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.api.AdApi;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.io.FileManager;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import app.async.core.runner.TaskRunner;
import ad.data.listener.view.AdItem;
import ad.data.model.NativeAd2;
import app.ad.config.AdConfig;
import app.ad.config.EcpmRange;
import ad.sdk.core.bean.record.ClickInfoJson;
import ad.sdk.core.bean.record.ScreenTouchInfo;
import app.ads.core.strategy.clicklimit.ClickLimiter;
import ad.store.AdKvStore;
import app.ad.util.AdUtils;
import app.ad.util.DateFormatUtils;
import ad.manager2.AdManager;

/**
 * Process-wide singleton reached through getInstance, so every caller shares one config, one set
 * of counters and one fetch state.
 */
public class FullScreenStrategy {

    /**
     * Today's counter record, loaded lazily; stays null until getTodayClickInfo,
     * restoreTodayRecord or saveClickInfo assigns it.
     */
    private ScreenTouchInfo clickInfo;

    /**
     * Active config, assigned only by setTouchConfig; while null, most getters return 0 and the
     * show checks return false.
     */
    private AdConfig config;

    /**
     * Per-source configs keyed by cpId; setTouchConfig only adds entries, and applyPendingConfig
     * clears the map before a new config replaces it.
     */
    public ConcurrentHashMap<String, AdConfig.CpConfig> cpConfigs = new ConcurrentHashMap<>();

    /**
     * Fetched config waiting to be applied; applyPendingConfig swaps it in on the next getCpConfig
     * call instead of applying it on the network callback.
     */
    private AdConfig pendingConfig;
    /**
     * Gates requestConfig: scheduleRecheck sets it, and a success or the third failure clears it.
     */
    private boolean needFetch;
    /**
     * Consecutive fetch failures; at 3, fetching stops until a later scheduleRecheck resets it.
     */
    private int retryCount;
    /**
     * Last level seen by scheduleRecheck; -1 at start, and -2 after a failed fetch so that the
     * next real level always counts as a change.
     */
    private int preReadTimeLevel = -1;
    /**
     * Set by a failed fetch so that the next scheduleRecheck keeps retryCount instead of resetting
     * it, letting the limit of 3 take effect.
     */
    private boolean reloadOnFailure;
    /**
     * Cache for getPackageKeywordMap, emptied by setTouchConfig so that a new config is parsed
     * again.
     */
    private Map<String, String[]> packageKeywordMap;
    /**
     * Ensures the persisted ecpm interval is read back only once, on the first config that has a
     * cpList.
     */
    public boolean firstLoad = true;

    /**
     * Gap between full screens in seconds, taken from the matching ecpm band; 0 means
     * getIntervalSeconds falls back to the time-range or config interval.
     */
    public int intervalSeconds;
    /**
     * Parsed ecpm bands, searched in order by applyEcpmInterval.
     */
    public List<EcpmRange> ecpmIntervals = new ArrayList<>();

    private static final FullScreenStrategy instance = new FullScreenStrategy();

    /**
     * Reads the record kept in a file, deleting the file before parsing so it is consumed once
     * even when parsing fails. Only a record dated today is used. It is posted to the handler and
     * applied only if clickInfo is still null, so a record created in the meantime is not
     * overwritten.
     */
    private void restoreClickRecord() {
        try {
            String oldData = FileManager.getFullScreenInfoFile(ad.manager2.AdManager.getContext2(), "screen_click.record");
            FileManager.deleteFileByName(ad.manager2.AdManager.getContext2(), "screen_click.record");
            if (TextUtils.isEmpty(oldData)) {
                return;
            }
            ScreenTouchInfo clickInfoBean = parseClickInfo(oldData);
            if (clickInfoBean == null) {
                return;
            }
            // A record from another day is dropped, because daily counts must start at zero.
            if (YYUtils.getSimpleDate().equals(clickInfoBean.date)) {
                YYHandler.getInstance().weakHandler.post(() -> {
                    if (clickInfo == null) {
                        saveClickInfo(clickInfoBean);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies date, popupCount, slideCount and the full, banner and area slide counts for each
     * source from the JSON bean into a new ScreenTouchInfo; other fields keep whatever
     * ScreenTouchInfo starts with. Returns null on empty input or on any exception during parsing
     * or copying.
     */
    public static ScreenTouchInfo parseClickInfo(String oldData) {
        if (TextUtils.isEmpty(oldData)) {
            return null;
        }
        try {
            ClickInfoJson bean = Util.Gson.fromJson(oldData, ClickInfoJson.class);
            ScreenTouchInfo clickInfoBean = new ScreenTouchInfo();
            clickInfoBean.date = bean.date;
            clickInfoBean.popupCount = bean.popupCount;
            clickInfoBean.slideCount = bean.slideCount;
            List<ClickInfoJson.ClickRecordJson> cpRecords = bean.cpRecords;
            if (cpRecords != null) {
                for (ClickInfoJson.ClickRecordJson record : cpRecords) {
                    ScreenTouchInfo.CpClickCount countBean = new ScreenTouchInfo.CpClickCount();
                    countBean.fullSlideCount = record.fullSlideCount;
                    countBean.bannerSlideCount = record.bannerSlideCount;
                    countBean.areaSlideCount = record.areaSlideCount;
                    clickInfoBean.putCpClickCount(record.cp, countBean);
                }
            }
            return clickInfoBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does nothing unless scheduleRecheck has set needFetch. A failure does not reschedule by
     * itself; the retry waits for the next scheduleRecheck. Example: failures one and two set
     * level -2 and reloadOnFailure, and the third sets needFetch to false.
     */
    private void requestConfig() {
        if (!needFetch) {
            return;
        }
        AdApi.getTouchAdConfig(new NewApiListener<AdConfig>() {

            @Override
            public void onFailure(int id, String message) {
                if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                    String des = "确定全屏逻辑刷新全屏广告配置，拉取失败 code: " + id + " message: " + message;
                }
                retryCount++;
                if (retryCount >= 3) {
                    needFetch = false;
                } else {
                    preReadTimeLevel = -2;
                    reloadOnFailure = true;
                }
            }

            @Override
            public void onSuccess(AdConfig data) {
                if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                    String des = "确定全屏逻辑刷新全屏广告配置 config: " + data;
                    if (data != null) {
                        if (data.cpList == null) {
                            String cpDes = "确定全屏逻辑刷新全屏广告配置 ID: " + data.configId + " 配置列表是空: ";
                        } else {
                            StringBuilder cpBuilder = new StringBuilder();
                            for (AdConfig.CpConfig cpConfig : data.cpList) {
                                cpBuilder.append(cpConfig.cpId);
                                cpBuilder.append(",");
                            }
                            String cpDes = "确定全屏逻辑刷新全屏广告配置 ID: " + data.configId + " 广告商: " + cpBuilder;
                        }
                    }
                }
                // Cleared here so that delayed requests already posted do not fetch again.
                needFetch = false;
                // Stored without being applied; a null result leaves nothing pending, and the
                // current config stays in use.
                pendingConfig = data;
            }
        });
    }

    /**
     * Applies a fetched config lazily. Both collections are cleared first because setTouchConfig
     * only adds, so sources absent from the new config would otherwise remain.
     */
    private void applyPendingConfig() {
        if (pendingConfig == null) {
            return;
        }
        cpConfigs.clear();
        ecpmIntervals.clear();
        setTouchConfig(pendingConfig);
        AdManager.getInstance().getConfigManager().isLogEnabled();
        // Cleared so the same object is never applied twice, since setTouchConfig multiplies its
        // minute fields by 60 in place and a second pass would scale them again.
        pendingConfig = null;
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String des = "刷新全屏广告配置 使用新版配置处理全屏，新版配置 config: " + config;
            if (config != null) {
                des = "刷新全屏广告配置 使用新版配置处理全屏，新版配置 config: " + Util.Gson.toJson(config);
            }
        }
    }

    /**
     * Parses comma-separated "start-end:minutes" bands; for example, "0-100:5,100-500:10" gives
     * 0–100 → 300 s and 100–500 → 600 s. Empty entries are skipped. The first malformed entry
     * stops parsing and keeps the bands read so far. isDigitsOnly rejects negative numbers, and a
     * digit string too long for int makes parseInt throw, which this method does not catch.
     */
    private void parseEcpmIntervals(String ecpmInterval) {
        ecpmIntervals.clear();
        if (TextUtils.isEmpty(ecpmInterval)) {
            return;
        }
        String[] splitOnce = ecpmInterval.split(",");
        // A string made only of commas, such as ",,", splits into an empty array, so this check
        // can be hit.
        if (splitOnce.length <= 0) {
            return;
        }
        for (String s : splitOnce) {
            if (!TextUtils.isEmpty(s)) {
                String[] splitTwice = s.split(":");
                if (splitTwice.length == 2 && !TextUtils.isEmpty(splitTwice[0])) {
                    String[] splitThird = splitTwice[0].split("-");
                    if (splitThird.length != 2 || !TextUtils.isDigitsOnly(splitThird[0]) || !TextUtils.isDigitsOnly(splitThird[1]) || !TextUtils.isDigitsOnly(splitTwice[1])) {
                        return;
                    } else {
                        EcpmRange range = new EcpmRange();
                        range.startEcpm = Integer.parseInt(splitThird[0]);
                        range.endEcpm = Integer.parseInt(splitThird[1]);
                        // Minutes from the config become seconds, matching the other second-based
                        // intervals.
                        range.intervalTime = 60 * Integer.parseInt(splitTwice[1]);
                        ecpmIntervals.add(range);
                    }
                } else {
                    return;
                }
            }
        }
        boolean log = AdManager.getInstance().getConfigManager().isLogEnabled();
        if (log) {
            String sb = "setEcpmInterVal: " + new Gson().toJson(ecpmIntervals);
        }

    }

    /**
     * File access runs on the IO dispatcher; restoreClickRecord posts its result back to the
     * handler.
     */
    private void scheduleRestore() {
        TaskRunner.execute(Dispatcher.IO, this::restoreClickRecord);
    }

    /**
     * Never returns null. A record held past midnight is replaced by a blank one for today, in
     * memory only until saveClickInfo persists it.
     */
    private ScreenTouchInfo getTodayClickInfo() {
        if (clickInfo == null) {
            clickInfo = loadClickInfo();
        }
        String today = YYUtils.getSimpleDate();
        if (!today.equals(clickInfo.date)) {
            clickInfo = new ScreenTouchInfo();
            clickInfo.date = today;
        }
        return clickInfo;
    }

    /**
     * Stamps today's date on whatever it loads, so getTodayClickInfo's date check only resets
     * records held in memory across a day change.
     */
    private ScreenTouchInfo loadClickInfo() {
        if (clickInfo == null) {
            clickInfo = AdKvStore.getTodayScreenTouchInfo();
        }
        if (clickInfo == null) {
            clickInfo = new ScreenTouchInfo();
        }
        clickInfo.date = YYUtils.getSimpleDate();
        return clickInfo;
    }

    public static FullScreenStrategy getInstance() {
        return instance;
    }


    /**
     * True when any trigger condition has type 2; isMiniProgramAd needs this before it checks
     * anything else.
     */
    public boolean hasMiniProgramFilter() {
        if (config != null && config.triggerConditions != null && config.triggerConditions.size() > 0) {
            for (AdConfig.TriggerCondition triggerCondition : config.triggerConditions) {
                if (triggerCondition != null && triggerCondition.type == 2) {
                    YYLog.logD("CheckFullScreen", "有小程序筛选配置");
                    return true;
                }
            }
        } else {
            YYLog.logD("CheckFullScreen", "没有条件筛选配置");
            return false;
        }
        YYLog.logD("CheckFullScreen", "没有小程序筛选配置");
        return false;
    }

    /**
     * Needs a config and popupCount below limitCount. A non-DSP source then needs its count below
     * cpLimitCount, and a source without a config gets a limit of 0, so it is refused. A DSP
     * source without a config is limited only by dspLimitCount. Example: limitCount 5, popupCount
     * 4, cpLimit 2 and a source count of 2 give false.
     */
    public boolean canShowFullScreen(String sourceName, boolean isDsp) {
        ScreenTouchInfo info = getTodayClickInfo();

        // getCpConfig also applies any pending config, so the limits used here are the latest
        // fetched ones.
        AdConfig.CpConfig cpConfig = getCpConfig(sourceName);
        int cpLimit = 0;
        if (cpConfig != null) {
            cpLimit = cpConfig.cpLimitCount;
        }
        boolean isLog = AdManager.getInstance().getConfigManager().isLogEnabled();
        if (isLog && config != null) {
            String des = " 厂商: " + sourceName + " 全屏当日次数：" + info.popupCount + " 全屏总次数：" + config.limitCount + " 全屏dsp当日次数：" + info.dspCount + " 全屏dsp总次数：" + config.dspLimitCount + " 厂商次数：" + info.getCpCount(sourceName) + " 厂商总次数：" + cpLimit;
        }
        if (config != null && info.popupCount < config.limitCount) {
            if (isDsp) {
                if (cpConfig == null) {
                    return info.dspCount < config.dspLimitCount;
                } else {
                    return info.dspCount < config.dspLimitCount && info.getCpCount(sourceName) < cpLimit;
                }
            } else {
                return info.getCpCount(sourceName) < cpLimit;
            }
        }
        return false;
    }

    /**
     * Requires a config for the source, the source's total below cpLimitCount, and a type-2 item
     * whose count exceeds the source's full-screen slide count; with no type-2 item it returns
     * false.
     */
    public boolean canShowPopupFullScreen(String sourceName) {
        AdConfig.CpConfig cpConfig = getCpConfig(sourceName);
        if (cpConfig == null) {
            return false;
        }
        ScreenTouchInfo info = getTodayClickInfo();
        if (info == null) {
            return false;
        }
        if (info.getCpCount(sourceName) >= cpConfig.cpLimitCount) {
            YYLog.logD("CheckFullScreen", "超过cp全屏总次数");
            return false;
        }
        if (cpConfig.itemList == null) {
            return false;
        }
        boolean canShow = false;
        // Only the first item with type 2 decides the result; later type-2 items are ignored.
        for (AdConfig.CpConfig.CpItem cpItem : cpConfig.itemList) {
            if (cpItem.type != 2) {
                continue;
            }
            canShow = getClickCount(sourceName, 2) < cpItem.count;
            break;
        }
        return canShow;
    }


    /**
     * No-op if a record is already in memory. Otherwise it uses the stored record when it is dated
     * today, or falls back to the file on the IO thread when the store has none. A stored record
     * from another day leaves clickInfo null, so getTodayClickInfo starts fresh later.
     */
    public void restoreTodayRecord() {
        if (clickInfo != null) {
            return;
        }
        ScreenTouchInfo clickInfoBean = AdKvStore.getScreenTouchInfo();
        if (clickInfoBean == null) {
            scheduleRestore();
            return;
        }
        if (!YYUtils.getSimpleDate().equals(clickInfoBean.date)) {
            return;
        }
        clickInfo = clickInfoBean;
    }

    /**
     * Sets the level without fetching, so a later scheduleRecheck with the same level does
     * nothing.
     */
    public void setPreReadTimeLevel(int timeLevel) {
        boolean isSetPreReadLevelLogEnabled = AdManager.getInstance().getConfigManager().isLogEnabled();
        if (isSetPreReadLevelLogEnabled) {
            String des = "检测全屏逻辑，初始化层级Level设置阅读层级: " + timeLevel;
        }
        preReadTimeLevel = timeLevel;
    }

    /**
     * Allowed only while CpcConfigManager reports an enabled rank, only for three fixed source
     * names, and only while that source has no popup counted today.
     */
    public boolean canShowForCp(String sourceName) {
        if (!CpcConfigManager.getInstance().isAnyRankEnabled()) {
            return false;
        }
        if (!("baidu".equals(sourceName) || "toutiao".equals(sourceName) || "guangdiantong".equals(sourceName))) {
            return false;
        }
        ScreenTouchInfo info = getTodayClickInfo();
        if (info == null) {
            return false;
        }
        return info.getCpPopupCount(sourceName) <= 0;
    }

    /**
     * Returns false until some config has filled cpConfigs. slideCount holds the AdManager counter
     * value saved at the last non-area click, and the counter is compared directly with
     * second-based values. For the first show of the day the counter must reach the start delay
     * minus the cache lead. After that, the counter minus the stored value must reach the interval
     * minus the lead; with interval 600, lead 60 and a stored 1000, that is a counter of at least
     * 1540.
     */
    public boolean isFullScreenTimeReached() {
        if (cpConfigs == null || cpConfigs.size() <= 0) {
            return false;
        }
        int todaySlideCount = getInstance().getTodaySlideCount();
        int count = ad.manager2.AdManager.getRetryCount();
        int time = count - todaySlideCount;
        if (todaySlideCount == 0) {
            if (count >= (getDelayFromTimeRange() - getCacheSeconds())) {
                boolean logEnabled = AdManager.getInstance().getConfigManager().isLogEnabled();
                return true;
            }
        } else {
            if (time >= (getIntervalSeconds() - getCacheSeconds())) {
                boolean logEnabled = AdManager.getInstance().getConfigManager().isLogEnabled();
                return true;
            }
        }
        return false;
    }

    /**
     * Needs a type-2 condition. Ad behavior 13 then matches directly; otherwise source, title or
     * description must contain one of the two fixed words.
     */
    public boolean isMiniProgramAd(NativeAd2 nativeAd) {
        if (nativeAd == null) {
            return false;
        }
        String source = nativeAd.getSource();
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        if (!hasMiniProgramFilter()) {
            YYLog.logD("CheckFullScreen", "没有小程序配置");
            return false;
        }
        if (nativeAd.getAdObject().getBehavior() == 13) {
            YYLog.logD("CheckFullScreen", "满足小程序类型");
            return true;
        }
        return !TextUtils.isEmpty(source) && (source.contains("微信") || source.contains("小程序"))
                || !TextUtils.isEmpty(title) && (title.contains("微信") || title.contains("小程序"))
                || !TextUtils.isEmpty(desc) && (desc.contains("微信") || desc.contains("小程序"));
    }

    /**
     * The first configured keyword found in title, description, source or app name wins and is
     * recorded in the ad's extra. An empty entry, as from "a,,b", matches any ad with non-empty
     * text.
     */
    public boolean isMatchedByKeyword(NativeAd2 nativeAd) {
        if (nativeAd == null) {
            return false;
        }
        List<String> keywords = getFilterKeywords();
        if (keywords == null) {
            return false;
        }
        String source = nativeAd.getSource();
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        String appName = nativeAd.getAppInfo() != null ? nativeAd.getAppInfo().appName : "";
        for (String keyword : keywords) {
            if ((!TextUtils.isEmpty(title) && title.contains(keyword)) || (!TextUtils.isEmpty(desc) && desc.contains(keyword)) || (!TextUtils.isEmpty(source) && source.contains(keyword)) || (!TextUtils.isEmpty(appName) && appName.contains(keyword))) {
                nativeAd.getAdObject().getExtra().matchedKeyword = keyword;
                YYLog.logD("CheckFullScreen", "电商类型匹配到的关键字：" + keyword);
                return true;
            }
        }
        return false;
    }


    /**
     * Needs a non-empty package map even when the ad carries its own package name. With a package
     * name, that app alone is checked and matchedByPackage is set to true whether or not it is
     * installed. Without one, the ad's text is mapped to package names, and the first installed
     * app sets matchedByPackage to false.
     */
    public boolean isInstalledAppAd(NativeAd2 nativeAd) {
        if (nativeAd == null) {
            return false;
        }
        Map<String, String[]> packageKeywordMap = getPackageKeywordMap();
        if (packageKeywordMap == null || packageKeywordMap.isEmpty()) {
            return false;
        }
        YYAdAppInfo appInfo = nativeAd.getAppInfo();
        if (appInfo == null || TextUtils.isEmpty(appInfo.packageName)) {
            List<String> packageNames = matchPackageNames(nativeAd, packageKeywordMap);
            if (packageNames == null) {
                return false;
            }
            for (String packageName : packageNames) {
                if (AdUtils.isAppInstalled(ad.manager2.AdManager.getContext2(), packageName)) {
                    nativeAd.getAdObject().getExtra().matchedByPackage = false;
                    return true;
                }
            }
            return false;
        }
        nativeAd.getAdObject().getExtra().matchedByPackage = true;
        return AdUtils.isAppInstalled(ad.manager2.AdManager.getContext2(), appInfo.packageName);
    }

    /**
     * True only when multiIsTouch equals 1.
     */
    public boolean isSlideEnabled() {
        return config != null && config.multiIsTouch == 1;
    }

    /**
     * True only when ecpmSwitch equals 1.
     */
    public boolean isDspEnabled() {
        return config != null && config.ecpmSwitch == 1;
    }

    /**
     * Without a config this reports false, whereas canShowFullScreen refuses to show in that case.
     */
    public boolean isDailyLimitReached() {
        ScreenTouchInfo info = getTodayClickInfo();
        if (AdManager.getInstance().getConfigManager().isLogEnabled() && config != null) {
            String des = " 全屏当日次数：" + info.popupCount + " 全屏总次数：" + config.limitCount;
        }
        return config != null && info.popupCount >= config.limitCount;
    }


    /**
     * Replaces the in-memory record and writes it to the key-value store; restoreTodayRecord reads
     * it back after a restart.
     */
    public void saveClickInfo(ScreenTouchInfo clickInfoBean) {
        clickInfo = clickInfoBean;
        AdKvStore.saveScreenTouchInfo(clickInfoBean);
        boolean isLogEnabled = AdManager.getInstance().getConfigManager().isLogEnabled();
        if (isLogEnabled) {
            String des = "插屏全屏数据保存:" + new Gson().toJson(clickInfoBean);
        }
    }

    /**
     * The first band containing the ecpm sets intervalSeconds. No match, including an empty band
     * list, leaves 0, so getIntervalSeconds falls back. The value is persisted so the firstLoad
     * branch of setTouchConfig can restore it after a restart.
     */
    public void applyEcpmInterval(int ecpm) {
        if (config == null || ecpmIntervals.isEmpty()) {
            intervalSeconds = 0;
            AdKvStore.saveFullScreenEcpmLevel(intervalSeconds);
        }
        for (EcpmRange range : ecpmIntervals) {
            if (range.containsEcpm(ecpm)) {
                boolean isLogEnabled = AdManager.getInstance().getConfigManager().isLogEnabled();
                if (isLogEnabled) {
                    String des = "触发全屏，排序价格：" + ecpm + " 在区间" + range.startEcpm + "-" + range.endEcpm + "范围内，下次间隔时间:" + range.intervalTime + "秒";
                }
                intervalSeconds = range.intervalTime;
                AdKvStore.saveFullScreenEcpmLevel(intervalSeconds);
                return;
            }
        }
        intervalSeconds = 0;
        AdKvStore.saveFullScreenEcpmLevel(intervalSeconds);

    }

    /**
     * Acts only with a config that allows RTL and a level different from the stored one. Unless
     * the last fetch failed, it resets retryCount and enables fetching. The delay is random in
     * milliseconds: remedyTime 2 gives nextInt(120000), which is 0 to 119999, and then 1 to 120000
     * after the increment. A remedyTime of 0 uses 3 minutes, and a negative value makes nextInt
     * throw.
     */
    public void scheduleRecheck(int preReadTimeLevel, int remedyTime) {
        boolean isLogEnabled = AdManager.getInstance().getConfigManager().isLogEnabled();
        if (isLogEnabled && config != null) {
            String des = "检测全屏逻辑，是否支持分层逻辑 isUnSupportRtl: " + config.isRtlDisabled() + " rtlSwitch: " + config.rtlSwitch + " preReadTimeLevel：" + this.preReadTimeLevel;
        }
        if (config != null && !config.isRtlDisabled() && this.preReadTimeLevel != preReadTimeLevel) {
            this.preReadTimeLevel = preReadTimeLevel;
            if (!reloadOnFailure) {
                retryCount = 0;
                needFetch = true;
            }
            long time;
            if (remedyTime != 0) {
                time = new Random().nextInt(remedyTime * 60 * 1000);
            } else {
                time = new Random().nextInt(3 * 60 * 1000);
            }
            // The increment makes the delay at least 1 ms, because nextInt can return 0.
            time++;
            boolean isPreReadTimeLogEnabled = AdManager.getInstance().getConfigManager().isLogEnabled();
            if (isPreReadTimeLogEnabled) {
                String des = "检测全屏逻辑，延迟时间 time: " + time + "毫秒 是否失败重新加载配置: " + reloadOnFailure;
            }
            // Cleared after use, so only the recheck right after a failure keeps the retry count.
            reloadOnFailure = false;
            YYHandler.getInstance().weakHandler.postDelayed(this::requestConfig, time);
        }
    }

    /**
     * Changes the passed config in place, so the same object must not be passed twice. With a null
     * config or null cpList, the config is still stored, the keyword cache reset and ClickLimiter
     * loaded, but no units are converted and no bands are parsed. cpConfigs is not cleared here.
     */
    public void setTouchConfig(AdConfig touchCfg) {
        this.config = touchCfg;
        packageKeywordMap = null;
        ClickLimiter.getInstance().loadConfig(touchCfg);
        if (touchCfg == null || touchCfg.cpList == null) {
            return;
        }
        if (firstLoad){
            intervalSeconds = AdKvStore.getFullScreenEcpmLevel();
            firstLoad = false;
        }

        boolean isLogEnabled = AdManager.getInstance().getConfigManager().isLogEnabled();
        if (isLogEnabled) {
            String des = "时间段配置:" + new Gson().toJson(touchCfg.effectTimeLimits);
            String configuration = "setTouchCfg id: " + touchCfg.configId;
        }
        // Minutes become seconds; for example, a fullScreenInterval of 10 becomes 600, which
        // getIntervalSeconds returns.
        touchCfg.fullScreenStartTime *= 60;
        touchCfg.fullScreenInterval *= 60;
        touchCfg.areaInterval *= 60;
        touchCfg.aheadCacheTime *= 60;
        touchCfg.areaStartTime *= 60;

        parseEcpmIntervals(touchCfg.ecpmInterval);
        //可以配置多个时间段
        if (touchCfg.effectTimeLimits != null) {
            for (AdConfig.TimeLimit timeLimit : touchCfg.effectTimeLimits) {
                if (timeLimit == null) {
                    continue;
                }
                timeLimit.startInterval *= 60;
                timeLimit.aheadCacheTime *= 60;
                timeLimit.lastInterval *= 60;
            }
        }
        for (AdConfig.CpConfig cpInfo : touchCfg.cpList) {
            if (cpInfo == null) {
                continue;
            }
            // The comma-split array is built once here for later lookups of the material filters.
            if (!TextUtils.isEmpty(cpInfo.matFilters)) {
                cpInfo.matFiltersArray = cpInfo.matFilters.split(",");
            }
            if (cpInfo.itemList == null) {
                continue;
            }
            //拉去的时间配置单位分钟,转换成秒单位,便与计算
            for (AdConfig.CpConfig.CpItem cpItem : cpInfo.itemList) {
                cpItem.remedyTime *= 60;
                cpItem.decreaseLevelTime *= 60;

            }
            // A later entry with the same cpId replaces the earlier one; a null cpId makes
            // ConcurrentHashMap throw.
            cpConfigs.put(cpInfo.cpId, cpInfo);
        }
        boolean isLog = AdManager.getInstance().getConfigManager().isLogEnabled();
        if (isLog) {
            String des = "获取配置，配置id:" + touchCfg.configId + " 缓存时间：" + (getCacheSeconds() / 60) + " 全屏间隔时间：" + (getIntervalSeconds() / 60);
            String configuration = "setTouchCfg: " + new Gson().toJson(touchCfg);
        }
    }

    /**
     * Returns null for an empty name. Otherwise it applies a pending config first, which makes
     * this the point where a fetched config takes effect.
     */
    public AdConfig.CpConfig getCpConfig(String cp) {
        if (TextUtils.isEmpty(cp)) {
            return null;
        }
        applyPendingConfig();
        return cpConfigs.get(cp);
    }

    // type: 1 插屏区域，2 插屏全屏，3 banner
    public int getClickCount(String cp, int type) {
        // Returns the matching per-source counter for the type; any other type gives 0.
        ScreenTouchInfo info = getTodayClickInfo();
        ScreenTouchInfo.CpClickCount cpCount = info.getCpClickCount(cp);
        boolean isLog = AdManager.getInstance().getConfigManager().isLogEnabled();
        if (isLog) {
            String des = "获取配置次数 cp: " + cp + " clickMode：" + type;
        }
        switch (type) {
            case 2:
                if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                    String des = "广告cp: " + cp + " 插屏全屏已经滑动次数:" + cpCount.fullSlideCount;
                }
                return cpCount.fullSlideCount;
            case 1:
                if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                    String des = "广告cp: " + cp + " 插屏区域已经滑动次数:" + cpCount.areaSlideCount;
                }
                return cpCount.areaSlideCount;
            case 3:
                if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                    String des = "广告cp: " + cp + " banner已经滑动次数:" + cpCount.bannerSlideCount;
                }
                return cpCount.bannerSlideCount;
            default:
                return 0;
        }
    }

    /**
     * Returns config.rewardTime unchanged, or 0 without a config.
     */
    public int getConfigLimit() {
        if (config != null) {
            return config.rewardTime;
        }
        return 0;
    }

    /**
     * Area clicks (mode 1) store the AdManager counter in dspClicks. Every other mode stores it in
     * slideCount, which isFullScreenTimeReached measures from, and counts the click in
     * ClickLimiter. Modes 2 and 3 each add a popup and a DSP count for the "yydsp" cp and reset
     * the CPC loaded flag. Only mode 2 updates the ecpm interval. Other modes change only
     * slideCount and the limiter.
     */
    public void onFullScreenClick(AdItem adItem, int clickMode) {
        String sourceName = adItem.getAdObject().getAdSourceName();
        boolean isLogEnabled = AdManager.getInstance().getConfigManager().isLogEnabled();
        if (isLogEnabled) {
            String des = "触发全屏点击： 厂商: " + sourceName + " 点击类型：" + clickMode;
        }

        ScreenTouchInfo info = getTodayClickInfo();

        if (clickMode == 1) {
            info.dspClicks = ad.manager2.AdManager.getRetryCount();
        } else {
            info.slideCount = ad.manager2.AdManager.getRetryCount();
            ClickLimiter.getInstance().increaseCount(adItem);
        }

        ScreenTouchInfo.CpClickCount cpCount = info.getCpClickCount(sourceName);
        switch (clickMode) {
            case 1:
                cpCount.areaSlideCount++;
                if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                    String des = "区域滑动次数：" + cpCount.areaSlideCount + " 厂商: " + sourceName + " 点击类型：" + clickMode;
                }
                break;
            case 3:
                cpCount.bannerSlideCount++;
                info.popupCount++;
                if ("yydsp".equals(adItem.getAdObject().getCp())) {
                    info.dspCount++;
                }
                CpcConfigManager.getInstance().setCpcLoaded(false);
                if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                    String des = "banner滑动次数：" + cpCount.bannerSlideCount + " 厂商: " + sourceName + " 点击类型：" + clickMode;
                }
                break;
            case 2:
                cpCount.fullSlideCount++;
                info.popupCount++;
                if ("yydsp".equals(adItem.getAdObject().getCp())) {
                    info.dspCount++;
                }
                if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                    String des = "全屏滑动次数：" + cpCount.fullSlideCount + " 厂商: " + sourceName + " 点击类型：" + clickMode + " dsp次数：" + info.dspCount;
                }
                CpcConfigManager.getInstance().setCpcLoaded(false);
                applyEcpmInterval(adItem.getAdObject().getEcpm());
                break;
            default:
                break;
        }
        // The count object is written back under the source name before saving, so it is included
        // in what saveClickInfo persists.
        info.putCpClickCount(sourceName, cpCount);
        //保存当前点击的数据
        saveClickInfo(info);
        // Only full-screen clicks notify CpcConfigManager, and only after the updated record has
        // been saved.
        if (clickMode == 2) {
            CpcConfigManager.getInstance().onAdRequested(adItem);
        }
    }

    /**
     * Checks in priority order: mini-program (13), keyword (14), then installed app (11). The
     * first match sets the behavior and returns true, so an ad matching several kinds gets the
     * earliest one. Items that are not NativeAd2 always return false.
     */
    public boolean applyFullScreenStrategy(AdItem nativeAd) {
        if (nativeAd == null) {
            return false;
        }
        if (nativeAd instanceof NativeAd2) {
            NativeAd2 nativeAd2 = (NativeAd2) nativeAd;
            if (isMiniProgramAd(nativeAd2)) {
                nativeAd.getAdObject().setBehavior(13);
                YYLog.logD("CheckFullScreen", "满足小程序类型");
                return true;
            }
            if (isMatchedByKeyword(nativeAd2)) {
                nativeAd.getAdObject().setBehavior(14);
                YYLog.logD("CheckFullScreen", "满足电商类型");
                return true;
            }
            if (isInstalledAppAd(nativeAd2)) {
                nativeAd.getAdObject().setBehavior(11);
                YYLog.logD("CheckFullScreen", "满足拉活类型");
                return true;
            }
        }
        return false;
    }

    /**
     * Returns config.areaInterval, already multiplied by 60 in setTouchConfig, so a configured 5
     * is returned as 300.
     */
    public int getTotalCountLimit() {
        if (config != null) {
            return config.areaInterval;
        }
        return 0;
    }

    /**
     * Returns config.areaStartTime, also scaled by 60 in setTouchConfig.
     */
    public int getDspTotalLimit() {
        if (config != null) {
            return config.areaStartTime;
        }
        return 0;
    }

    /**
     * Returns the counter value saved at the last non-area click, not a number of clicks; it is 0
     * until the first such click today.
     */
    public int getTodaySlideCount() {
        ScreenTouchInfo info = getTodayClickInfo();
        return info.slideCount;
    }

    /**
     * Returns triggerHour from the first type-3 item, or 0 when there is no config or no such
     * item.
     */
    public int getCpCustomCount(String cp) {
        AdConfig.CpConfig cpConfig = getCpConfig(cp);
        if (cpConfig != null) {
            if (cpConfig.itemList != null && cpConfig.itemList.size() > 0) {
                for (AdConfig.CpConfig.CpItem item : cpConfig.itemList) {
                    if (item != null && item.type == 3) {
                        return item.triggerHour;
                    }
                }
            }
        }
        return 0;
    }

    public int getTodayPopupCount() {
        return getTodayClickInfo().popupCount;
    }

    /**
     * Returns config.dspEcpm, or 0 without a config.
     */
    public int getMaxCount() {
        if (config == null) {
            return 0;
        }
        return config.dspEcpm;
    }

    public int getDspMaxCount() {
        if (config == null) {
            return 0;
        }
        return config.dspLimitCount;
    }

    /**
     * Returns config.configId, or 0 without a config.
     */
    public int getCountSetting() {
        if (config == null) {
            return 0;
        }
        return config.configId;
    }

    /**
     * Priority: a positive ecpm-derived intervalSeconds, then the active time range's
     * lastInterval, then config.fullScreenInterval. Example: with intervalSeconds 0 and an active
     * range whose lastInterval is 900, the result is 900.
     */
    public int getIntervalSeconds() {
        if (config == null) {
            return 0;
        }
        if (intervalSeconds > 0){
            return intervalSeconds;
        }
        AdConfig.TimeLimit timeLimit = getActiveTimeConfig();
        if (timeLimit == null) {
            return config.fullScreenInterval;
        }
        return timeLimit.lastInterval;
    }

    /**
     * Uses the active time range's startInterval, or config.fullScreenStartTime when no range
     * applies; both are in seconds after setTouchConfig.
     */
    public int getDelayFromTimeRange() {
        if (config == null) {
            return 0;
        }
        AdConfig.TimeLimit timeLimit = getActiveTimeConfig();
        if (timeLimit == null) {
            return config.fullScreenStartTime;
        }
        return timeLimit.startInterval;
    }

    /**
     * Uses the first type-3 condition with non-empty words and returns a new comma-split list on
     * each call. A type-3 condition with empty words is skipped so later ones can match. Returns
     * null otherwise.
     */
    public List<String> getFilterKeywords() {
        if (config != null && config.triggerConditions != null && config.triggerConditions.size() > 0) {
            for (AdConfig.TriggerCondition triggerCondition : config.triggerConditions) {
                if (triggerCondition != null && triggerCondition.type == 3) {
                    if (!TextUtils.isEmpty(triggerCondition.words)) {
                        boolean isLogEnabled = AdManager.getInstance().getConfigManager().isLogEnabled();
                        if (isLogEnabled) {
                            String des = "拉取到电商过滤配置" + new Gson().toJson(new ArrayList<>(Arrays.asList(triggerCondition.words.split(","))));
                        }
                        return new ArrayList<>(Arrays.asList(triggerCondition.words.split(",")));
                    }
                }
            }
        } else {
            YYLog.logD("CheckFullScreen", "没有条件筛选配置");
            return null;
        }
        YYLog.logD("CheckFullScreen", "没有拉取到电商过滤配置");
        return null;
    }

    /**
     * Once the map is built, the same map is returned on later calls until a new config is set. The format is
     * "package:kw1,kw2" rules joined by "|". For example, "a:x,y|b:z" gives a→[x,y] and b→[z].
     * Rules without a colon are skipped, and parts after the second colon are ignored.
     */
    public Map<String, String[]> getPackageKeywordMap() {
        // When no type-1 rule parses, the first call returns null but caches an empty map, which
        // later calls return; isInstalledAppAd treats both as no rules. Rules from several type-1
        // conditions are merged, and a repeated package keeps its last keyword list.
        if (packageKeywordMap != null) {
            return packageKeywordMap;
        }

        if (config == null || config.triggerConditions == null || config.triggerConditions.size() <= 0) {
            YYLog.logD("CheckFullScreen", "没有条件筛选配置");
            return null;
        }
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String des = "拉取到的条件配置" + new Gson().toJson(config.triggerConditions);
        }
        packageKeywordMap = new HashMap<>();
        for (AdConfig.TriggerCondition triggerCondition : config.triggerConditions) {
            if (triggerCondition == null || triggerCondition.type != 1 || TextUtils.isEmpty(triggerCondition.words)) {
                continue;
            }
            String[] splitWord = triggerCondition.words.split("\\|");
            if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                String des = "拉取到的拉活包名配置" + triggerCondition.words + " keyWords:" + new Gson().toJson(splitWord);
            }
            for (String splitRule : splitWord) {
                if (TextUtils.isEmpty(splitRule)) continue;
                String[] parse = splitRule.split(":");
                if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
                    String des = "getPackageMap keyWords: " + new Gson().toJson(parse);
                }
                if (parse.length >= 2) {
                    String[] packages = parse[1].split(",");
                    packageKeywordMap.put(parse[0], packages);
                }
            }

        }
        if (AdManager.getInstance().getConfigManager().isLogEnabled()) {
            String des = "拉取到解析后的拉活包名" + new Gson().toJson(packageKeywordMap);
        }
        if (packageKeywordMap.size() == 0) {
            return null;
        }
        return packageKeywordMap;
    }

    /**
     * Unlike isMatchedByKeyword, the ad's source is not checked. A package is added once per
     * matching keyword, so it can appear several times. matchedKeyword ends as the last hit in the
     * map's iteration order. Returns null when nothing matches.
     */
    public List<String> matchPackageNames(NativeAd2 nativeAd, Map<String, String[]> pkgMap) {
        if (pkgMap == null || pkgMap.isEmpty()) {
            return null;
        }
        List<String> packages = new ArrayList<>();
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        String appName = nativeAd.getAppInfo() != null ? nativeAd.getAppInfo().appName : "";

        for (Map.Entry<String, String[]> pkg : pkgMap.entrySet()) {
            for (String keyword : pkg.getValue()) {
                if ((!TextUtils.isEmpty(title) && title.contains(keyword)) || (!TextUtils.isEmpty(desc) && desc.contains(keyword)) || (!TextUtils.isEmpty(appName) && appName.contains(keyword))) {
                    nativeAd.getAdObject().getExtra().matchedKeyword = keyword;
                    packages.add(pkg.getKey());
                }
            }
        }
        boolean isLogEnabled = AdManager.getInstance().getConfigManager().isLogEnabled();
        if (isLogEnabled) {
            String des = "根据关键字获得包名" + new Gson().toJson(packages);
        }
        if (packages.size() == 0) {
            return null;
        }
        return packages;
    }

    /**
     * Lead time in seconds taken from the active time range, or from config.aheadCacheTime when no
     * range applies; isFullScreenTimeReached subtracts it from its thresholds.
     */
    public int getCacheSeconds() {
        if (config == null) {
            return 0;
        }
        AdConfig.TimeLimit timeLimit = getActiveTimeConfig();
        if (timeLimit == null) {
            return config.aheadCacheTime;
        }
        return timeLimit.aheadCacheTime;
    }

    /**
     * Returns the counter value saved at the last area click (mode 1).
     */
    public int getTodayDspClicks() {
        return getTodayClickInfo().dspClicks;
    }

    /**
     * Returns config.ecpmSum, or 0 without a config.
     */
    public int getSlideLimit() {
        if (config == null) {
            return 0;
        }
        return config.ecpmSum;
    }

    /**
     * Returns the first entry, in list order, that has both times set and whose range
     * DateFormatUtils reports as containing now, so overlapping ranges resolve to the earlier
     * entry. Returns null if none applies.
     */
    public AdConfig.TimeLimit getActiveTimeConfig() {
        if (config != null && config.effectTimeLimits != null && config.effectTimeLimits.size() != 0) {
            for (AdConfig.TimeLimit timeLimit : config.effectTimeLimits) {
                if (timeLimit != null && !TextUtils.isEmpty(timeLimit.startTime) && !TextUtils.isEmpty(timeLimit.endTime)) {
                    if (DateFormatUtils.isInTimeRange(timeLimit.startTime, timeLimit.endTime)) {
                        return timeLimit;
                    }
                }
            }
        }
        return null;
    }
}
