package app.reader.core.ui.store.page.rank.bean;

/**
 * Books of a rank page.
 */
public class BookHomeBean {

    public static class BookItem {
        public int bookId;
        public String bookName;
        public String intro;
        public String bookPic;
        public String jumpUrl;
    }
}
