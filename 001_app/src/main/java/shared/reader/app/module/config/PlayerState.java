package shared.reader.app.module.config;

import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;

import app.model2.UserInfo;
import zd.data.UserInfoHolder;

/**
 * What the playlet screens read of the reader: the user, and the read-aloud speech.
 */
public class PlayerState {
    private static volatile int currentBookId;

    /** True while the read-aloud speech plays or is paused. */
    public static boolean isSpeechEnabled() {
        return !TextUtils.isEmpty(EvveZaApplication.playState);
    }

    public static int getCurrentBookId() {
        return currentBookId;
    }

    public static void setCurrentBookId(int bookId) {
        currentBookId = bookId;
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
