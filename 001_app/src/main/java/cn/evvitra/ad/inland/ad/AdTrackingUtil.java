package cn.evvitra.ad.inland.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomAdData;
import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;
import cn.evvitra.ad.inland.base.network.HttpCallBack;
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import java.util.List;

/**
 * Opens an in-house ad's click target and fires its tracking URLs.
 */
public final class AdTrackingUtil {
    private static final String TAG = "EvvitraAdTrackingUtil";
    /**
     * Replaced in progress trackers by the played position in seconds.
     */
    public static final String PROGRESS_MACRO = "__PROGRESS__";

    private AdTrackingUtil() {
    }

    /**
     * Opens the ad's deeplink, else its landing page, and records the target on the click type.
     *
     * @return true when a deeplink was opened, so its success can be checked
     */
    public static boolean handleClick(Context context, EvvitraCustomParseAdData parseAdData, EvvitraADClickType clickType) {
        EvvitraCustomAdData.SeatbidBean.BidBean bid = parseAdData == null ? null : parseAdData.getBidBean();
        if (context == null || bid == null) {
            return false;
        }
        if (!TextUtils.isEmpty(bid.getDeeplink()) && open(context, bid.getDeeplink())) {
            if (clickType != null) {
                clickType.setTarget(ClickTarget.deeplink.toString());
            }
            return true;
        }
        if (!TextUtils.isEmpty(bid.getLanding()) && open(context, bid.getLanding())) {
            if (clickType != null) {
                clickType.setTarget(ClickTarget.landing.toString());
            }
        }
        return false;
    }

    private static boolean open(Context context, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            LogEvvitra.e(TAG + " open fail " + uri + " " + e);
        }
        return false;
    }

    public static void reportExposure(EvvitraCustomParseAdData parseAdData) {
        EvvitraCustomAdData.SeatbidBean.BidBean bid = parseAdData == null ? null : parseAdData.getBidBean();
        if (bid != null) {
            fire(bid.getImp_trackers());
        }
    }

    public static void reportClick(EvvitraCustomParseAdData parseAdData) {
        EvvitraCustomAdData.SeatbidBean.BidBean bid = parseAdData == null ? null : parseAdData.getBidBean();
        if (bid != null) {
            fire(bid.getClk_trackers());
        }
    }

    public static void reportDeeplinkClick(EvvitraCustomParseAdData parseAdData) {
        EvvitraCustomAdData.SeatbidBean.BidBean bid = parseAdData == null ? null : parseAdData.getBidBean();
        if (bid != null) {
            fire(bid.getDp_trackers());
        }
    }

    public static void reportVideoStart(List<String> urls) {
        fire(urls);
    }

    public static void reportVideoComplete(List<String> urls) {
        fire(urls);
    }

    public static void reportVideoProgress(List<String> urls, int position) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (url != null) {
                fire(url.replace(PROGRESS_MACRO, String.valueOf(position)));
            }
        }
    }

    public static void fire(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            fire(url);
        }
    }

    private static void fire(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            HttpRequestUtil.get(url, null, new HttpCallBack() {
                @Override
                public void onSuccess(Object object) {
                    LogEvvitra.e(TAG + " fired " + url);
                }

                @Override
                public void onFail(EvvitraAdBaseError error) {
                    LogEvvitra.e(TAG + " fire fail " + url + " " + error);
                }
            });
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
