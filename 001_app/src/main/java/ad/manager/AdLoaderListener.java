/*
 * Load lifecycle callback for a typed ad session. It covers start, finish, and failure with a site
 * id; delivery of the loaded list; a readiness check; and init, show, refresh and destroy hooks,
 * which take a context where needed.
 */
package ad.manager;

import android.content.Context;

import java.util.List;

import ad.data.AdSession;

public interface AdLoaderListener<T extends AdSession> {

    void onLoadStart();

    void onLoadFinish();

    void onLoadFailed(int siteId, String msg);

    void onInit(Context context);

    void onAdsLoaded(List<T> adList);

    boolean isLoadReady();

    void onShow(Context context, boolean requestImmediately, boolean downloadImmediately);

    void onRefresh();

    void onDestroy(Context context);
}
