package app.module.data.conf.beans;

import java.io.Serializable;

public class HotSplashConf implements Serializable {

    public int hotStartTime;
    /**
     * 1: a hot start requests its splash ad. Not kept: the config sets it on each start.
     */
    public int hotAdSwitch;

    public int getHotStartTime() {
        return hotStartTime;
    }

    public void setHotStartTime(int hotStartTime) {
        this.hotStartTime = hotStartTime;
    }
}
