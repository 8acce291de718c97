package novel.core.app.service.data;

import android.content.Context;

import com.evveza.common.io.FileManager;
import com.tencent.mmkv.MMKV;

import app.model2.UserInfo;
import zd.data.UserInfoHolder;

/**
 * What the base screen keeps of the session: the logged-in user and login type, the read-aloud
 * float, and whether the shelf pull is on.
 */
public class UserSession {
    private static final String TABLE = "novel_user_session";

    private static MMKV store() {
        return MMKV.mmkvWithID(TABLE);
    }

    public static void saveUserInfo(UserInfo userInfo, int loginType) {
        UserInfoHolder.INSTANCE.setUserInfo(userInfo);
        store().encode("login_type", loginType);
    }

    /**
     * Signs the user out on this device: the kept user (held and in its file) and login type go.
     */
    public static void clearUserInfo(Context context) {
        FileManager.deleteUserInfoFile(context);
        UserInfoHolder.INSTANCE.clearUserInfo();
        store().removeValueForKey("login_type");
    }

    public static int getFloatingBookId() {
        return store().decodeInt("floating_book_id", 0);
    }

    public static void setFloatingBookId(int bookId) {
        store().encode("floating_book_id", bookId);
    }

    public static boolean isFloatingShown() {
        return store().decodeBool("floating_shown", false);
    }

    public static void setFloatingShown(boolean shown) {
        store().encode("floating_shown", shown);
    }

    public static boolean isShelfPullEnabled() {
        return store().decodeBool("shelf_pull", false);
    }
}
