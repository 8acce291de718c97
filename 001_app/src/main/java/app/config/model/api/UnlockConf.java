package app.config.model.api;

import java.util.Map;

public interface UnlockConf {

    Map<String, UnlockCount> getUserData();

    void setUserData(Map<String, UnlockCount> userData);
}
