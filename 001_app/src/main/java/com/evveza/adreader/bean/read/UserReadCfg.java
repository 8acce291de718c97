package com.evveza.adreader.bean.read;

public class UserReadCfg {
    private CoinExchangeBean coinExchange;
    private AcctBean acct;

    public CoinExchangeBean getCoinExchange() {
        return coinExchange;
    }

    public AcctBean getAcct() {
        return acct;
    }

    public static class CoinExchangeBean {
        private ExchangeFreeAdsBean exchangeFreeAds;
        private CoinExcChangeBean.ExchangeVolPagingBean exchangeVolPaging;

        public ExchangeFreeAdsBean getExchangeFreeAds() {
            return exchangeFreeAds;
        }

        public CoinExcChangeBean.ExchangeVolPagingBean getExchangeVolPaging() {
            return exchangeVolPaging;
        }
    }

    public static class ExchangeFreeAdsBean {
        private int userDailyExchangeCnt;

        public int getUserDailyExchangeCnt() {
            return userDailyExchangeCnt;
        }
    }

    public static class AcctBean {
        private int coins;

        public int getCoins() {
            return coins;
        }
    }

    public static class CountdownLayerBean {
        private int id;
        private int awardWay;

        public int getId() {
            return id;
        }

        public int getAwardWay() {
            return awardWay;
        }
    }
}
