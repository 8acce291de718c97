package shared.reader.app.module.shelf;

import com.evveza.adreader.model.BookShelfItem;

import java.util.ArrayList;
import java.util.List;

import app.reader.ad.service.db.DatabaseHelper;

/**
 * Looks up a book of the local shelf.
 */
public class BookShelfManager {
    private static volatile BookShelfManager instance;

    private BookShelfManager() {
    }

    public static BookShelfManager getInstance() {
        if (instance == null) {
            synchronized (BookShelfManager.class) {
                if (instance == null) {
                    instance = new BookShelfManager();
                }
            }
        }
        return instance;
    }

    /** The shelf entry of the book, or null when it is not on the shelf. */
    public BookShelfItem getBookShelfItem(int bookId) {
        List<BookShelfItem> items = new ArrayList<>();
        DatabaseHelper.getInstance().query(items, BookShelfItem.class, "bookId=?",
                new String[]{String.valueOf(bookId)}, null);
        return items.isEmpty() ? null : items.get(0);
    }
}
