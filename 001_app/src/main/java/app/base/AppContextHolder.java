package app.base;

import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;

public class AppContextHolder {

    public static Context getContext2() {
        return EvveZaApplication.getContext();
    }
}
