// Stand-in for Galtedor ext's load callbacks.
package com.galtedor.adsdk.ext.tanx;

import java.util.List;

public interface AdListener2 {
    void onADLoaded(List<AdData> ads);

    void onADError(int code);
}
