package com.evveza.adreader.bean.bookVault;

public class BookVaultBean {

    public static class ItemsBean {

        public static class AdsBean {

            public static class BanListBean {
            }
        }

        public static class ClassifyListBean {

            public static class BookListBean {
            }
        }
    }
}
