package app.module.data.conf.beans;

import java.io.Serializable;

public class HotSplashConf implements Serializable {

    public int hotStartTime;

    public int getHotStartTime() {
        return hotStartTime;
    }

    public void setHotStartTime(int hotStartTime) {
        this.hotStartTime = hotStartTime;
    }
}
