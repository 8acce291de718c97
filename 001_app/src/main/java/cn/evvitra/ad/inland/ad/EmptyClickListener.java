/*
 * Consumes a click without acting, so the tap does not reach a parent's listener.
 */
package cn.evvitra.ad.inland.ad;

import android.view.View;

/**
 * 空点击监听
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
