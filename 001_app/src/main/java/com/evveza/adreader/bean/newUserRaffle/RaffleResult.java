package com.evveza.adreader.bean.newUserRaffle;

public class RaffleResult {
    private PrizeBean prize;
    private UserStateBean userState;

    public PrizeBean getPrize() {
        return prize;
    }

    public UserStateBean getUserState() {
        return userState;
    }

    public static class PrizeBean {
        private int id;
        private String name;
        private int amount;
        private String de;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getAmount() {
            return amount;
        }

        public String getDe() {
            return de;
        }
    }

    public static class UserStateBean {
        private int cashAmount;
        private int drawnCnt;

        public int getCashAmount() {
            return cashAmount;
        }

        public int getDrawnCnt() {
            return drawnCnt;
        }
    }
}
