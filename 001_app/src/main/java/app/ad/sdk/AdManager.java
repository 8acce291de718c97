package app.ad.sdk;

import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;

import app.core.JsonUtil;
import app.reader.core.user.session.UserSession;
import app.reader.core.util.report.DspReporter;
import app.reader.device.DeviceManager;

/**
 * The identity that signs the ad layer's requests (UrlSigner), read at call time from the same
 * sources as the app's own request signing (ActionUrl.signUrl), in the order the signature takes
 * them: app version, app id, oaid, channel, android id, imei, session token, open id, device id,
 * union id, user id, app key.
 */
public class AdManager {

    public static Context getContext2() {
        return EvveZaApplication.getInstance();
    }

    public static String getChannelId2() {
        return JsonUtil.getAppVersion();
    }

    public static String getUserName() {
        return DspReporter.getInstance().getAppId();
    }

    public static String getUserKey() {
        return UserSession.getOaid();
    }

    public static String getDeviceId2() {
        return JsonUtil.getChannel(getContext2());
    }

    public static String getSdkName() {
        return UserSession.getAndroidId();
    }

    public static String getAuthToken() {
        return UserSession.getImei();
    }

    public static String getSessionToken2() {
        return EvveZaApplication.getInstance().getSessionToken();
    }

    public static String getAdKey() {
        return DspReporter.getInstance().getUserInfo().getOpenId();
    }

    public static String getAdLimit() {
        return DeviceManager.INSTANCE.getDeviceId();
    }

    public static String getOaid2() {
        return DspReporter.getInstance().getUserInfo().getUnionId();
    }

    public static int getServerTime() {
        return DspReporter.getInstance().getUserInfo().getUserId();
    }

    public static String getDeviceModel() {
        return DspReporter.getInstance().getAppKey();
    }
}
