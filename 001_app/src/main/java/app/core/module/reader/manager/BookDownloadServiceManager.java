package app.core.module.reader.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import com.evveza.adreader.service.download.book.DLBookService;

/**
 * Keeps the app bound to the book download service and hands out its binder; a listener
 * registered, or work asked for, before the connection completes is handed on, or run, once it does.
 */
public class BookDownloadServiceManager {
    private static volatile BookDownloadServiceManager instance;
    private DLBookService.DownloadBinder binder;
    private boolean bound;
    private final List<Object[]> pending = new ArrayList<>();
    private final List<Runnable> works = new ArrayList<>();

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (BookDownloadServiceManager.this) {
                binder = (DLBookService.DownloadBinder) service;
                for (Object[] item : pending) {
                    binder.registerListener((Integer) item[0], (DLBookService.DownloadListener) item[1]);
                }
                pending.clear();
                for (Runnable work : works) {
                    work.run();
                }
                works.clear();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
            bound = false;
        }
    };

    private BookDownloadServiceManager() {
    }

    public static BookDownloadServiceManager getInstance() {
        if (instance == null) {
            synchronized (BookDownloadServiceManager.class) {
                if (instance == null) {
                    instance = new BookDownloadServiceManager();
                }
            }
        }
        return instance;
    }

    public synchronized void bindService(Context context) {
        if (bound || context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        bound = app.bindService(new Intent(app, DLBookService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public DLBookService.DownloadBinder getBinder() {
        return binder;
    }

    /**
     * Binds first when the service is not bound; the listener is registered once the binder is
     * there.
     */
    public synchronized void registerListener(Context context, int bookId, DLBookService.DownloadListener listener) {
        if (binder != null) {
            binder.registerListener(bookId, listener);
            return;
        }
        pending.add(new Object[]{bookId, listener});
        bindService(context);
    }

    /**
     * Runs the work now when the service is connected, else binds and runs it once it is.
     */
    public synchronized void whenBound(Context context, Runnable work) {
        if (binder != null) {
            work.run();
            return;
        }
        works.add(work);
        bindService(context);
    }
}
