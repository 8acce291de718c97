package shared.video.data.unlock;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the episode unlocks of a user: how many were unlocked, whether one was unlocked today,
 * and whether the user subscribes.
 */
public class UnlockUtil {
    static final String TABLE = "video_unlock";

    private static MMKV store() {
        return MMKV.mmkvWithID(TABLE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    public static int getUnlockCount(String userId) {
        return store().decodeInt("count_" + userId, 0);
    }

    public static boolean isUnlockedToday(String userId) {
        return today().equals(store().decodeString("day_" + userId, ""));
    }

    public static boolean isSubscribed() {
        return store().decodeBool("subscribed", false);
    }
}
