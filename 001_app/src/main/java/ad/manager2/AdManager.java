package ad.manager2;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.evveza.common.YYLog;
import com.evveza.scene.reader.YYAdRead;
import com.evveza.scene.splash.YYAdSplash;
import com.evveza.scene.splash.hot.YYAdHotSplash;

import ad.store.AdKvStore;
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
	public boolean isAdEnabled() {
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
}
