package app.ad.core.base.card.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.ad.reader.view.cover.AdRemoveCoverView;

import java.util.ArrayList;
import java.util.List;

import ad.data.listener.view.AdItem;
import ad.data.model.NativeAd2;

/**
 * Base of the multi-ad layouts. The constructor inflates getLayoutRes, lets the subclass look up
 * its views, gives every ad its child index, and hands the layout to the listener.
 */
public abstract class AdLayoutView {
    public static final String TAG = "AdLayoutView";

    public Context context;
    public List<NativeAd2> ads;
    public AdLayoutListener layoutListener;
    public View view;

    public AdLayoutView(Context context, List<NativeAd2> ads, AdLayoutListener layoutListener) {
        this.context = context;
        this.ads = ads == null ? new ArrayList<NativeAd2>() : ads;
        this.layoutListener = layoutListener;
        view = LayoutInflater.from(context).inflate(getLayoutRes(), new FrameLayout(context), false);
        bindViews();
        for (int i = 0; i < this.ads.size(); i++) {
            NativeAd2 ad = this.ads.get(i);
            if (ad instanceof AdItem) {
                ((AdItem) ad).setChildrenIndex(i);
            }
        }
        onPostBind();
        if (layoutListener != null) {
            layoutListener.onLayoutCreated(this);
        }
    }

    public <T extends View> T findView(int id) {
        return view.findViewById(id);
    }

    public View getView() {
        return view;
    }

    public List<NativeAd2> getAds() {
        return ads;
    }

    public abstract int getLayoutRes();

    public abstract void bindViews();

    public abstract ViewGroup getChildContainer(int index);

    public abstract void onPostBind();

    public abstract AdRemoveCoverView getRemoveCoverView();

    public abstract int getLayout();
}
