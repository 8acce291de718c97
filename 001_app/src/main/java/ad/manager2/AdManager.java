package ad.manager2;

import com.baidu.mobads.sdk.api.MobRewardVideoActivity;
import ad.config.AdSiteConfig;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.http.base.ApiListener;
import com.evveza.ad.api.AdApi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.evveza.common.YYLog;
import com.umeng.analytics.MobclickAgent;
import com.evveza.scene.reader.YYAdRead;
import com.evveza.scene.splash.YYAdSplash;
import com.evveza.scene.splash.hot.YYAdHotSplash;
import com.evveza.ad.partner.SDKController;

import ad.AdFlags;
import ad.banner.assembly.AdPoolManager;
import ad.config.AdConfig;
import ad.core.sdk.base.lifecycle.ActivityLifecycleTracker;
import ad.data.listener.view.AdItem;
import app.ad.lifecycle.AdActivityMonitor;
import app.cache.CacheManager;
import app.config.PhoneDailyReadTimeConf;
import app.page.model.ScreenAdConfig;
import app.reader.exchange.ReadSettingManager;
import zd.data.UserSession;
import ad.core2.AdSdk;
import ad.store.AdKvStore;
import app.ad.report.AdTraceReporter;
import app.config.PhoneInfo;
import app.model2.UserInfo;
import zd.data.PhoneInfoHolder;
import zd.data.UserInfoHolder;
import ads.lib.base.sdk.AdSdkManager;
import ad.request.callback.ConfigCallback;
import app.config.store.download.DownloadDialogConfig;

/**
 * Process-wide singleton; INSTANCE is created eagerly when the class loads.
 */
public class AdManager {
	public static AdManager INSTANCE = new AdManager();

	/**
	 * Despite its name, adRead holds the splash object, and readAd holds the reader object.
	 */
	private YYAdSplash adRead;
	private YYAdRead readAd;
	private YYAdHotSplash hotSplash;
	private ConfigManager configManager;

	private static final String VIP_END_TIME_KEY = "vip_end_time";
	private static SDKController sdkController;
	private static AdActivityMonitor activityMonitor;
	private static AdPoolManager poolManager;
	private static ScreenAdConfig readTimeScreenConfig;
	private static int statusBarHeight;

	private AdManager() {

	}

	public static AdManager getInstance() {
		return INSTANCE;
	}

	public void destroySplash() {

		getSplash().loadLocalConfig();
	}

	public final String TAG = "YYAdL";


	/**
	 * Double-checked lazy creation, with each getter locking on its own scene class.
	 */
	public YYAdRead getAdRead() {
		if (readAd == null) {
			synchronized (YYAdRead.class) {
				if (readAd == null) {
					readAd = new YYAdRead();
				}
			}
		}
		return readAd;
	}

	/**
	 * The book id and callback are set before the activity lifecycle is observed.
	 */
	public void initAd(Activity activity, int bookId, @NonNull ConfigCallback readCallback) {
		getAdRead().setBookId(bookId);
		getAdRead().setConfigCallback(readCallback);
		getAdRead().observeLifecycle(activity);
	}

	public YYAdSplash getSplash() {
		if (adRead == null) {
			synchronized (YYAdSplash.class) {
				if (adRead == null) {
					adRead = new YYAdSplash();
				}
			}
		}
		return adRead;
	}

	/**
	 * Created on first call; platId stays 0 and debug false until setPlatform runs.
	 */
	public ConfigManager getConfigManager() {
		if (configManager == null) {
			configManager = new ConfigManager();
		}
		return configManager;
	}

	public YYAdHotSplash getHotSplash() {
		if (hotSplash == null) {
			synchronized (YYAdHotSplash.class) {
				if (hotSplash == null) {
					hotSplash = new YYAdHotSplash();
				}
			}
		}
		return hotSplash;
	}


	public void setPlatform(int platform, boolean isDebug) {
		getConfigManager().setConfig(platform, isDebug);
	}

	/**
	 * Ads count as enabled exactly when the download dialog flag is set.
	 */
	public static boolean isAdEnabled() {
		return DownloadDialogConfig.isDownloadFlag();
	}

	public void setTransId(String transName) {
		AdSdkManager.getInstance().setTransId(transName);
	}

	/**
	 * The callback is set before the reader loads data, and the splash loads after the reader.
	 */
	public void init(@NonNull ConfigCallback readCallback) {
		getAdRead().setConfigCallback(readCallback);
		getAdRead().loadData();
		getSplash().loadData();
	}

	/**
	 * hotTime is persisted through AdKvStore, while hotAdSwitch is only set on the hot splash
	 * object.
	 */
	public void setHotSplashInterval(int hotTime, int hotAdSwitch) {
		if (getConfigManager().isDebug()) {
			YYLog.logD(TAG, "服务器配置热启屏间隔时间: " + hotTime + " 热启是否请求广告: " + hotAdSwitch);
		}
		AdKvStore.saveHotStartSplashTime(hotTime);
		getHotSplash().setHotStartSwitch(hotAdSwitch);
	}

