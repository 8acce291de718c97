/*
 * Hot-start splash scene (type 5) holding caller-set state: the hot-start switch value and the
 * execute and ready flags.
 */
package com.evveza.scene.splash.hot;

import com.evveza.scene.base.AdVirtualScene;

import lib.ad.setting.AdSettings;

public class YYAdHotSplash extends AdVirtualScene {

    public boolean execute;
    public boolean ready;
    public int hotStartSwitch;

    public YYAdHotSplash() {
        super(5);
    }


    public boolean isHotStartEnabled() {
        // Only switch value 1 enables hot start; 0 or any other value disables it.
        return hotStartSwitch == 1;
    }

    public boolean isExecute() {
        return execute;
    }

    public boolean isReady() {
        return ready;
    }

    public void setExecute(boolean execute) {
        this.execute = execute;
    }

    public void setHotStartSwitch(int hotStartReqSwitch) {
        if (AdSettings.getInstance().getConfigManager().isDebug()) {
            String message = "热启选择配置 hotStartReqSwitch: " + hotStartReqSwitch;
        }
        // Stored after the debug-only message, whatever the value.
        this.hotStartSwitch = hotStartReqSwitch;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

}
