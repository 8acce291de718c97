package com.evveza.adreader.bean.newUserRaffle;

import java.util.List;

public class RaffleConfig {
    private List<PrizeBean> prizeList;
    private int drawnCnt;
    private int totalCnt;

    public List<PrizeBean> getPrizeList() {
        return prizeList;
    }

    public int getDrawnCnt() {
        return drawnCnt;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public static class PrizeBean {
        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
