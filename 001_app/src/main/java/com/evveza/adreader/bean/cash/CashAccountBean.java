package com.evveza.adreader.bean.cash;

import com.evveza.common.BaseEntity;

public class CashAccountBean extends BaseEntity<CashAccountBean.CashAccount> {



    public static class CashAccount {
        private int cash;
        private int coins;

        public int getCash() {
            return cash;
        }

        public void setCash(int cash) {
            this.cash = cash;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }
    }
}
