package com.evveza.adreader.bean.cash;

import com.evveza.common.BaseEntity;

public class NotifyEntity extends BaseEntity<NotifyEntity.NotifyData> {



    public static class NotifyData {
        private int rewardType;
        private int rewardAmount;
        private String amountDesc;

        public int getRewardType() {
            return rewardType;
        }

        public void setRewardType(int rewardType) {
            this.rewardType = rewardType;
        }

        public int getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public String getAmountDesc() {
            return amountDesc;
        }

        public void setAmountDesc(String amountDesc) {
            this.amountDesc = amountDesc;
        }
    }
}
