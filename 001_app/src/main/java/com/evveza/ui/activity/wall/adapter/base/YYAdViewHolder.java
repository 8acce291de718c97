/*
 * Base class for ad wall row holders. The constructor stores the item root, a weak Activity
 * reference and the shared AdActionListener, then calls the subclass's initViews to look up views.
 * bind records the current item and position for the subclass to render. Subclasses fill the three
 * view lists during bind and hand them to the ad, and attachVideoView moves an ad's own video view
 * into a container the caller supplies.
 */
package com.evveza.ui.activity.wall.adapter.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ad.data.listener.view.AdItem;
import ad.data.model.NativeAd2;
import adsdk.core.ui.action.callback.listener.AdActionListener;

public abstract class YYAdViewHolder extends RecyclerView.ViewHolder {

    public AdActionListener adListener;

    public List<View> clickViews = new ArrayList<>();
    public List<View> secondaryClickViews = new ArrayList<>();
    public List<View> downloadViews = new ArrayList<>();
    public View rootView;
    public AdItem ad;
    public int position;

    public WeakReference<Activity> activityRef;

    public YYAdViewHolder(@NonNull View itemView, WeakReference<Activity> activityRef, AdActionListener adActionListener) {
        super(itemView);
        this.rootView = itemView;
        this.activityRef = activityRef;
        this.adListener = adActionListener;
        // Runs inside this constructor, before subclass field initializers execute, so a subclass
        // field assigned in initViews must have no initializer, or the initializer would reset it
        // afterwards.
        initViews();
    }

    /**
     * 找view
     *
     * @param id viewId
     * @param <V> view类型
     * @return view
     */
    public <V extends View> V findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * 初始化views
     */
    public abstract void initViews();

    /**
     * 绑定view
     *
     * @param nativeAd 原生广告对象
     */
    public void bind(AdItem nativeAd, int position) {
        this.ad = nativeAd;
        this.position = position;
    }


    /**
     * Adds a fixed label prefix unless the string already contains that label; version must be
     * non-null, because contains would throw on null.
     */
    public String formatVersion(String version) {
        String result = version;
        if (!version.contains("版本")) {
            result = "版本: " + version;
        }
        return result;
    }

    public void attachVideoView(ViewGroup format) {
        if (format == null) {
            return;
        }
        // Only material type 2 is attached, which is the case BigWallViewHolder sends to its video
        // container. Other items, and calls after the Activity has been collected, stop here.
        if (ad.getAdInfo().getMaterialType() != 2) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (ad instanceof NativeAd2) {
            View vv = ((NativeAd2) ad).getView(activity);
            if (vv == null) {
                return;
            }
            // The view is first detached from the container a previous bind put it in, because
            // addView rejects a child that still has a parent. A failure here is only printed.
            try {
                ViewParent parent = vv.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(vv);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            format.addView(vv);
        }
    }
}
