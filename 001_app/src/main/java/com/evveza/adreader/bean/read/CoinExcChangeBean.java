package com.evveza.adreader.bean.read;

public class CoinExcChangeBean {
    private ExchangeVolPagingBean exchangeVolPaging;

    public ExchangeVolPagingBean getExchangeVolPaging() {
        return exchangeVolPaging;
    }

    public static class ExchangeVolPagingBean {
        private int id;
        private int coins;
        private Integer needLogin;

        public int getId() {
            return id;
        }

        public int getCoins() {
            return coins;
        }

        public Integer getNeedLogin() {
            return needLogin;
        }
    }
}
