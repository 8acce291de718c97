package com.evveza.adreader.cash.fourteen;

import android.content.Context;

/**
 * The 14-day sign-in: shows the sign-in state and signs today in. requestContext gives the
 * context of the dialog on screen (null when none is).
 */
public class FourteenSignDialog extends DaysSignDialog {
    public static final String TAG = "FourteenSignDialog";

    public FourteenSignDialog() {
        super(14);
    }

    public static Context requestContext() {
        return requestContext(FourteenSignDialog.class);
    }
}
