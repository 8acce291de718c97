package reader.app.main.logic.shelf;

import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;

import java.util.ArrayList;
import java.util.List;

import app.reader.ad.service.db.DatabaseHelper;

/**
 * The books of the shelf page, read from the local shelf table, last read first.
 */
public class BookShelfManager {
    private static volatile BookShelfManager instance;
    private final List<BookShelfRenderObject> renderObjects = new ArrayList<>();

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

    public void init() {
        load();
    }

    /** Reads the shelf table again, after books were added or removed there. */
    public void refreshLocal() {
        load();
    }

    /** Drops the books read so far and reads the shelf table again. */
    public void clearData() {
        load();
    }

    public synchronized void release() {
        renderObjects.clear();
    }

    public synchronized List<BookShelfRenderObject> getRenderObjects() {
        return new ArrayList<>(renderObjects);
    }

    public synchronized int getBookCount() {
        return renderObjects.size();
    }

    private synchronized void load() {
        List<BookShelfItem> items = new ArrayList<>();
        DatabaseHelper.getInstance().query(items, BookShelfItem.class, null, null, "lastReadTime DESC");
        renderObjects.clear();
        for (int i = 0; i < items.size(); i++) {
            BookShelfRenderObject object = new BookShelfRenderObject();
            object.renderType = BookShelfRenderObject.TYPE_SHELF_BOOK;
            object.bookShelfItem = items.get(i);
            object.bookIndex = i;
            renderObjects.add(object);
        }
    }
}
