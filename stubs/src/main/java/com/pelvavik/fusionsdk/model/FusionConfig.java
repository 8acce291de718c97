// Stands in for the host fusion ad SDK's FusionConfig: the host's init settings.
package com.pelvavik.fusionsdk.model;

import com.pelvavik.fusionsdk.controller.CustomController;

public class FusionConfig {
    private final String appId;
    private final String userId;
    private final int sids;
    private CustomController customController;
    private int directDownloadNetworkTypes;
    private String channelId;

    public FusionConfig(String appId, String userId, int sids) {
        this.appId = appId;
        this.userId = userId;
        this.sids = sids;
    }

    public FusionConfig setCustomController(CustomController customController) {
        this.customController = customController;
        return this;
    }

    public FusionConfig setDirectDownloadNetworkTypes(int directDownloadNetworkTypes) {
        this.directDownloadNetworkTypes = directDownloadNetworkTypes;
        return this;
    }

    public FusionConfig setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public int getSids() {
        return sids;
    }

    public CustomController getCustomController() {
        return customController;
    }

    public int getDirectDownloadNetworkTypes() {
        return directDownloadNetworkTypes;
    }

    public String getChannelId() {
        return channelId;
    }
}
