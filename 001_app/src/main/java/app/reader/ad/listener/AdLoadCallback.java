package app.reader.ad.listener;

import android.view.View;

/**
 * A click on one of the app's reporting views, with the trace the click reported (or "").
 */
public interface AdLoadCallback {
    void onClick(View view, String clickUrl);
}
