package lib.core.player.setting;

import com.tencent.mmkv.MMKV;

/**
 * The player settings the user chose, kept across starts.
 */
public class PlayerSettingApi {
    private static final String TABLE = "player_setting";

    public void setMute(boolean mute) {
        MMKV.mmkvWithID(TABLE).encode("mute", mute);
    }
}
