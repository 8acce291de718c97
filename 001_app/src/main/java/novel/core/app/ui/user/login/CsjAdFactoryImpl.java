package novel.core.app.ui.user.login;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;

import app.model2.UserInfo;

/**
 * The login contract: the screen that asks for a login, and the helper that runs it.
 */
public class CsjAdFactoryImpl {

    public interface LoginListener {
        Activity getActivity();

        void loginFail(boolean isTourist, int type, int errorCode, String message);

        void loginResult(UserInfo userInfo, int type);

        void logoutResult(boolean isTourist, int errorCode, String message);

        void loading(boolean isLoading);

        void phoneCode(boolean result, int code, String msg);

        void switchLogin(Activity act, boolean isPhoneLogin);

        void switchLoginDialog(Context ctx, boolean isPhoneLogin);
    }

    public interface LoginHelper {
        /** Opens the login, as a dialog or as the login page. */
        void showLoginDialog(boolean asDialog);

        void dismissDialog();

        /** Logs in with the code the WeChat authorisation returned. */
        void loginWithToken(String code);

        /** Takes the JSON result of a QQ authorisation. */
        void handleResult(String result);

        IUiListener getUiListener();

        void onResume();

        void release();
    }
}
