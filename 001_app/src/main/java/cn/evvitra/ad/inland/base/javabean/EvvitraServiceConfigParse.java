package cn.evvitra.ad.inland.base.javabean;

import com.google.gson.Gson;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

/**
 * Holds the last mediation config parsed from the server's answer.
 */
public final class EvvitraServiceConfigParse {
    private static final int DEFAULT_DEEPLINK_TIMES = 3;
    private static volatile EvvitraServiceConfigParse instance;

    private volatile EvvitraServiceConfig serviceConfig;

    private EvvitraServiceConfigParse() {
    }

    public static EvvitraServiceConfigParse getInstance() {
        if (instance == null) {
            synchronized (EvvitraServiceConfigParse.class) {
                if (instance == null) {
                    instance = new EvvitraServiceConfigParse();
                }
            }
        }
        return instance;
    }

    public boolean parse(String json) {
        try {
            EvvitraServiceConfig config = new Gson().fromJson(json, EvvitraServiceConfig.class);
            if (config == null || config.getData() == null) {
                LogEvvitra.e("EvvitraServiceConfigParse parse: no data");
                return false;
            }
            serviceConfig = config;
            return true;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

    public EvvitraServiceConfig getServiceConfig() {
        return serviceConfig;
    }

    public EvvitraServiceConfig.DataBean.AdBean.PlacementBean getPlacement(String slotId) {
        EvvitraServiceConfig config = serviceConfig;
        if (config == null || config.getData() == null || config.getData().getAd() == null) {
            return null;
        }
        return config.getData().getAd().getPlacement(slotId);
    }

    public String getReportUrl() {
        EvvitraServiceConfig config = serviceConfig;
        return config == null || config.getData() == null ? null : config.getData().getReportUrl();
    }

    /**
     * How many times a deeplink's opening is checked before it counts as failed.
     */
    public int getDeeplinkTimes() {
        EvvitraServiceConfig config = serviceConfig;
        if (config == null || config.getData() == null || config.getData().getDeeplinkTimes() <= 0) {
            return DEFAULT_DEEPLINK_TIMES;
        }
        return config.getData().getDeeplinkTimes();
    }
}
