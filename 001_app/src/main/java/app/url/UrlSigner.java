/*
 * Signs request URLs by handing the URL and caller parameters to YYUrl.signUrl, together with
 * channel, user, device, session, token and key values read from app.ad.sdk.AdManager and the
 * server time as a string.
 */
package app.url;

import android.content.Context;

import com.evveza.common.YYUrl;

import java.util.Map;

import app.ad.sdk.AdManager;

/**
 * 接口签名
 */
public class UrlSigner {

    public static String signUrl(Context context, String url, Map<String, String> params) {
        return YYUrl.signUrl(context, url, AdManager.getChannelId2(), AdManager.getUserName(), AdManager.getUserKey(), AdManager.getDeviceId2(), AdManager.getSdkName(), AdManager.getAuthToken(), AdManager.getSessionToken2(), AdManager.getAdKey(), params, AdManager.getAdLimit(), AdManager.getOaid2(), String.valueOf(AdManager.getServerTime()), AdManager.getDeviceModel());
    }

    public static String signDefaultUrl(String url) {
        // Uses AdManager's context and passes null as the parameter map.
        return signUrl(AdManager.getContext2(), url, null);
    }

}
