package base.reader.app.util;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.activity.ReadActivity;

/**
 * Small screen helpers of the reader pages.
 */
public class CommonUtils {

    /**
     * Opens the reader at a chapter of the book; with finishCurrent the calling page closes.
     */
    public static void openReadPage(Activity activity, boolean finishCurrent, int bookId, int chapterId, String trace) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ReadActivity.openReader(activity, activity, bookId, chapterId, null, trace, null);
        if (finishCurrent) {
            activity.finish();
        }
    }

    public static void setStatusColor(int colorRes, Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
