package app.reader.ad.user.data;

import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.util.Gender;
import com.evveza.common.database.DefaultKV;

import app.reader.core.util.manager.SexInfoHolder;

/**
 * The push tag of the user's reading preference ("男", "女" or "未知"), and whether the push channel still has
 * to be told of it.
 */
public class UserSession {
    private static final String KEY_SYNCED_TAG = "key_push_synced_tag";

    public static String getPushTag() {
        String sexName = SexInfoHolder.getInstance().getSexName();
        if (Gender.MALE.getName().equals(sexName)) {
            return "男";
        } else if (Gender.FEMALE.getName().equals(sexName)) {
            return "女";
        }
        return "未知";
    }

    /**
     * True when the tag differs from the one last synced; the current tag then counts as synced.
     */
    public static boolean shouldSyncPushTag() {
        Context context = EvveZaApplication.getContext();
        if (context == null) {
            return true;
        }
        String tag = getPushTag();
        DefaultKV kv = DefaultKV.getInstance(context);
        if (tag.equals(kv.getValue(KEY_SYNCED_TAG, ""))) {
            return false;
        }
        kv.putValue(KEY_SYNCED_TAG, tag);
        return true;
    }
}
