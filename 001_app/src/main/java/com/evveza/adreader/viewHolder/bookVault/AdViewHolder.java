/*
 * Binds a book-vault ad entry to one of two layouts: two side-by-side pictures when the ad has at
 * least two banners, or one large picture when it has exactly one. renderView loads each banner
 * image and attaches a click listener that first records a tracking event with the banner id and
 * the trace string, then opens the banner's jump URL. The trace comes from setTrace and is read
 * only when a click happens, so setTrace can be called before or after renderView.
 */
package com.evveza.adreader.viewHolder.bookVault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

import app.reader.core.stat.event.EventTracker;
import app.core.JsonUtil;
import app.core.base.util.image.ImageLoader;

public class AdViewHolder extends BaseViewHolder {
    private ImageView adPicLeft;
    private ImageView adPicRight;
    private ImageView adPicBig;
    /**
     * Trace string set by setTrace and read inside the click listeners at click time, so the
     * latest value set is the one tracked.
     */
    private String mTrace;

    public AdViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        adPicLeft = rootView.findViewById(R.id.iv_ad_pic_left);
        adPicRight = rootView.findViewById(R.id.iv_ad_pic_right);
        adPicBig = rootView.findViewById(R.id.iv_ad_pic_big);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void renderView(Object data, ViewHolderListener viewHolderListener) {
        super.renderView(data, viewHolderListener);
        try {
            // Data of any other type is ignored and the views are left as they were.
            if (data instanceof BookVaultBean.ItemsBean.AdsBean) {
                BookVaultBean.ItemsBean.AdsBean adsBean = (BookVaultBean.ItemsBean.AdsBean) data;
                List<BookVaultBean.ItemsBean.AdsBean.BanListBean> banList = adsBean.getBanList();
                if (banList == null) {
                    return;
                }
                // With two or more banners, only the first two are shown; for example, a list of
                // three fills the left and right pictures and never displays the third.
                if (banList.size() > 1) {
                    ImageLoader.load(adPicLeft, banList.get(0).getImageUrl(), 6);
                    ImageLoader.load(adPicRight, banList.get(1).getImageUrl(), 6);
                    // Each listener captures banList and reads id, jump URL and name from it when
                    // clicked rather than at bind time.
                    adPicLeft.setOnClickListener(v -> {
                        final int id = banList.get(0).getId();
                        EventTracker.getInstance().track("10-1-4", "click", EventTracker.getInstance().buildParams(id, mTrace, ""));
                        JsonUtil.openJumpUrl(activity, banList.get(0).getJumpUrl(), banList.get(0).getName(), "");
                    });
                    adPicRight.setOnClickListener(v -> {
                        final int id = banList.get(1).getId();
                        EventTracker.getInstance().track("10-1-4", "click", EventTracker.getInstance().buildParams(id, mTrace, ""));
                        JsonUtil.openJumpUrl(activity, banList.get(1).getJumpUrl(), banList.get(1).getName(), "");
                    });
                } else if (banList.size() == 1) {
                    ImageLoader.load(adPicBig, banList.get(0).getImageUrl(), 6);
                    adPicBig.setOnClickListener(v -> {
                        final int id = banList.get(0).getId();
                        EventTracker.getInstance().track("10-1-4", "click", EventTracker.getInstance().buildParams(id, mTrace, ""));
                        JsonUtil.openJumpUrl(activity, banList.get(0).getJumpUrl(), banList.get(0).getName(), "");
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTrace(String trace) {
        this.mTrace = trace;
    }
}
