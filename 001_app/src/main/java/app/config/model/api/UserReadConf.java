package app.config.model.api;

import com.zenvorio.data.conf.AppPopAdConf;
import java.io.Serializable;

public class UserReadConf implements Serializable {

    public AppPopAdConf popConf;

    public AppPopAdConf getPopConf() {
        return popConf;
    }

    public void setPopConf(AppPopAdConf popConf) {
        this.popConf = popConf;
    }
}
