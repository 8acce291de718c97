package app.ad.api.core.reader;

import com.tencent.mmkv.MMKV;

/**
 * The ad sources' price ratios: written here per cp, read through getRatio.
 */
public class AdConfigReader extends core.ads.config.ratio.reader.AdConfigReader {

    public static void updatePercent(String cp, float percent) {
        if (cp == null) {
            return;
        }
        MMKV.mmkvWithID(TABLE).encode(cp, percent);
    }
}
