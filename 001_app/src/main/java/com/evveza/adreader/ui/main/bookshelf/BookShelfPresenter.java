/*
 * Fetches bookshelf sections from the server and turns them into render objects for the shelf
 * view. setBatchMode loads a section header and its first books, while loadShelf pages in further
 * books and continues the running book index passed in by the caller. Both run as high-priority
 * background tasks and build form parameters that include the latest read-history book id. Each
 * posts under a fixed tag, so cancel() can abort pending requests. Results and errors reach the
 * view only while it is non-null: first-load errors go to showSyncError with the refresh flag, and
 * page errors go to showLoadFailure.
 */
package com.evveza.adreader.ui.main.bookshelf;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.module.reader.manager.BookShelfManager;
import app.reader.shelf.ShelfContract;
import bookstore.rank.model.BookItem;
import app.reader.core.ui.main.shelf.model.SectionInfo;
import app.core.JsonUtil;

public class BookShelfPresenter implements ShelfContract.ShelfPresenter {
    /**
     * Set by the constructor, which also registers this presenter with the view. Every callback
     * checks it for null before use, so setting it to null drops later results.
     */
    public ShelfContract.ShelfView view;
    /**
     * Tags under which the two request kinds are posted and later cancelled by cancel().
     */
    public String sectionInfoTag = "section_info";
    public String sectionBookListTag = "section_book_list_info";
    
    public BookShelfPresenter(ShelfContract.ShelfView view) {
        this.view = view;
        view.setPresenter(this);
    }
    
    @Override
    public void cancel() {
        if (sectionInfoTag != null) {
            HttpEngine.getInstance().cancel(sectionInfoTag);
        }
        if (sectionBookListTag != null) {
            HttpEngine.getInstance().cancel(sectionBookListTag);
        }
    }
    
