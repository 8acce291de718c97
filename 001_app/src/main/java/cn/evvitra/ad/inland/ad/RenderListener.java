/*
 * Receives the rendered ad view, or the error when rendering fails.
 */
package cn.evvitra.ad.inland.ad;

import android.view.View;

public interface RenderListener {
    void onAdRenderSuccess(View view);

    void onAdRenderFailure2(AdError2 adError2);
}
