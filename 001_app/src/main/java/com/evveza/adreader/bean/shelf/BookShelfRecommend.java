package com.evveza.adreader.bean.shelf;

public class BookShelfRecommend {

    public static class _$5Bean {

        public static class ListBeanXXX {
        }
    }

    public static class _$6Bean {

        public static class ListBeanXXXX {
        }
    }
}
