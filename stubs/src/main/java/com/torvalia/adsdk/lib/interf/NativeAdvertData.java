// Stand-in for the Ptg SDK's advert material.
package com.torvalia.adsdk.lib.interf;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torvalia.adsdk.lib.model.AppInfo;

public class NativeAdvertData {
    private final String title;

    public NativeAdvertData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return "";
    }

    public String getSrc() {
        return "";
    }

    /** 1 image, 2 and 3 video. */
    public int getType() {
        return 1;
    }

    /** 0 download, 1 open a page. */
    public int getAction() {
        return 1;
    }

    public int getPrice() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public AppInfo getApp() {
        return null;
    }

    public View getAdMediaView(Context context) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }
}
