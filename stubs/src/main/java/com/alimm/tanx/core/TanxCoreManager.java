// Stand-in for Tanx's SDK manager: hands out the loaders.
package com.alimm.tanx.core;

import android.content.Context;

import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.ad.loader.TanxAdLoader;

public class TanxCoreManager {
    public ITanxRequestLoader createRequestLoader(Context context) {
        return new TanxAdLoader(context);
    }

    public ITanxAdLoader createAdLoader(Context context) {
        return new TanxAdLoader(context);
    }
}
