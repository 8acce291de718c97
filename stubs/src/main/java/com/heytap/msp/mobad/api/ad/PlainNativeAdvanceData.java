// Stand-in for the OPPO (heytap) ad SDK: the plain native ad served for a position, a title and a blank image; shown when bound and attached, clicks reported.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceComplianceInfo;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.INativeComplianceListener;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.ArrayList;
import java.util.List;

import stubs.common.PlainViews;

class PlainNativeAdvanceData implements INativeAdvanceData {
    private static final int CREATIVE_BIG_IMAGE = 3;

    private final String posId;
    private final int index;
    private INativeAdvanceInteractListener listener;
    private int bidEcpm;
    private int winPrice;
    private int lossReason;
    private boolean shown;
    private boolean released;

    PlainNativeAdvanceData(String posId, int index) {
        this.posId = posId;
        this.index = index;
    }

    @Override
    public String getTitle() {
        return "Ad " + posId + " #" + (index + 1);
    }

    @Override
    public String getDesc() {
        return getTitle();
    }

    @Override
    public List<INativeAdFile> getIconFiles() {
        return new ArrayList<>();
    }

    @Override
    public List<INativeAdFile> getImgFiles() {
        List<INativeAdFile> files = new ArrayList<>();
        files.add(new INativeAdFile() {
            @Override
            public String getUrl() {
                return "";
            }
        });
        return files;
    }

    @Override
    public String getClickBnText() {
        return "Open";
    }

    @Override
    public int getCreativeType() {
        return CREATIVE_BIG_IMAGE;
    }

    @Override
    public INativeAdvanceComplianceInfo getComplianceInfo() {
        return null;
    }

    @Override
    public int getECPM() {
        return bidEcpm;
    }

    @Override
    public void setBidECPM(int ecpm) {
        bidEcpm = ecpm;
    }

    @Override
    public void notifyRankWin(int price) {
        winPrice = price;
    }

    @Override
    public void notifyRankLoss(int reason, String winner, int price) {
        lossReason = reason;
    }

    @Override
    public void setInteractListener(INativeAdvanceInteractListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
        PlainViews.setOnClick(clickViews, v -> {
            if (listener != null && !released) {
                listener.onClick();
            }
        });
        if (container == null) {
            return;
        }
        PlainViews.whenAttached(container, () -> reportShow());
    }

    private void reportShow() {
        if (shown || released) {
            return;
        }
        shown = true;
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener mediaListener) {
        if (mediaListener != null) {
            mediaListener.onVideoPlayError(-1, "no video in this ad");
        }
    }

    @Override
    public void bindToComplianceView(Context context, List<View> privacyViews, INativeComplianceListener privacyListener,
                                     List<View> permissionViews, INativeComplianceListener permissionListener,
                                     List<View> appIntroViews, INativeComplianceListener appIntroListener) {
        bindCompliance(privacyViews, privacyListener);
        bindCompliance(permissionViews, permissionListener);
        bindCompliance(appIntroViews, appIntroListener);
    }

    private void bindCompliance(List<View> views, final INativeComplianceListener complianceListener) {
        if (views == null || complianceListener == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        complianceListener.onClick(v);
                    }
                });
            }
        }
    }

    @Override
    public void release() {
        released = true;
    }
}
