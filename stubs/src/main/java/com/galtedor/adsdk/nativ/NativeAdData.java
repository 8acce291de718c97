// Stand-in for Galtedor's native material: shown when bound and its container attached, clicks on its click views reported.
package com.galtedor.adsdk.nativ;

import android.view.View;

import java.util.List;

import stubs.common.PlainViews;

public class NativeAdData {
    private final String title;
    private boolean exposed;

    public NativeAdData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getActionDescription() {
        return "";
    }

    /** 1 downloads an app, anything else opens a page. */
    public int getInteractType() {
        return 0;
    }

    /** 0 image, 1 video. */
    public int getNativeType() {
        return 0;
    }

    public int getEcpm() {
        return 0;
    }

    /** Binds the material to the app's card: its show once the container is on screen, a tap on a click view clicks. */
    public void bindView(View container, List<View> clickViews, NativeEventListener listener) {
        PlainViews.setOnClick(clickViews, v -> listener.onADClicked());
        PlainViews.whenAttached(container, () -> {
            if (!exposed) {
                exposed = true;
                listener.onADExposed();
            }
        });
    }

    public interface NativeEventListener {
        void onADExposed();

        void onADClicked();
    }
}
