// Stand-in for Galtedor's native loader: serves the asked number of plain materials for the code id.
package com.galtedor.adsdk.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    private final String codeId;
    private final int count;
    private final NativeAdListener listener;
    private boolean mute;

    public NativeAd(Context context, String codeId, int width, int height, int count, NativeAdListener listener) {
        this.codeId = codeId;
        this.count = count;
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (codeId == null || codeId.isEmpty()) {
                listener.onADError(-1);
                return;
            }
            List<NativeAdData> list = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                list.add(new NativeAdData("Galtedor ad " + codeId));
            }
            listener.onADLoaded(list);
        });
    }

    public interface NativeAdListener {
        void onADLoaded(List<NativeAdData> list);

        void onADError(int code);

        void onNoAD();
    }
}
