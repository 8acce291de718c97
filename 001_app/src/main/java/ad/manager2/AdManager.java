package ad.manager2;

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

import java.util.Map;

import com.evveza.common.YYLog;
import com.umeng.analytics.MobclickAgent;
import com.evveza.scene.reader.YYAdRead;
import com.evveza.scene.splash.YYAdSplash;
import com.evveza.scene.splash.hot.YYAdHotSplash;

import ad.AdFlags;
import ad.core.sdk.base.lifecycle.ActivityLifecycleTracker;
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

	public static ActivityLifecycleTracker getLifecycleCallbacks() {
		return AdSdk.lifecycleTracker;
	}

	public static Activity getCurrentActivity() {
		ActivityLifecycleTracker tracker = AdSdk.lifecycleTracker;
		return tracker == null ? null : tracker.getCurrentActivity();
	}

	public static boolean isPrivacyAgreed() {
		return AdFlags.isPrivacyAgreed();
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
