// Stand-in for Domob's ad request configuration.
package com.bririvan.sdk.common.config;

public class DMAdConfig {
    private String codeId;
    private String requestId;
    private int rewardTime;
    private int templateWidth;
    private int templateHeight;

    public DMAdConfig setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public String getCodeId() {
        return codeId;
    }

    public DMAdConfig setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public String getRequestId() {
        return requestId;
    }

    public DMAdConfig setRewardTime(int seconds) {
        rewardTime = seconds;
        return this;
    }

    public int getRewardTime() {
        return rewardTime;
    }

    public DMAdConfig setTemplateViewSize(int widthDp, int heightDp) {
        templateWidth = widthDp;
        templateHeight = heightDp;
        return this;
    }
}
