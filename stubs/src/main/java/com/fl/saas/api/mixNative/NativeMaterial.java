// Stand-in for the Yd SDK's native material: texts, images and the SDK media view.
package com.fl.saas.api.mixNative;

import android.content.Context;
import android.graphics.Color;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NativeMaterial {
    private final Context context;
    private final String title;
    private final Size size;

    NativeMaterial(Context context, String title, Size size) {
        this.context = context;
        this.title = title;
        this.size = size;
    }

    /** 1, 2 image; 3 video. */
    public int getAdType() {
        return 1;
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

    public String getCallToAction() {
        return "";
    }

    public String getMainImageUrl() {
        return "";
    }

    public List<String> getImageUrlList() {
        return new ArrayList<>();
    }

    public Size getSize() {
        return size;
    }

    public View getAdMediaView() {
        TextView view = new TextView(context);
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }
}
