package com.evveza.adreader.bean.shelf;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The bookshelf's recommendations, by position: "5" the recommended books block, "6" the pop-up
 * recommendation.
 */
public class BookShelfRecommend {
    @SerializedName("5")
    private _$5Bean recommendBooks;
    @SerializedName("6")
    private _$6Bean recommendPop;

    public _$5Bean get_$5() {
        return recommendBooks;
    }

    public _$6Bean get_$6() {
        return recommendPop;
    }

    public static class _$5Bean implements Serializable {
        private int id;
        private String showName;
        private int style;
        private List<ListBeanXXX> list;

        public int getId() {
            return id;
        }

        public String getShowName() {
            return showName;
        }

        public int getStyle() {
            return style;
        }

        public List<ListBeanXXX> getList() {
            return list;
        }

        public static class ListBeanXXX implements Serializable {
            private int id;
            private int bookId;
            private int type;
            private int style;
            private String bookName;
            private String bookCover;
            private String bookIntro;
            private String classifySecondName;
            private String classifyTag;
            private String iconUrl;
            private String jumpUrl;
            private String scoreReaders;
            public boolean isReadDirect;

            public int getId() {
                return id;
            }

            public int getBookId() {
                return bookId;
            }

            public int getType() {
                return type;
            }

            public int getStyle() {
                return style;
            }

            public String getBookName() {
                return bookName;
            }

            public String getBookCover() {
                return bookCover;
            }

            public String getBookIntro() {
                return bookIntro;
            }

            public String getClassifySecondName() {
                return classifySecondName;
            }

            public String getClassifyTag() {
                return classifyTag;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getScoreReaders() {
                return scoreReaders;
            }
        }
    }

    public static class _$6Bean implements Serializable {
        private List<ListBeanXXXX> list;

        public List<ListBeanXXXX> getList() {
            return list;
        }

        public static class ListBeanXXXX implements Serializable {
            private int id;
            private int bookId;
            private String bookName;
            private String bookCover;
            private String jumpUrl;

            public int getId() {
                return id;
            }

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getBookCover() {
                return bookCover;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }
        }
    }
}
