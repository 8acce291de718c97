package app.reader.history;

import java.util.List;

/**
 * One page of search results, with the books recommended beside them.
 */
public class SearchResultResponse {
    public List<Item> items;
    public List<Item> recommendList;

    public static class Item {
        public int bookId;
        public int tipsStyle;
        public int source;
        public String ori;
        public String bookName;
        public String author;
        public String intro;
        public String bookPic;

        public String getOri() {
            return ori;
        }
    }
}
