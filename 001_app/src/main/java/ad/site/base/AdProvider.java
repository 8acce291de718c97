/*
 * Contract for an ad site: it loads, reports readiness, displays with a config of type Cfg,
 * creates slots per layout and is destroyed.
 */
package ad.site.base;

import android.app.Activity;

import app.ad.base.AdRequestParams;
import app.ad.request.AdRequest;

public interface AdProvider<Cfg> {
    int getLayout();
    AdRequest createLoader(AdRequestParams params);
    boolean isReady();
    void load();
    void display(Activity activity, Cfg config);
    void destroy();
    AdSlot2<Cfg> createSlot(int layout);
    void bindConfig(Cfg cfg);
}
