/*
 * Maps partner cp strings to adapter objects, returns the adapter for a request's cp, and passes a
 * float per cp to adapters through onVolumeChanged. Each ApiManager builds its own adapter objects
 * in the map initializer, so values set through one manager reach only that manager's adapters.
 * setRatio and setCpPercent change one entry. resetRatios and clearCpPercents set every entry to
 * 1.
 */
package com.evveza.thirdparty.api.partener;

import java.util.HashMap;
import java.util.Map;

import ad.core.callback.AdListener2;
import ad.core.callback.AdRequest;
import ad.core.callback.VideoAdListener;
import app.ad.provider.s360.S360AdProvider;
import app.ad.provider.bx.BxAdProvider;
import ad.sdk.request.ConfigAdRequester;
import app.ad.hms.HmsAdProvider;
import ad.platform.provider.JdAdProvider;
import app.ad.adx.jx.JxAdapter;
import app.ad.lemon.LemonAdProvider;
import app.ads.kdxf.provider.KdxfAdProvider;
import app.ad.api.ApiAdProvider;
import app.ads.lenovo.loader.LenovoAdLoader;
import app.ad.adapter.mt.MtAdRequester;
import app.ad.pdd.PddAdProvider;
import xw.loader.XwAdLoader;
import api.adapter.ApiAdapter;
import app.ad.tairui.TrAdLoader;
import app.ad.pangolin.h5.ToutiaoAdapter;
import app.ad.rtb.RtbAdProvider;
import ads.wave.adapter.WaveAdAdapter;

public class ApiManager {

    // Partner adapters keyed by cp
    public Map<String, VideoAdListener> adapters = new HashMap<String, VideoAdListener>() {{
        // The map is filled by an instance initializer of an anonymous HashMap subclass, so each
        // adapter is built once per ApiManager. A key added here is seen at once by getAdapter,
        // hasAdapter, isNewApiKey, isTrustedChannel, setRatio and resetRatios.
        put("pdd", new PddAdProvider("pdd"));
        put("kdxf", new KdxfAdProvider("kdxf"));
        put("yj", new RtbAdProvider("yj"));
        put("bx", new BxAdProvider("bx"));
        put("lx", new LenovoAdLoader("lx"));
        put("meituan", new MtAdRequester("meituan"));
        put("jumo", new LemonAdProvider("jumo"));
        put("jixin", new JxAdapter("jixin"));
        put("evveza", new ApiAdapter("evveza"));
        put("toutiaoapi", new ToutiaoAdapter("toutiaoapi"));
        put("huaweiapi", new HmsAdProvider("huaweiapi"));
        put("tairui", new TrAdLoader("tairui"));
        put("360api", new S360AdProvider("360api"));
        put("jdtgapi", new JdAdProvider("jdtgapi"));
        put("zyghapi", new WaveAdAdapter("zyghapi"));
        put("pexinapi", new XwAdLoader("pexinapi"));
        put("yydsp", new ConfigAdRequester("yydsp"));
        // This key gets its own ApiAdapter instance, separate from the one under "evveza", so a
        // ratio set on one key never reaches the other.
        put("yueyoukuaiyingyong", new ApiAdapter("yueyoukuaiyingyong"));
        put("local_api_ad", new ApiAdProvider("local_api_ad"));
    }};

    /**
     * Looks slot.cp up directly, so a cp with no entry gives null rather than an error.
     */
    public AdListener2 getAdapter(AdRequest slot) {
        return adapters.get(slot.cp);
    }

    public boolean isHuaweiApi(String cp) {
        return "huaweiapi".equals(cp);
    }

    public boolean hasAdapter(String cp) {
        return adapters.containsKey(cp);
    }

    /**
     * A cp served by one of the API adapters above.
     */
    public boolean isNewApiKey(String cp) {
        // Gives the same answer as hasAdapter. For example, "pdd" gives true, while "yytsapi"
        // gives false because it is not a map key.
        return hasAdapter(cp);
    }

    /**
     * True when the cp's adapter is a PddAdProvider or MtAdRequester ("pdd" and "meituan" above),
     * or when realCp is "yytsapi" or "qhapi" whatever cp is. An unknown cp yields a null adapter,
     * and instanceof on null is false, so then only the realCp test can pass.
     */
    public boolean isTrustedChannel(String cp, String realCp) {
        VideoAdListener adapter = adapters.get(cp);
        return adapter instanceof PddAdProvider ||
                adapter instanceof MtAdRequester ||
                "yytsapi".equals(realCp) || "qhapi".equals(realCp);
    }

    public void resetRatios() {
        for (Map.Entry<String, VideoAdListener> entry : adapters.entrySet()) {
            VideoAdListener value = entry.getValue();
            if (value != null) {
                // 1 / 1F is the float 1.0, the value every adapter is reset to. Null values are
                // skipped because the map is public and could hold one.
                value.onVolumeChanged(1 / 1F);
            }
        }
    }

    public void setRatio(String cp, float ratio) {
        VideoAdListener adapter = adapters.get(cp);
        // An unknown cp is ignored silently instead of throwing.
        if (adapter == null) {
            return;
        }
        adapter.onVolumeChanged(ratio);
    }

    /**
     * Passes percent on unchanged, with no scaling, so it behaves exactly like setRatio.
     */
    public void setCpPercent(String cp, float percent) {
        setRatio(cp, percent);
    }

    /**
     * Sets every adapter back to 1 through resetRatios.
     */
    public void clearCpPercents() {
        resetRatios();
    }
}
