package app.reader.base.util;

import com.evveza.adreader.activity.base.BaseActivity;

/**
 * Lets a screen start work that needs a settled login: the activity is alive and no login is in
 * progress on it.
 */
public class LoginGuard {
    private static final String TAG = "LoginGuard";

    public static boolean check(BaseActivity activity, int scene) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed()
                && !activity.isLoginRequested;
    }
}
