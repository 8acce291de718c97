package ad.fullscreen2;

import android.app.Activity;

import ad.data.AdSession;

/**
 * 整屏广告
 */
public interface FullScreenShowable extends AdSession {

    /** 绑定监听 */
    void bindListener(Activity activity, FullScreenAdListener adListener);
}
