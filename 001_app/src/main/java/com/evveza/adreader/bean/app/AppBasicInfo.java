package com.evveza.adreader.bean.app;

public class AppBasicInfo {

    public static class BookRedPacketBean {
    }

    public static class Cash7SignInBean {
    }

    public static class CashRaffleCfgBean {

        public static class CondListBean {
        }
    }

    public static class ChestTaskBean {
    }

    public static class TabConfListBean {
    }
}
