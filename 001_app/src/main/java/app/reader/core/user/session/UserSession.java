package app.reader.core.user.session;

import android.content.Context;
import android.text.TextUtils;

import app.config.PhoneInfo;
import app.model2.UserInfo;
import zd.data.MmkvStore;
import zd.data.PhoneInfoHolder;
import zd.data.UserInfoHolder;

/**
 * The signed-in user and the device ids the reader's requests carry.
 */
public class UserSession {
    private static final String KEY_TARGET_CHANNEL = "target_channel";

    /**
     * The id the current user's stored values are kept under; "" before login.
     */
    public static String current() {
        UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
        return user == null || user.getUserId() == null ? "" : user.getUserId();
    }

    public static String getOaid() {
        PhoneInfo info = PhoneInfoHolder.INSTANCE.getPhoneInfo();
        return info == null || info.getOaId() == null ? "" : info.getOaId();
    }

    public static String getAndroidId() {
        PhoneInfo info = PhoneInfoHolder.INSTANCE.getPhoneInfo();
        return info == null || info.getAndroidId() == null ? "" : info.getAndroidId();
    }

    public static String getImei() {
        PhoneInfo info = PhoneInfoHolder.INSTANCE.getPhoneInfo();
        return info == null || info.getImei() == null ? "" : info.getImei();
    }

    /**
     * The channel the install was attributed to, or null when there is none.
     */
    public static String getTargetChannel(Context context) {
        if (context == null) {
            return null;
        }
        String channel = MmkvStore.INSTANCE.get(context.getPackageName(), KEY_TARGET_CHANNEL, "");
        return TextUtils.isEmpty(channel) ? null : channel;
    }
}
