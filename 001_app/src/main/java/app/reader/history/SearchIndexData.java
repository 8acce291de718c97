package app.reader.history;

import java.util.List;

/**
 * The search home page: the hint words for the search box, the hot search tags and the rank
 * card, each with the config id it was served under.
 */
public class SearchIndexData {

    public static class SearchItem {
        public HintList hintData;
        public HotSearchGroup hotSearchData;
        public RankGroup rankData;

        public static class HintList {
            public int cfgId;
            public List<HintItem> list;

            public static class HintItem {
                public int id;
                public String word;
            }
        }

        public static class HotSearchGroup {
            public int cfgId;
            public List<HotSearchItem> list;

            public static class HotSearchItem {
                public int id;
                public int style;
                public String displayName;
                public String jumpUrl;
            }
        }

        public static class RankGroup {
            public int cfgId;
            public String title;
            public List<RankItem> list;

            public static class RankItem {
                public int rankId;
                public int bookId;
                public int type;
                public String bookName;
                public String jumpUrl;
            }
        }
    }
}
