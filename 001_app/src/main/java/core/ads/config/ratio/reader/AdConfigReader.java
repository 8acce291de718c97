package core.ads.config.ratio.reader;

import com.tencent.mmkv.MMKV;

/**
 * Reads the price ratio configured for an ad source (cp); 0 when none is configured.
 */
public class AdConfigReader {
    /** The table the configured ratios are written to, one float per cp. */
    public static final String TABLE = "ad_cp_ratio";

    public static float getRatio(String cp) {
        if (cp == null) {
            return 0f;
        }
        return MMKV.mmkvWithID(TABLE).decodeFloat(cp, 0f);
    }
}
