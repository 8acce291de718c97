package com.evveza.adreader.service.download.book;

import android.app.Service;
import android.os.Binder;

public class DLBookService extends Service {

    public class DownloadBinder extends Binder {
    }

    public interface DownloadListener {
    }
}