    /**
     * The refresh flag plays no part in building the request. It is only echoed back to the view
     * with the result or the error.
     */
    @Override
    public void setBatchMode(boolean refresh) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                // The map initializer runs the database query while the map is built, inside this
                // background task, so the caller's thread does no database work. With no history
                // entry, readerBookId is sent as 0.
                HashMap<String, String> params = new HashMap<String, String>() {{
                    BookReadHistoryItem item = AppDatabase.getInstance().bookReadHistoryDao().queryLatest(9);
                    int readerBookId = item == null ? 0 : item.bookId;
                    put("readerBookId", "" + readerBookId);
                    put("shelfBookIds", BookShelfManager.getInstance().getShelfBookIds());
                }};
                String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 88, params);
                ApiEngine.postFormASyncWithTag(sectionInfoTag, url, params, new ApiListener() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (view != null) {
                            view.showSyncError(errorCode, msg, refresh);
                        }
                    }
                    
                    @Override
                    public void onResponse(ApiResponse response) {
                        // Only code 0 counts as success. Any other code is reported through
                        // showSyncError with the server's code and message.
                        if (response.getCode() == 0) {
                            if (view != null) {
                                Type type = new TypeToken<SectionInfo>() {
                                }.getType();
                                SectionInfo sectionInfo = (SectionInfo) JsonUtil.fromJson(response.getData(), type);
                                // 返回的数据类型有误，
                                if (sectionInfo == null) {
                                    // A body that does not parse into a SectionInfo is reported as
                                    // a sync error, even though the response code was 0.
                                    view.showSyncError(response.getCode(), response.getMsg(), refresh);
                                    return;
                                }
                                // 进行数据转化
                                List<BookShelfRenderObject> renderObjects = new ArrayList<>();
                                BookShelfRenderObject section = new BookShelfRenderObject();
                                section.sectionHeaderUrl = sectionInfo.headerUrl;
                                section.sectionTitle = sectionInfo.title;
                                section.sectionId = sectionInfo.sectionId;
                                section.sectionJumpTitle = sectionInfo.jumpTitle;
                                section.sectionJumpUrl = sectionInfo.jumpUrl;
                                // The header row's render type depends only on whether the section
                                // has a header image URL: null or empty gives 11, otherwise 10.
                                if (TextUtils.isEmpty(sectionInfo.headerUrl) ) {
                                    section.renderType = 11;
                                } else {
                                    section.renderType = 10;
                                }
                                section.rankId = sectionInfo.sectionId;
                                renderObjects.add(section);
                                int index = 0;
                                // Books get 1-based indexes in server order, so three books get 1,
                                // 2 and 3. Index ends at 3, and that value is handed to the view
                                // as the last index.
                                for (BookItem bookBean : sectionInfo.books) {
                                    index++;
                                    BookShelfRenderObject book = new BookShelfRenderObject();
                                    book.bookIndex = index;
                                    book.bookBean = bookBean;
                                    book.rankId = sectionInfo.sectionId;
                                    book.renderType = 12;
                                    renderObjects.add(book);
                                }
                                // The add-more entry is appended only when bookIds is empty, after
                                // any books already added.
                                if (sectionInfo.bookIds.size() <= 0) {
                                    BookShelfRenderObject addMore = new BookShelfRenderObject();
                                    addMore.renderType = 14; // 添加书籍
                                    addMore.rankId = sectionInfo.sectionId;
                                    renderObjects.add(addMore);
                                }
                                if (view != null) {
                                    // The list always starts with the header row, so the view gets
                                    // at least one entry even when the section has no books.
                                    view.showBooksWithIds(renderObjects, sectionInfo.bookIds, refresh, index, sectionInfo.sectionId);
                                }
                            }
                        } else {
                            if (view != null) {
                                view.showSyncError(response.getCode(), response.getMsg(), refresh);
                            }
                        }
                    }
                }, false);
            }
        });
    }
    
    /**
     * sectionId and bookIds are sent to the server. rankId is only copied into the new render
     * objects, lastIndex seeds the numbering, and lastLoad decides whether the add-more entry is
     * appended.
     */
    @Override
    public void loadShelf(int sectionId, String bookIds, int lastIndex, boolean lastLoad, int rankId) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                // Shelf book ids are not sent here. The request carries the given section and book
                // ids plus the latest read-history book id, or 0 when history is empty.
                HashMap<String, String> params = new HashMap<String, String>() {{
                    BookReadHistoryItem item = AppDatabase.getInstance().bookReadHistoryDao().queryLatest(9);
                    int readerBookId = item == null ? 0 : item.bookId;
                    put("sectionId", "" + sectionId);
                    put("bookIds", bookIds);
                    put("readerBookId", "" + readerBookId);
                }};
                String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 89, params);
                ApiEngine.postFormASyncWithTag(sectionBookListTag, url, params, new ApiListener() {
                    
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (view != null) {
                            view.showLoadFailure(errorCode, msg);
                        }
                    }
                    
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() == 0) {
                            if (view != null) {
                                Type type = new TypeToken<List<BookItem>>() {
                                }.getType();
                                List<BookItem> bookItems = (List<BookItem>) JsonUtil.fromJson(response.getData(), type);
                                // A null or empty page counts as a load failure and is reported
                                // with the response's code 0 and its message.
                                if (bookItems == null || bookItems.size() <= 0) {
                                    view.showLoadFailure(response.getCode(), response.getMsg());
                                    return;
                                }
                                List<BookShelfRenderObject> renderObjects = new ArrayList<>();
                                // Indexing resumes after lastIndex: with lastIndex 9 and four
                                // items, the new indexes are 10 to 13, and 13 goes back to the
                                // view.
                                int index = lastIndex;
                                for (BookItem bookBean : bookItems) {
                                    index++;
                                    BookShelfRenderObject book = new BookShelfRenderObject();
                                    book.bookIndex = index;
                                    book.bookBean = bookBean;
                                    book.renderType = 12;
                                    book.rankId = rankId;
                                    renderObjects.add(book);
                                }
                                if (lastLoad) {
                                    // 在最后一页，追加添加书籍卡片
                                    BookShelfRenderObject addMore = new BookShelfRenderObject();
                                    addMore.renderType = 14;
                                    addMore.rankId = rankId;
                                    renderObjects.add(addMore);
                                }
                                if (view != null) {
                                    // The index passed here equals lastIndex plus the number of
                                    // books in this page; the add-more entry does not count.
                                    view.showBooks(renderObjects, lastLoad, index);
                                }
                            }
                        } else {
                            // Non-zero codes go to showLoadFailure just like failures in
                            // onFailure, with no refresh flag involved.
                            if (view != null) {
                                view.showLoadFailure(response.getCode(), response.getMsg());
                            }
                        }
                    
                    }
                }, false);
            }
        });
    }
}
