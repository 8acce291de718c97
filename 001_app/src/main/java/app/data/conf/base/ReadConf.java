package app.data.conf.base;

import java.util.Map;

public interface ReadConf {

    Map<String, Long> getUserWatchTime();

    void setUserWatchTime(Map<String, Long> userWatchTime);

    String getLastUpdateTimeDate();

    void setLastUpdateTimeDate(String lastUpdateTimeDate);

    long getDeviceWatchTime();

    void setDeviceWatchTime(long deviceWatchTime);
}
