package reader.app.main.logic.shelf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evveza.adreader.service.download.book.DLBookService;

/**
 * Keeps the shelf bound to the book download service, so downloads go on while the shelf is
 * shown.
 */
public class BookDownloadServiceManager {
    private static volatile BookDownloadServiceManager instance;
    private DLBookService.DownloadBinder binder;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (DLBookService.DownloadBinder) service;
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

    public synchronized void init(Context context) {
        if (bound || context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        bound = app.bindService(new Intent(app, DLBookService.class), connection, Context.BIND_AUTO_CREATE);
    }
}
