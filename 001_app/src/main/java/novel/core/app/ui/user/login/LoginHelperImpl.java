package novel.core.app.ui.user.login;

import android.app.Activity;
import android.text.TextUtils;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.model2.UserInfo;

/**
 * Runs a login for a screen: opens the login, sends the WeChat code or the QQ token to the
 * account server, and reports the user or the failure to the screen.
 */
public class LoginHelperImpl implements CsjAdFactoryImpl.LoginHelper {
    private static final String TAG = "LoginHelperImpl";
    /** Login types, as the screens report them. */
    private static final int TYPE_WECHAT = 2;
    private static final int TYPE_QQ = 4;

    private CsjAdFactoryImpl.LoginListener listener;
    private boolean loggingIn;
    private final Gson gson = new Gson();

    private final IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            handleResult(response == null ? null : response.toString());
        }

        @Override
        public void onError(UiError error) {
            fail(TYPE_QQ, error != null ? error.errorCode : -1, error != null ? error.errorMessage : "");
        }

        @Override
        public void onCancel() {
            fail(TYPE_QQ, -1, "");
        }
    };

    public LoginHelperImpl(CsjAdFactoryImpl.LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void showLoginDialog(boolean asDialog) {
        if (listener == null) {
            return;
        }
        Activity activity = listener.getActivity();
        if (asDialog) {
            listener.switchLoginDialog(activity, false);
        } else {
            listener.switchLogin(activity, false);
        }
    }

    @Override
    public void dismissDialog() {
        if (loggingIn && listener != null) {
            listener.loading(false);
        }
        loggingIn = false;
    }

    @Override
    public void loginWithToken(String code) {
        if (TextUtils.isEmpty(code)) {
            fail(TYPE_WECHAT, -1, "");
            return;
        }
        if (listener == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        Activity activity = listener.getActivity();
        String source = activity instanceof BaseActivity ? ((BaseActivity) activity).loginSource : null;
        params.put("source", source == null ? "" : source);
        login(ActionUrl.getUrl(activity, 9, params), params, TYPE_WECHAT);
    }

    @Override
    public void handleResult(String result) {
        String token = null;
        String openId = null;
        try {
            JSONObject json = new JSONObject(result);
            token = json.optString("access_token");
            openId = json.optString("openid");
        } catch (Exception e) {
            // not an authorisation result
        }
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(openId)) {
            fail(TYPE_QQ, -1, "");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", token);
        params.put("openId", openId);
        login(ActionUrl.URL_QQ_LOGIN, params, TYPE_QQ);
    }

    @Override
    public IUiListener getUiListener() {
        return uiListener;
    }

    @Override
    public void onResume() {
        // Back from an authorisation page with no request sent: nothing is loading any more.
        if (!loggingIn && listener != null) {
            listener.loading(false);
        }
    }

    @Override
    public void release() {
        loggingIn = false;
        listener = null;
    }

    private void login(String url, Map<String, String> params, final int type) {
        loggingIn = true;
        if (listener != null) {
            listener.loading(true);
        }
        ApiEngine.postFormASyncWithTag(TAG, url, params, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                fail(type, code, msg);
            }

            @Override
            public void onResponse(ApiResponse response) {
                UserInfo user = null;
                if (response.getCode() == 0 && response.getData() != null) {
                    user = gson.fromJson(String.valueOf(response.getData()), UserInfo.class);
                }
                if (user == null) {
                    fail(type, response.getCode(), response.getMsg());
                    return;
                }
                loggingIn = false;
                if (listener != null) {
                    listener.loading(false);
                    listener.loginResult(user, type);
                }
            }
        });
    }

    private void fail(int type, int code, String msg) {
        loggingIn = false;
        if (listener != null) {
            listener.loading(false);
            listener.loginFail(false, type, code, msg);
        }
    }
}
