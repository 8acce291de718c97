/*
 * Interstitial display contract: binds a listener, has a hide hook, and tells whether rendering is
 * custom.
 */
package ad.insert;

import android.app.Activity;

import ad.data.AdSession;

/**
 * 插屏 广告展示接口
 */
public interface InsertShowable extends AdSession {

    void bindListener(Activity activity, InsertAdListener listener);

    void onAdHide();

    boolean isCustomRender();
}
