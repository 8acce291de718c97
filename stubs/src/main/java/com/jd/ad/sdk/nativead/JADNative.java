// Stand-in for JD's native ad: loads one plain material for the slot and reports exposure and clicks on the views it is given.
package com.jd.ad.sdk.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

import java.util.ArrayList;
import java.util.List;

import stubs.common.PlainViews;

public class JADNative {
    private final JADSlot slot;
    private final List<JADMaterialData> dataList = new ArrayList<>();
    private final JADVideoReporter videoReporter = new JADVideoReporter();
    private JADExtra extra = new JADExtra(0);
    private boolean destroyed;

    public JADNative(JADSlot slot) {
        this.slot = slot;
    }

    public void loadAd(final JADNativeLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (slot == null || slot.getSlotID() == null || slot.getSlotID().isEmpty()) {
                listener.onLoadFailure(-1, "slot id is empty");
                return;
            }
            dataList.clear();
            dataList.add(new JADMaterialData("JD ad " + slot.getSlotID(), "",
                    new ArrayList<String>(), "", 0));
            extra = new JADExtra(0);
            listener.onLoadSuccess();
        });
    }

    public List<JADMaterialData> getDataList() {
        return dataList;
    }

    public JADExtra getJADExtra() {
        return extra;
    }

    public JADVideoReporter getJADVideoReporter() {
        return videoReporter;
    }

    public void registerNativeView(Activity activity, final ViewGroup container, List<View> clickViews,
                                   List<View> closeViews, final JADNativeInteractionListener listener) {
        if (destroyed || listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(listener::onClick);
            }
        }
        if (closeViews != null) {
            for (View view : closeViews) {
                view.setOnClickListener(listener::onClose);
            }
        }
        PlainViews.whenAttached(container, () -> listener.onExposure());
    }

    public void destroy() {
        destroyed = true;
        dataList.clear();
    }
}
