/*
 * Declares an Oppo native ad that can also attach privacy, permission and app-introduction
 * compliance views.
 */
package app.ad.core.platform.oppo.feed;

import android.content.Context;
import android.view.View;

import java.util.List;

import ad.data.model.NativeAd2;

public interface OppoComplianceNativeAd extends NativeAd2 {

    void bindComplianceViews(Context context, List<View> privacyView, List<View> permissionView, List<View> appIntroView);
}
