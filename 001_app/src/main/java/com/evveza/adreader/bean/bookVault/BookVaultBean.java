package com.evveza.adreader.bean.bookVault;

import java.util.List;

/**
 * The book vault page: blocks of banner ads and of categories with a few of their books.
 */
public class BookVaultBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int type;
        private List<AdsBean> ads;
        private List<ClassifyListBean> classifyList;

        public int getType() {
            return type;
        }

        public List<AdsBean> getAds() {
            return ads;
        }

        public List<ClassifyListBean> getClassifyList() {
            return classifyList;
        }

        public static class AdsBean {
            private List<BanListBean> banList;

            public List<BanListBean> getBanList() {
                return banList;
            }

            public static class BanListBean {
                private int id;
                private String name;
                private String imageUrl;
                private String jumpUrl;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }
            }
        }

        public static class ClassifyListBean {
            private int id;
            private String name;
            private List<BookListBean> bookList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<BookListBean> getBookList() {
                return bookList;
            }

            public static class BookListBean {
                private int id;
                private String bookName;
                private String bookPic;

                public int getId() {
                    return id;
                }

                public String getBookName() {
                    return bookName;
                }

                public String getBookPic() {
                    return bookPic;
                }
            }
        }
    }
}
