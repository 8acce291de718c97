// Stand-in for the Tencent (GDT) ad SDK's NativeUnifiedAD loader: serves plain self-rendered ads for the position id, no network.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.PlainAdSupport;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(final int count) {
        PlainAdSupport.MAIN.post(new Runnable() {
            @Override
            public void run() {
                List<NativeUnifiedADData> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    PlainAdSupport support = new PlainAdSupport(posId);
                    if (!support.hasPosId()) {
                        listener.onNoAD(support.noPosId());
                        return;
                    }
                    support.markLoaded();
                    ads.add(new PlainNativeUnifiedADData(support, i));
                }
                listener.onADLoaded(ads);
            }
        });
    }
}
