/*
 * Declares the shelf screen's view and presenter pair, with the presenter handed to the view
 * through BaseContractView. loadShelf takes a screen, gid, ts, edit flag and site id. The view
 * receives book render objects with a night-mode flag and an int named minEditSize, or it receives
 * failure codes with messages.
 */
package app.reader.shelf;

import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.base.BaseContractView;

import java.util.List;

/**
 * 书架 MVP 接口定义
 * @description 定义书架 View 和 Presenter 的契约接口。
 */
public interface ShelfContract {
    interface ShelfView extends BaseContractView<ShelfPresenter> {
        @SuppressWarnings("unused")
        void showBooks(List<BookShelfRenderObject> books, boolean isNight, int minEditSize);

        @SuppressWarnings("unused")
        void showBooksWithIds(List<BookShelfRenderObject> books, List<Integer> sysIds, boolean isNight, int minEdit, int ats);

        @SuppressWarnings("unused")
        void showLoadFailure(int code, String msg);

        @SuppressWarnings("unused")
        void showSyncError(int code, String msg, boolean isNight);
    }

    interface ShelfPresenter {
        @SuppressWarnings("unused")
        void loadShelf(int targetScreen, String gid, int ts, boolean isEdit, int siteId);

        void setBatchMode(boolean check);

        @SuppressWarnings("unused")
        void cancel();
    }
}
