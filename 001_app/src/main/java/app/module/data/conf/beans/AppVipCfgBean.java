package app.module.data.conf.beans;

import java.io.Serializable;

public class AppVipCfgBean implements Serializable {

    public int switchStatus;

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }
}
