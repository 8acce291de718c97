/*
 * Turns an Oppo creative type into the app's material type code, returning 0 for a null ad.
 */
package app.ad.oppo;

import com.heytap.msp.mobad.api.params.INativeAdvanceData;

public class OppoCreativeTypes {
    public static int mapCreativeType(INativeAdvanceData ad) {
        if (null == ad) {
            return 0;
        }
        // Creative types 3, 6, 7 and 8 give 1, type 13 gives 2, and every other type gives 0; for
        // example, type 6 returns 1.
        if (ad.getCreativeType() == 3 || ad.getCreativeType() == 6 || ad.getCreativeType() == 7 || ad.getCreativeType() == 8) {
            return 1;
        } else if (ad.getCreativeType() == 13) {
            return 2;
        }
        return 0;
    }
}
