package shared.video.data.unlock.mode;

import com.tencent.mmkv.MMKV;

/**
 * The unlock mode of paid episodes from the playlet config; 2 unlocks one episode a day by ad.
 */
public class UnlockModeService {
    public int getUnlockMode() {
        return MMKV.mmkvWithID("video_unlock").decodeInt("unlock_mode", 0);
    }
}
