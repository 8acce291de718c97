package novel.core.app.service.shelf;

import com.evveza.adreader.model.BookShelfItem;

import java.util.ArrayList;
import java.util.List;

import app.reader.ad.service.db.DatabaseHelper;

/**
 * The books on the local shelf, as the base screen sends them to the shelf pull.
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

    public List<Integer> getBookIds() {
        List<BookShelfItem> items = new ArrayList<>();
        DatabaseHelper.getInstance().loadAll(items, BookShelfItem.class);
        List<Integer> ids = new ArrayList<>();
        for (BookShelfItem item : items) {
            ids.add(item.getBookId());
        }
        return ids;
    }
}
