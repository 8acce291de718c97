package com.evveza.adreader.bean.read;

import java.util.List;

public class ChapterEndTaskCfg {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public int type;
        public int cacheDay;
        public int isGoRead;
        public int recShowCount;
        public int recStartChapter;
        public int recChapterStep;

    }
}
