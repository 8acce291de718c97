package shared.reader.app.module.config;

import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;

import app.model2.UserInfo;
import novel.core.app.service.data.UserSession;
import zd.data.UserInfoHolder;

/**
 * What the playlet screens read of the reader: the user, and the read-aloud speech.
 */
public class PlayerState {
    /** True while the read-aloud speech plays or is paused. */
    public static boolean isSpeechEnabled() {
        return !TextUtils.isEmpty(EvveZaApplication.playState);
    }

    /** The book of the read-aloud float. */
    public static int getCurrentBookId() {
        return UserSession.getFloatingBookId();
    }

    public static String getUserId() {
        UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
        return user != null && user.getUserId() != null ? user.getUserId() : "";
    }

    /**
     * A VIP watches every episode free. No file keeps a VIP state, so no user is one.
     */
    public static boolean isVipFree() {
        return false;
    }
}
