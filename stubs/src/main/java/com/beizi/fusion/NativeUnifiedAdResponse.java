// Stand-in for BeiZi's native material: texts, a container that reports its showing, and clicks on the registered views.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAdResponse {
    private final Context context;
    private final String title;
    private final NativeUnifiedAdListener listener;
    private FrameLayout container;

    NativeUnifiedAdResponse(Context context, String title, NativeUnifiedAdListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public String getActionText() {
        return "";
    }

    /** 1 image, 2 video. */
    public int getMaterialType() {
        return 1;
    }

    public boolean isVideo() {
        return false;
    }

    public int getECPM() {
        return 0;
    }

    public View getVideoView() {
        return null;
    }

    public ViewGroup getViewContainer() {
        if (container == null) {
            container = new FrameLayout(context) {
                private boolean shown;

                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (!shown) {
                        shown = true;
                        listener.onAdShown();
                    }
                }
            };
        }
        return container;
    }

    public void registerViewForInteraction(List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
    }
}
