package cn.evvitra.ad.inland.base.util.event;

import android.text.TextUtils;

import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfigParse;
import cn.evvitra.ad.inland.base.network.HttpCallBack;
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports one ad source's events (request, fill, bid, trigger, impression, render, click, close)
 * to the report URL of the mediation config. Without a report URL the events are only logged.
 */
public final class EvvitraADEventManager {
    private static final String TAG = "EvvitraADEventManager";

    private EvvitraADEventManager() {
    }

    public static void submitReq(EvvitraAdapterADConfig config) {
        submit("req", config, null);
    }

    public static void submitFillSuccess(EvvitraAdapterADConfig config, String eventParam) {
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("param", eventParam);
        submit("fill_success", config, extra);
    }

    public static void submitFillFail(EvvitraAdapterADConfig config, String errorCode) {
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("errorCode", errorCode);
        submit("fill_fail", config, extra);
    }

    public static void submitBidSuccess(EvvitraAdapterADConfig config, double price, String eventParam) {
        submit("bid_success", config, priceExtra(price, eventParam));
    }

    public static void submitBidFail(EvvitraAdapterADConfig config, double price, String eventParam) {
        submit("bid_fail", config, priceExtra(price, eventParam));
    }

    public static void submitTrigger(EvvitraAdapterADConfig config) {
        submit("trigger", config, null);
    }

    public static void submitImp(EvvitraAdapterADConfig config, double price, String eventParam) {
        submit("imp", config, priceExtra(price, eventParam));
    }

    public static void submitRenderSuccess(EvvitraAdapterADConfig config) {
        submit("render_success", config, null);
    }

    public static void submitRenderFail(EvvitraAdapterADConfig config) {
        submit("render_fail", config, null);
    }

    public static void submitClick(EvvitraAdapterADConfig config, EvvitraADClickType clickType) {
        Map<String, String> extra = new LinkedHashMap<>();
        if (clickType != null) {
            extra.put("action", clickType.getAction());
            extra.put("detail", clickType.getDetail());
            extra.put("scene", clickType.getScene());
            extra.put("area", clickType.getArea());
            extra.put("target", clickType.getTarget());
        }
        submit("click", config, extra);
    }

    public static void submitClose(EvvitraAdapterADConfig config) {
        submit("close", config, null);
    }

    public static Map<String, String> getParameterShow(EvvitraAdapterADConfig config, String source) {
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("source", source);
        return submit("show", config, extra);
    }

    public static Map<String, String> getParameterDeepLinkCheck(EvvitraAdapterADConfig config, String deepLink, String packageName, int deepLinkType) {
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("deepLink", deepLink);
        extra.put("packageName", packageName);
        extra.put("deepLinkType", String.valueOf(deepLinkType));
        return submit("deeplink_check", config, extra);
    }

    private static Map<String, String> priceExtra(double price, String eventParam) {
        Map<String, String> extra = new LinkedHashMap<>();
        extra.put("price", String.valueOf(price));
        extra.put("param", eventParam);
        return extra;
    }

    private static Map<String, String> submit(String event, EvvitraAdapterADConfig config, Map<String, String> extra) {
        Map<String, String> params = new LinkedHashMap<>();
        try {
            params.put("event", event);
            params.put("time", String.valueOf(System.currentTimeMillis()));
            if (config != null) {
                params.put("requestId", config.getRequestId());
                params.put("slotId", config.getSlotId());
                params.put("placementId", config.getPlacementId());
                params.put("platform", config.getPlatformName());
                params.put("bidding", config.isBidding() ? "1" : "0");
            }
            if (extra != null) {
                for (Map.Entry<String, String> entry : extra.entrySet()) {
                    params.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            LogEvvitra.e(TAG + " " + params);
            String reportUrl = EvvitraServiceConfigParse.getInstance().getReportUrl();
            if (!TextUtils.isEmpty(reportUrl)) {
                HttpRequestUtil.post(reportUrl, new JSONObject(params).toString(), new HttpCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                    }

                    @Override
                    public void onFail(EvvitraAdBaseError error) {
                        LogEvvitra.e(TAG + " report fail " + error);
                    }
                });
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return params;
    }
}