	public void refreshSplash() {
		getSplash().loadData();
	}

	public static Context getContext2() {
		return AdSdk.getContext();
	}

	public static Context getContext() {
		return AdSdk.getContext();
	}

	public static Context getAppContext() {
		return AdSdk.getContext();
	}

	public static Application getApplication2() {
		Context context = AdSdk.getContext();
		return context == null ? null : (Application) context.getApplicationContext();
	}

	public static Application getApplication() {
		return getApplication2();
	}

	/**
	 * The one activity monitor the Application registers; created on first call.
	 */
	public static synchronized AdActivityMonitor getLifecycleCallbacks() {
		if (activityMonitor == null) {
			activityMonitor = new AdActivityMonitor();
		}
		return activityMonitor;
	}

	public static void setHideOpenAd(boolean hideOpenAd) {
		getLifecycleCallbacks().setHideOpenAd(hideOpenAd);
	}

	/**
	 * True while a reward video's page is on screen: the monitor wraps that page's window.
	 */
	public static boolean isVideoReady() {
		return getLifecycleCallbacks().rewardWindowCallback != null;
	}

	/**
	 * True while Baidu's reward video page is the top activity.
	 */
	public static boolean isRewardReady() {
		return getLifecycleCallbacks().getTopActivity() instanceof MobRewardVideoActivity;
	}

	/**
	 * After the reward video of a site with no reward-free period, the return to the app shows no
	 * hot splash.
	 */
	public static void logout() {
		setHideOpenAd(true);
	}

	/**
	 * A closed reward or insert ad leaves no reward page behind.
	 */
	public static void resetState() {
		getLifecycleCallbacks().rewardWindowCallback = null;
	}

	/**
	 * Loads one site's ad config (for the given origin position) and answers in the older
	 * response form: code 0 with the config as data, or the failure.
	 */
	public static void fetchConfig(int siteId, int position, final ApiListener listener) {
		AdApi.getAdList(siteId, 0, 0, position, new NewApiListener<AdSiteConfig>() {
			@Override
			public void onSuccess(AdSiteConfig data) {
				ApiResponse response = new ApiResponse();
				response.setCode(0);
				response.setData(data);
				listener.onResponse(response);
			}

			@Override
			public void onFailure(int code, String msg) {
				listener.onFailure(code, msg);
			}
		});
	}

	/**
	 * When the reward video cannot be loaded, the splash ad is shown instead.
	 */
	public static void showSplash(Activity activity) {
		getLifecycleCallbacks().showHotSplash(activity);
	}

	/**
	 * The one SDK controller; it creates and caches the providers of every ad network.
	 */
	public static synchronized SDKController getSdkController() {
		if (sdkController == null) {
			sdkController = new SDKController();
		}
		return sdkController;
	}

	/**
	 * The mixed pool hands itself over once its first config has loaded: it is kept for the crash
	 * report, and the SDK of every network that config names is set up.
	 */
	public static void initManager(Context context, AdPoolManager manager) {
		poolManager = manager;
		if (manager == null || manager.currentConfig == null) {
			return;
		}
		for (AdConfig config : manager.currentConfig.getAllContents()) {
			if (config != null && !TextUtils.isEmpty(config.cp)) {
				getSdkController().getSdk(config);
			}
		}
	}

	/**
	 * The screen (insert) ads the mixed pool holds, for the crash report of a blocked start.
	 */
	public static String getCarrierName(Activity activity) {
		AdPoolManager manager = poolManager;
		if (manager == null) {
			return describeActivity(activity) + " no pool";
		}
		return describeActivity(activity) + " insert: " + describeAds(manager.insertOnlyPool)
				+ " insertTemplate: " + describeAds(manager.insertTemplatePool);
	}

	/**
	 * The banner ads the mixed pool holds, for the crash report of a blocked start.
	 */
	public static String getCarrier(Activity activity) {
		AdPoolManager manager = poolManager;
		if (manager == null) {
			return describeActivity(activity) + " no pool";
		}
		return describeActivity(activity) + " banner: " + describeAds(manager.bannerOnlyPool)
				+ " banner2030: " + describeAds(manager.banner2030Pool)
				+ " bannerTemplate: " + describeAds(manager.bannerTemplatePool);
	}

	private static String describeActivity(Activity activity) {
		return activity == null ? "null" : activity.getClass().getSimpleName();
	}

	private static String describeAds(List<AdItem> ads) {
		StringBuilder sb = new StringBuilder("[");
		for (AdItem ad : new ArrayList<>(ads)) {
			if (sb.length() > 1) {
				sb.append(",");
			}
			sb.append(ad == null || ad.getAdObject() == null ? "null" : ad.getAdObject().getCpName());
		}
		return sb.append("]").toString();
	}

	public static void logMessage(String message) {
		YYLog.logE(INSTANCE.TAG, message);
	}

	/**
	 * Today's reading time in seconds, as ReadTimeUtil records it.
	 */
	public static int getRetryCount() {
		long day = System.currentTimeMillis() / 86400000;
		Map<String, Long> readTimeMap = CacheManager.INSTANCE.get(PhoneDailyReadTimeConf.class).getReadTimeMap();
		Long time = readTimeMap == null ? null : readTimeMap.get(String.valueOf(day));
		return time == null ? 0 : time.intValue();
	}

