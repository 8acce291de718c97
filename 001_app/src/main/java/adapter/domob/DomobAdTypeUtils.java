/*
 * Translates fields of a Domob native ad's feed material into the app's own integer codes. When no
 * known value matches, each method falls back to a fixed code.
 */
package adapter.domob;

import androidx.annotation.NonNull;

import com.bririvan.sdk.platform.interfaces.nativead.DMFeedMaterial;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;

public class DomobAdTypeUtils {

    /**
     * Material type 4 gives 2, and any other value, including unknown ones, gives 1. The ad must
     * already hold a response, because its material is read without a null check.
     */
    public static int getMaterialType(@NonNull DMNativeAd nativeContentAd) {
        DMFeedMaterial dmFeedMaterial = nativeContentAd.getNativeResponse();
        if (dmFeedMaterial.getMaterialType() == 4) {
            return 2;
        }
        return 1;
    }

    /**
     * Action types 3, 2 and 4 give 11, 12 and 13. Anything else falls back to 10, so a type of 1
     * returns 10.
     */
    public static int getAdActionType(@NonNull DMNativeAd nativeContentAd) {
        DMFeedMaterial dmFeedMaterial = nativeContentAd.getNativeResponse();
        if (dmFeedMaterial.getAdActionType() == 3) {
            return 11;
        }
        if (dmFeedMaterial.getAdActionType() == 2) {
            return 12;
        }
        if (dmFeedMaterial.getAdActionType() == 4) {
            return 13;
        }

        return 10;
    }
}
