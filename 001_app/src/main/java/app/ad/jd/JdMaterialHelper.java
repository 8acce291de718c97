/*
 * Derives the app's material type and ad channel from a JD material: type 2 needs a non-empty
 * video URL and media spec set type 10007 or 10008, any other material is 1, and the channel is
 * always 10.
 */
package app.ad.jd;

import android.text.TextUtils;

import com.jd.ad.sdk.dl.addata.JADMaterialData;

public class JdMaterialHelper {
    public static int getMaterialType(JADMaterialData nativeResponse) {
        int type = nativeResponse.getMediaSpecSetType();
        boolean hasVideoUrl = !TextUtils.isEmpty(nativeResponse.getVideoUrl());
        if (hasVideoUrl && (type == 10007 || type == 10008)) {
            return 2;
        } else {
            return 1;
        }
    }

    public static int getAdChannel(JADMaterialData response) {
        return 10;
    }
}
