package com.evveza.adreader.util.manager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The sign-in session is the calendar day: records kept under its key belong to today.
 */
public class SessionManager {

    public static String getSessionKey() {
        return "session_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
