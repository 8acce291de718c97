/*
 * Picks which shelf books should be cached offline and hands them to a bound download service.
 * checkDownloadBooks filters the incoming book states and passes each remaining shelf book to
 * downloadIfNeeded. That method asks the service for a status string and starts a download unless
 * the book is already reported as downloaded. Both the query and the start go through the binder
 * held by BookDownloadServiceManager, which initService asks to bind. While that binder is null,
 * queries return null and starts are skipped. Listeners registered during a query only write debug
 * logs.
 */
package app.download.book.task;

import com.google.gson.Gson;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.shelf.BookState;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

import java.util.List;

import ad.manager2.AdManager;
import app.download.book.state.DownloadState;
import app.core.module.reader.manager.BookDownloadServiceManager;
import app.core.module.reader.manager.BookShelfManager;

public class DownloadBookManager {

    private static final String TAG = "DLBookNew";

    /**
     * Eagerly created singleton; every caller shares this instance.
     */
    private static final DownloadBookManager INSTANCE = new DownloadBookManager();

    public static DownloadBookManager getInstance() {
        return INSTANCE;
    }

    public void initService() {
        BookDownloadServiceManager.getInstance().bindService(EvveZaApplication.getInstance());
    }

    public void checkDownloadBooks(List<BookState> downloadBooks) {
        if (downloadBooks == null || downloadBooks.size() == 0) {
            return;
        }

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            YYLog.logD(TAG, "checkDownLoadBooks updateBooks: " + new Gson().toJson(downloadBooks));
        }

        // Entries are skipped when they are null, flagged deleted or not marked for caching,
        // before any shelf lookup is done.
        for (BookState item : downloadBooks) {
            if (item == null) {
                continue;
            }

            if (item.getDel() == 1) {
                continue;
            }

            if (item.getIsCache() != 1) {
                continue;
            }

            // Only books present on the local shelf are cached, because the shelf item supplies
            // the name and chapter count the service needs.
            final BookShelfItem bookShelfItem = BookShelfManager.getInstance().getBook(item.getBookId());
            if (bookShelfItem == null) {
                continue;
            }
            YYLog.logD(TAG, "需要缓存的书籍: " + bookShelfItem.getBookName() + " bookId:" + bookShelfItem.getBookId());
            downloadIfNeeded(bookShelfItem);
        }
    }

    private void downloadIfNeeded(BookShelfItem item) {
        // A null status (no binder, or an exception while querying) does not match the downloaded
        // label, so startDownload is still attempted; it then returns early if the binder is still
        // missing.
        String status = queryDownloadStatus(item.getBookId(), item.getChapterCount());
        String logStatus = "下载书籍判断 " + item.getBookName() + " bookId:" + item.getBookId() + " status: " + status;
        if ("已下载".equals(status)) {
            YYLog.logD(TAG, item.getBookName() + ": 已经下载过，不再重复下载");
            return;
        }

        startDownload(item);
    }

    public String queryDownloadStatus(int bookId, final int chapterCount) {
        try {
            final DLBookService.DownloadBinder service = BookDownloadServiceManager.getInstance().getBinder();
            if (service == null) {
                return null;
            }

            // A new listener instance is registered for this bookId on every query, before the
            // status is read.
            BookDownloadServiceManager.getInstance().registerListener(EvveZaApplication.getInstance(), bookId, new DLBookService.DownloadListener() {
                @Override
                public void onDownloadChange(int bookId, int chapterCount, int currentChapterId, int newState) {
                    if (AdManager.getInstance().getConfigManager().isDebug()) {
                        String status = statusName(newState);
                        BookShelfItem book = BookShelfManager.getInstance().getBook(bookId);
                        YYLog.logD(TAG, "下载的变化通知 书名：" + (book == null ? null : book.getBookName()) + " bookId: " + bookId + " 状态：" + status);
                    }
                }

                @Override
                public void onDownloadResponse(int bookId, int chapterCount, int currentChapterId, int newState, String toast) {
                    if (AdManager.getInstance().getConfigManager().isDebug()) {
                        String status = statusName(newState);
                        BookShelfItem book = BookShelfManager.getInstance().getBook(bookId);
                        YYLog.logD(TAG, "设置动作相应 书名：" + (book == null ? null : book.getBookName()) + " bookId: " + bookId + " 状态：" + status);
                    }
                }
            });

            // The caller compares this string against the "已下载" label to decide whether to skip
            // the book.
            return service.getDownloadStatus(bookId, chapterCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void startDownload(BookShelfItem item) {
        try {
            // Connectivity is checked first, so no service call is made while offline.
            if (!Util.Network.isConnected()) {
                YYLog.logD(TAG, "switchDLBookTaskStatus: 网络异常，请检查网络");
                return;
            }

            DLBookService.DownloadBinder service = BookDownloadServiceManager.getInstance().getBinder();
            if (service == null) {
                YYLog.logD(TAG, "switchDLBookTaskStatus: 系统错误");
                return;
            }

            YYLog.logD(TAG, "开始下载: " + item.getBookName() + " bookId:" + item.getBookId());
            service.startDownload(
                    item.getBookId(),
                    item.getBookName(),
                    item.getChapterCount(),
                    20
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a DownloadState code into a label for debug logs; any code outside 1 to 6 yields "未知".
     */
    private String statusName(int status) {
        switch (status) {
            case DownloadState.STATE_WAITING:
                return "等待中";
            case DownloadState.STATE_DOWNLOADING:
                return "下载中";
            case DownloadState.STATE_PAUSED:
                return "暂停";
            case DownloadState.STATE_ERROR:
                return "错误，大概率是该书C2没有下载资源";
            case DownloadState.STATE_COMPLETE:
                return "完成";
            case DownloadState.STATE_DELETED:
                return "删除";
            default:
                return "未知";
        }
    }
}
