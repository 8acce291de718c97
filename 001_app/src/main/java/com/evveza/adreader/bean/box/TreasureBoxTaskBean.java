package com.evveza.adreader.bean.box;

import java.util.List;

public class TreasureBoxTaskBean {
    private int interval;
    private List<TaskItem> list;

    public int getInterval() {
        return interval;
    }

    public List<TaskItem> getList() {
        return list;
    }

    public static class TaskItem {
        public String key;
        public int amount;
        public String amountDesc;
        public int rewardType;
        public int rewardStatus;
        public String lastTime;

    }
}
