/*
 * Forwards a view click to the target given at construction by calling its handleClick, and does
 * nothing when that target is null.
 */
package cn.evvitra.ad.inland.ad;

import android.view.View;

public final class AdClickListener2 implements View.OnClickListener {

    public final ClickTarget2 listener;

    public AdClickListener2(ClickTargetListener clickTargetListener) {
        this.listener = clickTargetListener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            ((ClickTargetListener) listener).handleClick();
        }
    }
}
