// Stand-in for Galtedor's SDK configuration.
package com.galtedor.adsdk;

import java.util.List;

public class GaltedorAdConfig {
    private String appId;
    private String oaid;
    private List<String> appList;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public List<String> getAppList() {
        return appList;
    }

    public void setAppList(List<String> appList) {
        this.appList = appList;
    }
}
