package app.reader.core.ui.dialog;

import android.content.Context;

import app.reader.dialog.ProgressDialog;

/**
 * The reader's loading dialog on list pages; it is the progress dialog.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, int resid) {
        super(context, resid);
    }
}
