/*
 * Feeds a RecyclerView ad wall from a private copy of AdItem objects. getItemViewType picks a big
 * or small layout by position and a per-platform variant by the item's platform name.
 * onCreateViewHolder inflates the matching layout into a BigWallViewHolder or SmallWallViewHolder,
 * and onBindViewHolder hands each holder its item and position. Every holder receives the same
 * adListener, so ad events from any row come back here: a dismiss removes the item through
 * removeAd, and a skip is forwarded to the AdClickListener given to the constructor. addAds and
 * removeAd both lock on adList while they change it and notify the adapter.
 */
package com.evveza.ui.activity.wall.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ad.R;
import com.evveza.common.YYLog;
import com.evveza.ui.activity.wall.adapter.base.YYAdViewHolder;
import com.evveza.ui.activity.wall.adapter.holder.BigWallViewHolder;
import com.evveza.ui.activity.wall.adapter.holder.SmallWallViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ad.data.AdSession;
import ad.data.listener.AdResponseHelper;
import ad.data.listener.view.AdItem;
import adsdk.core.ui.action.callback.listener.AdActionListener;

public class NativeWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String TAG = "NativeWallAdapter";

    /**
     * Values 1 to 6 select big layouts and 7 to 12 select small ones. getItemViewType returns 0
     * for a null item; 0 matches no case and lands in the default branch of onCreateViewHolder.
     * Because these fields are final and set from constants, they can serve as switch case labels.
     */
    public final int bigMixViewType = 1;
    public final int bigGdtViewType = 2;
    public final int bigHuaweiViewType = 3;
    public final int bigOppoViewType = 4;
    public final int bigTanxViewType = 5;
    public final int bigVivoViewType = 6;
    public final int smallMixViewType = 7;
    public final int smallGdtViewType = 8;
    public final int smallHuaweiViewType = 9;
    public final int smallOppoViewType = 10;
    public final int smallTanxViewType = 11;
    public final int smallVivoViewType = 12;

    @NonNull
    public final List<AdItem> adList;
    /**
     * Held weakly and passed to every holder, which fetches the Activity only when it needs it and
     * skips image or video work once the Activity has been collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Receives onAdClick when any holder reports a skip through adListener; it may be null, and
     * adListener checks for that.
     */
    public AdClickListener adClickListener;

    public interface AdClickListener {
        void onAdClick();
    }

    public NativeWallAdapter(@NonNull List<AdItem> adList, WeakReference<Activity> activityRef, AdClickListener clickListener) {
        // Copies the caller's list, so later changes to that list are not seen here; new items
        // arrive only through addAds.
        this.adList = new ArrayList<>();
        this.adList.addAll(adList);
        this.activityRef = activityRef;
        adClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return adList.size();
    }

    @Override
    public int getItemViewType(int position) {
        AdItem adItem = adList.get(position);
        if (adItem == null) {
            return 0;
        }
        // The platform name must be non-null, because a switch on a null String throws
        // NullPointerException.
        String platform = adItem.getAdInfo().getPlatformName();
        // Every fifth item uses the big layout
        if (position % 5 == 0) {
            // Worked example: position 5 with a platform not listed below gives 5 % 5 == 0 and
            // returns bigMixViewType (1). Position 6 reaches the second switch and returns
            // smallMixViewType (7).
            switch (platform) {
                case "guangdiantong":
                    return bigGdtViewType;
                case "huawei":
                    return bigHuaweiViewType;
                case "oppo":
                    return bigOppoViewType;
                case "vivo":
                    return bigVivoViewType;
                case "tanxsdk":
                    return bigTanxViewType;
                default:
                    return bigMixViewType;
            }
        } else {
            switch (platform) {
                case "guangdiantong":
                    return smallGdtViewType;
                case "huawei":
                    return smallHuaweiViewType;
                case "oppo":
                    return smallOppoViewType;
                case "vivo":
                    return smallVivoViewType;
                case "tanxsdk":
                    return smallTanxViewType;
                default:
                    return smallMixViewType;
            }
        }
    }

    /**
     * The cast assumes onCreateViewHolder only builds YYAdViewHolder subclasses; bind stores the
     * item and position on the holder, and subclasses then fill their views from them.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ((YYAdViewHolder) holder).bind(adList.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        YYLog.logD(TAG, "viewType: " + viewType);
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each type inflates its own layout: big types build a BigWallViewHolder and small types a
        // SmallWallViewHolder, all with the shared activityRef and adListener. Inflating with
        // attachToRoot false leaves it to the RecyclerView to add the view.
        switch (viewType) {
            case bigGdtViewType:
                viewHolder = new BigWallViewHolder(inflater
                        .inflate(R.layout.ad_gdt_wall_top_big, parent, false),
                        activityRef, adListener);
                break;
            case bigHuaweiViewType:
                viewHolder = new BigWallViewHolder(inflater
                        .inflate(R.layout.ad_huawei_wall_top_big, parent, false),
                        activityRef, adListener);
                break;
            case bigOppoViewType:
                viewHolder = new BigWallViewHolder(inflater
                        .inflate(R.layout.ad_oppo_wall_top_big, parent, false),
                        activityRef, adListener);
                break;
            case bigVivoViewType:
                viewHolder = new BigWallViewHolder(inflater
                        .inflate(R.layout.ad_vivo_wall_top_big, parent, false),
                        activityRef, adListener);
                break;
            case bigTanxViewType:
                viewHolder = new BigWallViewHolder(inflater
                        .inflate(R.layout.ad_tanx_wall_top_big, parent, false),
                        activityRef, adListener);
                break;
            case bigMixViewType:
                viewHolder = new BigWallViewHolder(inflater
                        .inflate(R.layout.ad_mix_wall_top_big, parent, false),
                        activityRef, adListener);
                break;
            case smallGdtViewType:
                viewHolder = new SmallWallViewHolder(inflater
                        .inflate(R.layout.ad_gdt_wall_other_small, parent, false),
                        activityRef, adListener);
                break;
            case smallHuaweiViewType:
                viewHolder = new SmallWallViewHolder(inflater
                        .inflate(R.layout.ad_huawei_wall_other_small, parent, false),
                        activityRef, adListener);
                break;
            case smallOppoViewType:
                viewHolder = new SmallWallViewHolder(inflater
                        .inflate(R.layout.ad_oppo_wall_other_small, parent, false),
                        activityRef, adListener);
                break;
            case smallVivoViewType:
                viewHolder = new SmallWallViewHolder(inflater
                        .inflate(R.layout.ad_vivo_wall_other_small, parent, false),
                        activityRef, adListener);
                break;
            case smallTanxViewType:
                viewHolder = new SmallWallViewHolder(inflater
                        .inflate(R.layout.ad_tanx_wall_other_small, parent, false),
                        activityRef, adListener);
                break;
            case smallMixViewType:
            // Any other value, including the 0 returned for a null item, gets the small mix
            // layout.
            default:
                viewHolder = new SmallWallViewHolder(inflater
                        .inflate(R.layout.ad_mix_wall_other_small, parent, false),
                        activityRef, adListener);
                break;
        }
        return viewHolder;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addAds(List<AdItem> ads) {
        // Locks the same monitor as removeAd, so an append and a search-and-remove do not
        // interleave on the ArrayList. notifyDataSetChanged rebinds every visible row, not only
        // the new ones.
        synchronized (adList) {
            adList.addAll(ads);
            notifyDataSetChanged();
        }
    }

    @NonNull
    public List<String> getRecentAdSources() {
        List<String> recentAdSources = new ArrayList<>();
        int currentSize = adList.size();
        if (currentSize < 5) {
            for (AdItem adItem : adList) {
                recentAdSources.add(adItem.getAdInfo().getPlatformName());
            }
        } else {
            for (int lastFourIndex = currentSize - 5; lastFourIndex < currentSize; lastFourIndex++) {
                recentAdSources.add(adList.get(lastFourIndex).getAdInfo().getPlatformName());
            }
        }
        return recentAdSources;
    }

    /**
     * Shared by every holder. Three callbacks act: a skip goes to adClickListener, a shown event
     * is passed to AdResponseHelper together with this listener, and a dismiss removes the item.
     * The others ignore their events.
     */
    public AdActionListener adListener = new AdActionListener() {
        @Override
        public void onAdSkipped(AdSession response) {
            if (adClickListener != null) {
                adClickListener.onAdClick();
            }
        }

        @Override
        public void onAdShown(AdSession response) {
            AdResponseHelper.notifyResponse(this, response);
        }

        @Override
        public void onAdClicked(AdSession response) {

        }

        @Override
        public void onAdDismiss(RecyclerView.ViewHolder viewHolder, AdItem response, int position) {
            // A holder's close button reaches here right after onAdClicked, which does nothing in
            // this listener.
            removeAd(viewHolder, response, position);
        }

        @Override
        public void onAdError(int type, String msg) {
        }

        @Override
        public void onAdClosed(AdSession response) {

        }

        @Override
        public void onStartDownload() {

        }

        @Override
        public void onDownloadTipsDialogShow() {

        }

        @Override
        public void onDownloadTipsDialogDismiss() {
        }
    };

    /**
     * The position notified is the removed item's current index in the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void removeAd(RecyclerView.ViewHolder viewHolder, AdItem response, int position) {
        // Locates the item with isSameAd and counts its index during the walk, because a position
        // stored at bind time can be stale once an earlier removal has shifted later items.
        // Example: removing index 1 of [A, B, C] leaves C at index 1. Only the first match is
        // removed; if nothing matches, the list is unchanged and nothing is notified.
        synchronized (adList) {
            Iterator<AdItem> iterator = adList.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                if (iterator.next().isSameAd(response)) {
                    iterator.remove();
                    notifyItemRemoved(index);
                    break;
                }
                index++;
            }
        }
    }

}
