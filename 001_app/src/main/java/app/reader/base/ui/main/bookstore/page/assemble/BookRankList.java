package app.reader.base.ui.main.bookstore.page.assemble;

/**
 * One list of an assembled book-store page. Types 10 and 12 open as banner lists.
 */
public class BookRankList {
    public int id;
    public int type;
    public String title;
    /** The covers of the list's first books. */
    public String[] imgUrls;
}
