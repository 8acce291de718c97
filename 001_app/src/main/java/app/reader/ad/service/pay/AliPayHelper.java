package app.reader.ad.service.pay;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Binds the user's Alipay account from the auth string the page hands over. Stands in for the
 * Alipay auth SDK, which this build does not have: no bind can complete, and the callback is told
 * so.
 */
public class AliPayHelper {
    private static final String TAG = "AliPayHelper";
    public static final String CODE_EMPTY_AUTH = "-2";
    public static final String CODE_UNAVAILABLE = "-1";
    private static volatile AliPayHelper instance;

    public interface BindCallback {
        void onResult(boolean isSuccess, String code, String msg);
    }

    public static AliPayHelper getInstance() {
        if (instance == null) {
            synchronized (AliPayHelper.class) {
                if (instance == null) {
                    instance = new AliPayHelper();
                }
            }
        }
        return instance;
    }

    public void bindAlipay(Activity activity, String authInfo, BindCallback callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(authInfo)) {
            callback.onResult(false, CODE_EMPTY_AUTH, "授权信息为空");
            return;
        }
        callback.onResult(false, CODE_UNAVAILABLE, "支付宝授权不可用");
    }
}
