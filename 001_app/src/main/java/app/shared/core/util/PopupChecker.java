package app.shared.core.util;

import android.app.Activity;

import app.dialog.queue.DialogQueueManager;

/**
 * Decides whether a page may open one of its popups now.
 */
public class PopupChecker {

    /**
     * A popup waits while the activity is going away or a queued dialog is on screen.
     */
    public static boolean canShow(Activity activity, int popupId) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        return !DialogQueueManager.getInstance().hasCurrentAdded();
    }
}
