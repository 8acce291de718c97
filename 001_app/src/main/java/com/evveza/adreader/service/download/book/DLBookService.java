package com.evveza.adreader.service.download.book;

import android.app.Service;

public class DLBookService extends Service {
}
