// Stand-in for Galtedor ext's loader contract.
package com.galtedor.adsdk.ext.tanx;

import com.galtedor.adsdk.ext.model.AdParams2;

public interface AdLoader {
    void loadAd(AdParams2 params, AdListener2 listener);

    void release();
}
