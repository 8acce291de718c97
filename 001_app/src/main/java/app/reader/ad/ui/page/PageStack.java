package app.reader.ad.ui.page;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The web pages that are open, oldest first. clearDialogs closes all of them.
 */
public class PageStack {
    private static final String TAG = "PageStack";
    private static volatile PageStack instance;

    private final List<Activity> pages = new ArrayList<>();

    public static PageStack getInstance() {
        if (instance == null) {
            synchronized (PageStack.class) {
                if (instance == null) {
                    instance = new PageStack();
                }
            }
        }
        return instance;
    }

    public synchronized void register(Activity activity) {
        if (activity != null && !pages.contains(activity)) {
            pages.add(activity);
        }
    }

    public synchronized void unregister(Activity activity) {
        pages.remove(activity);
    }

    public void clearDialogs() {
        List<Activity> open;
        synchronized (this) {
            open = new ArrayList<>(pages);
            pages.clear();
        }
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
