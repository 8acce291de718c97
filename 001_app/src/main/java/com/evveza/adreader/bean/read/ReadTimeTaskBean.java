package com.evveza.adreader.bean.read;

import java.util.List;

public class ReadTimeTaskBean {
    private List<ReadTimeTaskListBean> list;

    public List<ReadTimeTaskListBean> getList() {
        return list;
    }

    public static class ReadTimeTaskListBean {
        private int duration;
        private int coins;
        private int rewardStatus;

        public int getDuration() {
            return duration;
        }

        public int getCoins() {
            return coins;
        }

        public int getRewardStatus() {
            return rewardStatus;
        }

        public void setRewardStatus(int rewardStatus) {
            this.rewardStatus = rewardStatus;
        }
    }
}
