package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;

/**
 * What a bound native ad view reports: its close, its clicks and its exposure.
 */
public interface AdTag {
    void onClose();

    void onAdClick(EvvitraADClickType clickType);

    void onAdExposure();
}
