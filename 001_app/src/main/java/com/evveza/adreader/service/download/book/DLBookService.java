package com.evveza.adreader.service.download.book;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.model.DLBookTask;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.book.state.DownloadState;

/**
 * Downloads whole books for reading offline: the chapter list, then each chapter in turn, kept
 * under files/book_cache/<bookId>/<chapterId>.txt. Progress is kept in DLBookEngine and told to
 * the listeners registered for the book.
 */
public class DLBookService extends Service {
    private static final String TAG = "DLBookService";
    public static final String STATUS_DOWNLOADED = "已下载";

    public interface DownloadListener {
        void onDownloadChange(int bookId, int chapterCount, int currentChapterId, int newState);

        void onDownloadResponse(int bookId, int chapterCount, int currentChapterId, int newState, String toast);
    }

    private final DownloadBinder binder = new DownloadBinder();
    private final Map<Integer, List<DownloadListener>> listeners = new HashMap<>();
    private final Gson gson = new Gson();
    private DLBookEngine engine;

    public class DownloadBinder extends Binder {

        public void registerListener(int bookId, DownloadListener listener) {
            synchronized (listeners) {
                List<DownloadListener> list = listeners.get(bookId);
                if (list == null) {
                    list = new ArrayList<>();
                    listeners.put(bookId, list);
                }
                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
        }

        public void unregisterListener(int bookId, DownloadListener listener) {
            synchronized (listeners) {
                List<DownloadListener> list = listeners.get(bookId);
                if (list != null) {
                    list.remove(listener);
                }
            }
        }

        /**
         * "已下载" once every chapter is kept, otherwise the state's name.
         */
        public String getDownloadStatus(int bookId, int chapterCount) {
            DLBookTask task = find(bookId);
            if (task == null) {
                return "未下载";
            }
            if (task.getStatus() == DownloadState.STATE_COMPLETE && task.getChapterCount() >= chapterCount) {
                return STATUS_DOWNLOADED;
            }
            switch (task.getStatus()) {
                case DownloadState.STATE_WAITING:
                    return "等待中";
                case DownloadState.STATE_DOWNLOADING:
                    return "下载中";
                case DownloadState.STATE_PAUSED:
                    return "暂停";
                case DownloadState.STATE_ERROR:
                    return "错误";
                default:
                    return "未下载";
            }
        }

        /**
         * Starts (or resumes) the book; batch is how many chapters are asked for before the
         * progress is saved.
         */
        public void startDownload(int bookId, String bookName, int chapterCount, int batch) {
            DLBookTask task = find(bookId);
            if (task == null) {
                task = new DLBookTask();
                task.setBookId(bookId);
                task.setBookName(bookName);
                task.setChapterCount(chapterCount);
            }
            if (task.getStatus() == DownloadState.STATE_DOWNLOADING) {
                return;
            }
            task.setStatus(DownloadState.STATE_WAITING);
            engine.saveBook(task);
            notifyChange(task, null);
            loadChapters(task, Math.max(1, batch));
        }

        public void pauseDownload(int bookId) {
            DLBookTask task = find(bookId);
            if (task != null) {
                task.setStatus(DownloadState.STATE_PAUSED);
                engine.saveBook(task);
                notifyChange(task, null);
            }
        }

        public void removeDownload(int bookId) {
            engine.removeBook(bookId);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        engine = new DLBookEngine(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private DLBookTask find(int bookId) {
        for (DLBookTask task : engine.getBooks()) {
            if (task.getBookId() == bookId) {
                return task;
            }
        }
        return null;
    }

    private void loadChapters(DLBookTask task, int batch) {
        ChapterApi.instance().getChapterList(this, task.getBookId(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (find(task.getBookId()) == null) {
                    return;
                }
                List<ChapterInfo> chapters = null;
                if (response.getCode() == 0 && response.getData() != null) {
                    try {
                        chapters = gson.fromJson(String.valueOf(response.getData()), new TypeToken<List<ChapterInfo>>() {
                        }.getType());
                    } catch (RuntimeException e) {
                        chapters = null;
                    }
                }
                if (chapters == null || chapters.isEmpty()) {
                    fail(task, response.getMsg());
                    return;
                }
                int latest = chapters.get(chapters.size() - 1).getChapterID();
                engine.updateChapterInfo(task.getBookId(), chapters.size(), latest);
                task.setStatus(DownloadState.STATE_DOWNLOADING);
                engine.saveBook(task);
                notifyChange(task, null);
                downloadNext(task, chapters, firstMissing(task, chapters), batch, 0);
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(task, msg);
            }
        });
    }

    private int firstMissing(DLBookTask task, List<ChapterInfo> chapters) {
        for (int i = 0; i < chapters.size(); i++) {
            if (!chapterFile(task.getBookId(), chapters.get(i).getChapterID()).exists()) {
                return i;
            }
        }
        return chapters.size();
    }

    private void downloadNext(DLBookTask task, List<ChapterInfo> chapters, int index, int batch, int sinceSave) {
        if (task.getStatus() != DownloadState.STATE_DOWNLOADING) {
            return;
        }
        if (index >= chapters.size()) {
            task.setStatus(DownloadState.STATE_COMPLETE);
            engine.saveBook(task);
            notifyChange(task, "下载完成");
            return;
        }
        int chapterId = chapters.get(index).getChapterID();
        ChapterApi.instance().downloadChapter(this, task.getBookId(), chapterId, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (find(task.getBookId()) == null) {
                    return;
                }
                // The chapter's text; an answer without it (an unbought chapter's pay info) is not a download.
                JsonObject answer;
                try {
                    answer = response.getCode() != 0 || response.getData() == null ? null
                            : gson.fromJson(String.valueOf(response.getData()), JsonObject.class);
                } catch (RuntimeException e) {
                    answer = null;
                }
                JsonElement content = answer == null ? null : answer.get("content");
                if (content == null || !content.isJsonPrimitive() || !save(task.getBookId(), chapterId, content.getAsString())) {
                    fail(task, response.getMsg());
                    return;
                }
                task.setCurrentChapterId(chapterId);
                int saved = sinceSave + 1;
                if (saved >= batch) {
                    engine.updateCurrentChapter(task.getBookId(), chapterId);
                    notifyChange(task, null);
                    saved = 0;
                }
                downloadNext(task, chapters, index + 1, batch, saved);
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(task, msg);
            }
        });
    }

    static File chapterFile(android.content.Context context, int bookId, int chapterId) {
        return new File(new File(new File(context.getFilesDir(), "book_cache"), String.valueOf(bookId)), chapterId + ".txt");
    }

    private File chapterFile(int bookId, int chapterId) {
        return chapterFile(this, bookId, chapterId);
    }

    private boolean save(int bookId, int chapterId, String content) {
        File file = chapterFile(bookId, chapterId);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void fail(DLBookTask task, String msg) {
        if (find(task.getBookId()) == null) {
            return;
        }
        task.setStatus(DownloadState.STATE_ERROR);
        engine.saveBook(task);
        notifyChange(task, msg == null ? "下载失败" : msg);
    }

    private void notifyChange(DLBookTask task, String toast) {
        List<DownloadListener> list;
        synchronized (listeners) {
            List<DownloadListener> registered = listeners.get(task.getBookId());
            list = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
        }
        for (DownloadListener listener : list) {
            listener.onDownloadChange(task.getBookId(), task.getChapterCount(), task.getCurrentChapterId(), task.getStatus());
            if (toast != null) {
                listener.onDownloadResponse(task.getBookId(), task.getChapterCount(), task.getCurrentChapterId(),
                        task.getStatus(), toast);
            }
        }
    }
}
