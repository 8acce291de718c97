package app.reader.core.util.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.evveza.adreader.activity.EvveZaApplication;

import zd.data.UserInfoHolder;

/**
 * What the signed requests to the app's servers carry about the app and the user: the app id and key the package
 * declares (manifest meta-data "APP_ID" and "APP_KEY"; "" when it declares none) and the signed-in user.
 */
public class DspReporter {
    private static final String TAG = "DspReporter";
    private static volatile DspReporter instance;

    public static DspReporter getInstance() {
        if (instance == null) {
            synchronized (DspReporter.class) {
                if (instance == null) {
                    instance = new DspReporter();
                }
            }
        }
        return instance;
    }

    public String getAppId() {
        return metaData("APP_ID");
    }

    public String getAppKey() {
        return metaData("APP_KEY");
    }

    public UserInfo getUserInfo() {
        return new UserInfo(UserInfoHolder.INSTANCE.getUserInfo());
    }

    private String metaData(String name) {
        Context context = EvveZaApplication.getContext();
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            Log.e(TAG, "meta-data " + name, e);
            return "";
        }
    }

    /**
     * The signed-in user as the requests name it: the account number, the WeChat id it is bound to (openId);
     * the app keeps no union id, so that one is "".
     */
    public static class UserInfo {
        private final int userId;
        private final String openId;

        UserInfo(app.model2.UserInfo user) {
            userId = user == null ? 0 : user.id;
            openId = user == null || user.getWechatId() == null ? "" : user.getWechatId();
        }

        public int getUserId() {
            return userId;
        }

        public String getOpenId() {
            return openId;
        }

        public String getUnionId() {
            return "";
        }
    }
}
