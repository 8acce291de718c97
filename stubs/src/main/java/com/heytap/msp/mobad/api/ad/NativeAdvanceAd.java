// Stand-in for the OPPO (heytap) ad SDK's NativeAdvanceAd loader: serves a plain native ad for the position id, no network.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.ArrayList;
import java.util.List;

public class NativeAdvanceAd {
    static final int ERROR_INVALID_POS_ID = 10001;

    private final String posId;
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onAdFailed(ERROR_INVALID_POS_ID, "empty posId");
                    return;
                }
                List<INativeAdvanceData> ads = new ArrayList<>();
                ads.add(new PlainNativeAdvanceData(posId, 0));
                listener.onAdSuccess(ads);
            }
        });
    }
}
