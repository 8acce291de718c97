package app.reader.dialog;

import android.content.Context;

/**
 * The progress dialog shown while a page is being opened; while it is tracked, no raffle popup
 * shows.
 */
public class JumpProgressDialog extends ProgressDialog {

    public JumpProgressDialog(Context context) {
        super(context, 0);
    }
}
