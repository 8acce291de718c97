/*
 * Contract an ad host implements: it exposes its full view, view and views to ignore, and takes
 * activity and position arguments to load, show, refresh and release ads.
 */
package app.page.ad;

import android.app.Activity;
import android.view.View;

import java.util.List;

public interface AdContainer {

    View getFullView();

    View getView();

    List<View> getIgnoreViews();

    void setAdType(int adType);

    void setTimeout(int position);

    void showAdWithCode(Activity activity, int slotId, String adType, int adPosition);

    void showAd(Activity activity, int adPosition);

    void loadAd(Activity activity, String adType, int adPosition);

    void setAdPosition(int position);

    void refresh();

    void release();

}