	/**
	 * The reading time the read-time screen ad compares with its task levels: today's, in seconds.
	 */
	public static int getPlatformType() {
		return getRetryCount();
	}

	/**
	 * The read-time screen (insert) config the host hands over; null until it does.
	 */
	public static ScreenAdConfig getAdSession() {
		return readTimeScreenConfig;
	}

	public static void setAdSession(ScreenAdConfig config) {
		readTimeScreenConfig = config;
	}

	/**
	 * The app's running mode (1 normal, 2 basic, 3 teen, 4 no-reward).
	 */
	public static int getAdLimit() {
		return UserSession.INSTANCE.getRunningMode();
	}

	public static String getSessionToken2() {
		UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
		return user == null || user.getToken() == null ? "" : user.getToken();
	}

	/**
	 * The install time the device info records (sent as insTs).
	 */
	public static long getServerTime() {
		PhoneInfo info = PhoneInfoHolder.INSTANCE.getPhoneInfo();
		return info == null ? 0 : info.getInstallTime();
	}

	/**
	 * The first-open time in seconds as the cached phone info keeps it; 0 when not recorded.
	 */
	public static long getLastUpdateTime() {
		return CacheManager.INSTANCE.get(PhoneInfo.class).getInstallTime();
	}

	/**
	 * The media's own user id, for the Tanx slots.
	 */
	public static String getMediaUid() {
		return getUserKey();
	}

	public static boolean isNightMode() {
		return ReadSettingManager.getInstance().getReadSettingInfo().isNight();
	}

	/**
	 * False while the server closed the ads or the user is VIP.
	 */
	public static boolean isReady() {
		return !DownloadDialogConfig.isDownloadFlag() && !isPrivacyAgreed();
	}

	/**
	 * Ads go into the pages of a book only while the reader's ad scene is set up for that book
	 * (initAd asked for its read config) and the server has not closed the ads.
	 */
	public static boolean shouldShowAd(int bookId, int chapterId) {
		YYAdRead read = INSTANCE.readAd;
		return read != null && read.bookId == bookId && !DownloadDialogConfig.isDownloadFlag();
	}

	/**
	 * A granted VIP period ends at this time; until then the user counts as VIP.
	 */
	public static void setEndTime(Date date) {
		if (date != null) {
			AdKvStore.saveKeyTime(VIP_END_TIME_KEY, date.getTime());
		}
	}

	public static void setStatusBarHeight(int height) {
		statusBarHeight = height;
	}

	public static Activity getCurrentActivity() {
		ActivityLifecycleTracker tracker = AdSdk.lifecycleTracker;
		return tracker == null ? null : tracker.getCurrentActivity();
	}

	public static boolean isPrivacyAgreed() {
		return AdFlags.isPrivacyAgreed() || AdKvStore.isKeyTimeInFuture(VIP_END_TIME_KEY);
	}

	public static boolean isNotifyOn() {
		return AdFlags.isNotifyOn();
	}

	public static boolean isDebugMode() {
		return getInstance().getConfigManager().isDebug();
	}

	public static String getOaid2() {
		PhoneInfo info = PhoneInfoHolder.INSTANCE.getPhoneInfo();
		return info == null ? "" : info.getOaId();
	}

	public static String getDeviceId2() {
		PhoneInfo info = PhoneInfoHolder.INSTANCE.getPhoneInfo();
		return info == null ? "" : info.getDeviceId();
	}

	public static String getUserAgent() {
		PhoneInfo info = PhoneInfoHolder.INSTANCE.getPhoneInfo();
		return info == null ? "" : info.getUa();
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	public static String getUserKey() {
		UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
		return user == null ? "" : user.getUserId();
	}

	public static String getChannelId2() {
		UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
		return user == null ? "" : user.channelId;
	}

	public static String getAuthToken() {
		UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
		return user == null ? "" : user.getToken();
	}

	public static int getVersionCode() {
		Context context = AdSdk.getContext();
		if (context == null) {
			return 0;
		}
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static void reportAdTrace(String eventId, String action, int value, String label, Map<String, String> ext) {
		AdTraceReporter.reportAdTrace(eventId, action, value, label, ext);
	}

	public static void trackEvent(String eventId, String action) {
		AdTraceReporter.reportAdTrace(eventId, action, 0, "", null);
	}

	public static void reportError(Throwable error) {
		Log.e(INSTANCE.TAG, "ad error", error);
		Context context = AdSdk.getContext();
		if (context != null && error != null) {
			MobclickAgent.reportError(context, error);
		}
	}

	/**
	 * Opens an app-store or deep link in whatever app handles it.
	 */
	public static void openLink(Activity activity, String url, String provider) {
		if (activity == null || TextUtils.isEmpty(url)) {
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (Exception e) {
			Log.e(INSTANCE.TAG, "no app opens " + provider + " link " + url, e);
		}
	}
}
