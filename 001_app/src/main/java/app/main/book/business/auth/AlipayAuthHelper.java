package app.main.book.business.auth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;

import app.reader.core.user.session.UserSession;

/**
 * Stands in for the Alipay one-key auth SDK, which this build does not have: the binding check and
 * the auth complete locally, with an account made from the device. The authorized account is kept
 * for the signed-in user.
 */
public class AlipayAuthHelper {
    private static final String TAG = "AlipayAuthHelper";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static final String KEY_ACCOUNT = "key_alipay_auth_account_";
    private static volatile AlipayAuthHelper instance;

    public interface BindingCallback {
        void onResult(boolean success, String alipayAccount, String errorDesc);
    }

    public interface AuthCallback {
        void onResult(boolean success, String msg, String errorDesc);
    }

    public static AlipayAuthHelper getInstance() {
        if (instance == null) {
            synchronized (AlipayAuthHelper.class) {
                if (instance == null) {
                    instance = new AlipayAuthHelper();
                }
            }
        }
        return instance;
    }

    public static boolean isAlipayInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void checkBinding(BindingCallback callback) {
        if (callback == null) {
            return;
        }
        String deviceId = UserSession.getAndroidId();
        if (TextUtils.isEmpty(deviceId)) {
            callback.onResult(false, null, "支付宝授权失败");
            return;
        }
        callback.onResult(true, "alipay_" + deviceId, null);
    }

    public void authorize(Activity activity, String alipayAccount, AuthCallback callback) {
        if (callback == null) {
            return;
        }
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(alipayAccount)) {
            callback.onResult(false, null, "支付宝授权失败");
            return;
        }
        DefaultKV.getInstance(Util.getApp()).putValue(KEY_ACCOUNT + UserSession.current(), alipayAccount);
        callback.onResult(true, alipayAccount, null);
    }

    public boolean isAuthorized() {
        return !TextUtils.isEmpty(DefaultKV.getInstance(Util.getApp()).getValue(KEY_ACCOUNT + UserSession.current(), ""));
    }
}
