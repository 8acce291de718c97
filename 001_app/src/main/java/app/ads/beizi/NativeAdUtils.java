/*
 * Static helpers that turn this network's unified ad response into the values the app's ad objects
 * expose: a material type code, an image URL list and a button label.
 */
package app.ads.beizi;

import android.text.TextUtils;

import com.beizi.fusion.NativeUnifiedAdResponse;

import java.util.ArrayList;
import java.util.List;

public class NativeAdUtils {

    public static int getAdType(NativeUnifiedAdResponse nativeUnifiedAdResponse) {
        // Null gives 0; material type 2 or a video response gives 2; anything else gives 1.
        if (nativeUnifiedAdResponse == null) {
            return 0;
        }
        if (nativeUnifiedAdResponse.getMaterialType() == 2 || nativeUnifiedAdResponse.isVideo()) {
            return 2;
        }
        return 1;
    }

    public static List<String> getImageUrls(NativeUnifiedAdResponse nativeUnifiedAdResponse) {
        // The single image comes first, then the list, so a response with both yields the single
        // URL at index 0; duplicates are kept, and the response must be non-null.
        List<String> imageUrls = new ArrayList<>();
        if (nativeUnifiedAdResponse.getImageUrl() != null) {
            imageUrls.add(nativeUnifiedAdResponse.getImageUrl());
        }
        if (nativeUnifiedAdResponse.getImgList() != null && !nativeUnifiedAdResponse.getImgList().isEmpty()) {
            imageUrls.addAll(nativeUnifiedAdResponse.getImgList());
        }
        return imageUrls;
    }

    public static String getButtonText(NativeUnifiedAdResponse nativeUnifiedAdResponse) {
        String actionText = nativeUnifiedAdResponse.getActionText();
        // Blank text, or text containing http, falls back to the fixed label below.
        if (!TextUtils.isEmpty(actionText) && !actionText.contains("http")) {
            return nativeUnifiedAdResponse.getActionText();
        }
        return "查看详情";
    }
}
