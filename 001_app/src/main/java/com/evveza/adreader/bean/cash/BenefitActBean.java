package com.evveza.adreader.bean.cash;

import java.util.List;

public class BenefitActBean {
    private List<BenefitActBean> children;
    private String key;
    private int rewardStatus;
    private List<BenefitStyleBean> styleList;
    private String taskExtra;
    private int taskType;

    public List<BenefitActBean> getChildren() {
        return children;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getRewardStatus() {
        return rewardStatus;
    }

    public List<BenefitStyleBean> getStyleList() {
        return styleList;
    }

    public String getTaskExtra() {
        return taskExtra;
    }

    public void setTaskExtra(String taskExtra) {
        this.taskExtra = taskExtra;
    }

    public int getTaskType() {
        return taskType;
    }
}
