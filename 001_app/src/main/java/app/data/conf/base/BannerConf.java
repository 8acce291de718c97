package app.data.conf.base;

public interface BannerConf {

    String getDate();

    void setDate(String date);

    int getCloseCount();

    void setCloseCount(int closeCount);

    int getBannerStyle();

    void setBannerStyle(int bannerStyle);

    int getCloseToVip();

    void setCloseToVip(int closeToVip);
}
