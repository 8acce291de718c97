/*
 * Callbacks for an ad click, either plain or with its click type.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;

public interface ClickCallback {
    void onAdClick();

    void onAdClickWithType(EvvitraADClickType clickType);
}
