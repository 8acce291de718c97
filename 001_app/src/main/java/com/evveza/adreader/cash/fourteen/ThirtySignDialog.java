package com.evveza.adreader.cash.fourteen;

import android.content.Context;

/**
 * The 30-day sign-in: shows the sign-in state and signs today in. requestContext gives the
 * context of the dialog on screen (null when none is).
 */
public class ThirtySignDialog extends DaysSignDialog {
    public static final String TAG = "ThirtySignDialog";

    public ThirtySignDialog() {
        super(30);
    }

    public static Context requestContext() {
        return requestContext(ThirtySignDialog.class);
    }
}
