package com.evveza.adreader.bean.app;

import java.util.List;

public class AppBasicInfo {
    public BehaviorConfBean behaviorConf;

    public static class BehaviorConfBean {
        public List<String> forbidList;

        public boolean isForbid(String behavior) {
            return forbidList != null && forbidList.contains(behavior);
        }
    }



    public static class BookRedPacketBean {
        public int id;
        public int coins;
        public int startChapter;
        public int intervalChapter;
        public int finishCountPerDay;
        public int maxShowCountPerLoop;

    }

    public static class Cash7SignInBean {
        public int amount;
        public String tip;
        public String buttonText;
        public int buttonType;
        public String bottomText;
        public String jumpUrl;

    }

    public static class CashRaffleCfgBean {
        private int withdrawAcctStatus;
        private String activateTime;
        private int popFrequency;
        private String lastDrawTime;
        private int drawnCnt;
        private int condType;
        private List<CondListBean> condList;

        public int getWithdrawAcctStatus() {
            return withdrawAcctStatus;
        }

        public String getActivateTime() {
            return activateTime;
        }

        public int getPopFrequency() {
            return popFrequency;
        }

        public String getLastDrawTime() {
            return lastDrawTime;
        }

        public int getDrawnCnt() {
            return drawnCnt;
        }

        public int getCondType() {
            return condType;
        }

        public List<CondListBean> getCondList() {
            return condList;
        }

        public static class CondListBean {
            private int am;

            public int getAm() {
                return am;
            }
        }
    }

    public static class ChestTaskBean {
        public int directGetCoins;
        public int countdownVideoRewards;
        public int coins;

    }

    public static class TabConfListBean {
        public String imageUrl;
        public String focusImageUrl;
        public String description;
        public String lottieFile;

    }
}
