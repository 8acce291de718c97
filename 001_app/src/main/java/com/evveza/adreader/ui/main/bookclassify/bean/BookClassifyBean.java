package com.evveza.adreader.ui.main.bookclassify.bean;

public class BookClassifyBean {

    public static class ClassifyBean {
    }

    public static class ModuleBean {

        public static class ModuleTagBean {
        }
    }

    public static class SecondClassifyBean {
    }

    public static class SecondTabConfig {

        public static class TagBean {
        }
    }

    public static class StyleBean {

        public static class BannerBean {
        }
    }

    public static class TagBean {
    }
}
