package reader.app.main.logic.common;

import com.tencent.mmkv.MMKV;

import ad.manager2.AdManager;
import app.model2.UserInfo;
import zd.data.UserInfoHolder;

/**
 * What the shelf keeps of the session: the channel of the builtin book, the shelf style, the
 * cloud shelf and the game-centre visit.
 */
public class UserSession {
    private static final String TABLE = "shelf_session";

    private static MMKV store() {
        return MMKV.mmkvWithID(TABLE);
    }

    public static String getBuiltinChannel() {
        return store().decodeString("builtin_channel", "");
    }

    /** The builtin book has been asked for; the channel is not sent again. */
    public static void clearBuiltinPending() {
        store().removeValueForKey("builtin_channel");
    }

    /** A user that has an account needs no builtin book. */
    public static boolean isUserReady() {
        UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
        return user != null && user.getUserId() != null && !user.getUserId().isEmpty();
    }

    /** 1 shows the shelf as a grid, 0 as a list. */
    public static int getShelfStyle() {
        return store().decodeInt("shelf_style", 0);
    }

    public static void markGameClick() {
        store().encode("game_click_time", System.currentTimeMillis());
    }

    public static boolean shouldShowCloudy() {
        return store().decodeBool("show_cloudy", false);
    }

    /** Ads are hidden while the server closed them or the user is ad-free. */
    public static boolean isAdHidden() {
        return !AdManager.isReady();
    }
}
