package cn.evvitra.ad.inland.base.util.init;

import android.app.Application;
import android.text.TextUtils;

import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfigParse;
import cn.evvitra.ad.inland.base.network.HttpCallBack;
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's state: the application, the init config, the personalized-ad switch and the
 * mediation config fetched from the server. Caught exceptions are reported through here.
 */
public final class EvvitraSDkManager {
    private static final String TAG = "EvvitraSDkManager";
    /**
     * System property naming the mediation config endpoint; a run points it at this machine.
     */
    public static final String CONFIG_URL_PROPERTY = "evvitra.config.url";
    private static final String DEFAULT_CONFIG_URL = "https://ad.bookapp.example/evvitra/v1/config";

    private static volatile EvvitraSDkManager instance;

    private Application application;
    private EvvitraSdkConfig sdkConfig;
    private volatile boolean init = false;
    private volatile boolean personalizedAdState = true;
    private volatile Throwable lastException;
    private int exceptionCount = 0;
    private boolean configRequesting = false;
    private final List<Runnable> waitingForConfig = new ArrayList<>();

    private EvvitraSDkManager() {
    }

    public static EvvitraSDkManager getInstance() {
        if (instance == null) {
            synchronized (EvvitraSDkManager.class) {
                if (instance == null) {
                    instance = new EvvitraSDkManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Application application, EvvitraSdkConfig config) {
        if (application != null) {
            this.application = application;
        }
        this.sdkConfig = config;
        LogEvvitra.setEnableLog(config != null && config.isEnableLog());
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            LogEvvitra.e(TAG + " init: appId is empty");
            return;
        }
        init = true;
        requestServiceConfig();
    }

    /**
     * Fetches the mediation config for this app; the loads asked for meanwhile wait until it has arrived or failed.
     */
    public void requestServiceConfig() {
        if (sdkConfig == null) {
            return;
        }
        synchronized (this) {
            configRequesting = true;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appId", sdkConfig.getAppId());
        params.put("appKey", sdkConfig.getAppKey() == null ? "" : sdkConfig.getAppKey());
        params.put("personalized", personalizedAdState ? "1" : "0");
        EvvitraPrivateController controller = sdkConfig.getPrivateController();
        if (controller != null) {
            params.put("oaid", controller.getOaid() == null ? "" : controller.getOaid());
        }
        HttpRequestUtil.get(getConfigUrl(), params, new HttpCallBack() {
            @Override
            public void onSuccess(Object object) {
                boolean parsed = EvvitraServiceConfigParse.getInstance().parse(String.valueOf(object));
                LogEvvitra.e(TAG + " requestServiceConfig parsed=" + parsed);
                runWaitingLoads();
            }

            @Override
            public void onFail(EvvitraAdBaseError error) {
                LogEvvitra.e(TAG + " requestServiceConfig fail " + error);
                runWaitingLoads();
            }
        });
    }

    /**
     * Keeps a load to run once the mediation config being fetched has arrived; false when none is being fetched,
     * and the load runs now.
     */
    public synchronized boolean waitForConfig(Runnable load) {
        if (configRequesting) {
            waitingForConfig.add(load);
        }
        return configRequesting;
    }

    private void runWaitingLoads() {
        List<Runnable> loads;
        synchronized (this) {
            configRequesting = false;
            loads = new ArrayList<>(waitingForConfig);
            waitingForConfig.clear();
        }
        for (Runnable load : loads) {
            load.run();
        }
    }

    public String getConfigUrl() {
        return System.getProperty(CONFIG_URL_PROPERTY, DEFAULT_CONFIG_URL);
    }

    public Application getApplication() {
        return application;
    }

    public EvvitraSdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public EvvitraPrivateController getPrivateController() {
        return sdkConfig == null ? null : sdkConfig.getPrivateController();
    }

    public boolean isInit() {
        return init;
    }

    public boolean isPersonalizedAdState() {
        return personalizedAdState;
    }

    public void setPersonalizedAdState(boolean personalizedAdState) {
        this.personalizedAdState = personalizedAdState;
    }

    /**
     * Keeps a caught exception so that no SDK failure reaches the host app.
     */
    public void upLoadCatchException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        synchronized (this) {
            lastException = throwable;
            exceptionCount++;
        }
        LogEvvitra.e(TAG + " catch exception #" + exceptionCount + ": " + throwable);
    }

    public Throwable getLastException() {
        return lastException;
    }

    public synchronized int getExceptionCount() {
        return exceptionCount;
    }
}
