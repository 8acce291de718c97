package com.evveza.adreader.ui.main.bookclassify.bean;

import java.util.List;

public class BookClassifyBean {
    public int id;
    public int channelId;
    public String title;
    public int defaultFlag;
    public SecondClassifyBean secondClassify;
    public List<ModuleBean> modules;
    public StyleBean style;
    public List<TagBean> tags;


    public static class ClassifyBean {
        public int id;
        public String name;
        public String icon;
        public List<SecondTabConfig> secondTabConfigs;

    }

    public static class ModuleBean {
        public int id;
        public String name;
        public List<ModuleTagBean> moduleTags;


        public static class ModuleTagBean {
            public int id;
            public String name;
            public List<SecondTabConfig> secondTabConfigs;

        }
    }

    public static class SecondClassifyBean {
        public int id;
        public String name;
        public List<ClassifyBean> list;

    }

    public static class SecondTabConfig {
        public int id;
        public String name;
        public List<TagBean> tags;


        public static class TagBean {
            public int tagId;
            public String name;

        }
    }

    public static class StyleBean {
        public int styleType;
        public List<BannerBean> banners;


        public static class BannerBean {
            public String imageUrl;
            public String jumpUrl;
            public String title;

        }
    }

    public static class TagBean {
        public int id;
        public String name;

    }
}
