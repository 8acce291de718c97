/*
 * Native ad contract that is also told which Activity it is attached to.
 */
package ad.activity;

import android.app.Activity;

import ad.data.model.NativeAd2;

public interface ActivityAware extends NativeAd2 {

    void onActivityAttached(Activity activity);

}
