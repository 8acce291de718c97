package com.evveza.ad.bean.sign;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.bid.model.Biddable;

/**
 * The sign-in activity as the server sends it: the day reached (levelId, 1-based), the prize of
 * each day and whether a tap outside closes the dialog.
 */
public class SignData implements Serializable, Biddable {
    private int id;
    private int levelId;
    private int isCloseShade;
    private List<Prize> prizes = new ArrayList<>();
    public int source;

    public int getId() {
        return id;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getIsCloseShade() {
        return isCloseShade;
    }

    public int isCloseShade() {
        return isCloseShade;
    }

    public List<Prize> getPrizes() {
        if (prizes == null) {
            prizes = new ArrayList<>();
        }
        return prizes;
    }

    /**
     * One day's prize: an amount of VIP (type 1) or ad-free time (unit 1 days, 2 minutes,
     * 3 hours) and coins; status 1 received, 2 can be claimed, 3 missed and can be patched.
     */
    public static class Prize implements Serializable {
        public int id;
        public int type;
        public int unit;
        public int amount;
        public int coins;
        public int status;
        public int levelId;
        public int signWay;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getUnit() {
            return unit;
        }

        public int getAmount() {
            return amount;
        }

        public int getCoins() {
            return coins;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getLevelId() {
            return levelId;
        }

        public int getSignWay() {
            return signWay;
        }
    }
}
