package app.core.module.reader.manager;

import android.text.TextUtils;

import com.evveza.adreader.model.BookShelfItem;

import java.util.ArrayList;
import java.util.List;

import app.reader.ad.service.db.DatabaseHelper;

/**
 * The books on the shelf, as the local BookShelfItem table holds them.
 */
public class BookShelfManager {
    private static volatile BookShelfManager instance;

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

    public BookShelfItem getBook(int bookId) {
        List<BookShelfItem> books = new ArrayList<>();
        DatabaseHelper.getInstance().query(books, BookShelfItem.class, "bookId=?",
                new String[]{String.valueOf(bookId)}, null);
        return books.isEmpty() ? null : books.get(0);
    }

    public boolean isInShelf(int bookId) {
        return getBook(bookId) != null;
    }

    /**
     * The shelf's book ids, most recently read first, joined with commas.
     */
    public String getShelfBookIds() {
        List<BookShelfItem> books = new ArrayList<>();
        DatabaseHelper.getInstance().query(books, BookShelfItem.class, null, null, "lastReadTime DESC");
        List<String> ids = new ArrayList<>();
        for (BookShelfItem book : books) {
            ids.add(String.valueOf(book.getBookId()));
        }
        return TextUtils.join(",", ids);
    }

    /**
     * Puts the book on the shelf, or takes it off (a book only opened for a look is taken off when it closes).
     */
    public void updateBookState(int bookId, boolean inShelf) {
        if (inShelf) {
            if (!isInShelf(bookId)) {
                BookShelfItem book = new BookShelfItem();
                book.setBookId(bookId);
                DatabaseHelper.getInstance().insert(book);
            }
        } else {
            DatabaseHelper.getInstance().delete(BookShelfItem.class.getSimpleName(), "bookId=?",
                    new String[]{String.valueOf(bookId)});
        }
    }
}
