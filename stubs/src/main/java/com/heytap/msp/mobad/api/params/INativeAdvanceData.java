// Stand-in for the OPPO (heytap) ad SDK's INativeAdvanceData: a self-rendered ad's material, bidding and view binding.
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;

import java.util.List;

public interface INativeAdvanceData {
    String getTitle();

    String getDesc();

    List<INativeAdFile> getIconFiles();

    List<INativeAdFile> getImgFiles();

    String getClickBnText();

    int getCreativeType();

    INativeAdvanceComplianceInfo getComplianceInfo();

    int getECPM();

    void setBidECPM(int ecpm);

    void notifyRankWin(int price);

    void notifyRankLoss(int reason, String winner, int price);

    void setInteractListener(INativeAdvanceInteractListener listener);

    void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews);

    void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener);

    void bindToComplianceView(Context context, List<View> privacyViews, INativeComplianceListener privacyListener,
                              List<View> permissionViews, INativeComplianceListener permissionListener,
                              List<View> appIntroViews, INativeComplianceListener appIntroListener);

    void release();
}
