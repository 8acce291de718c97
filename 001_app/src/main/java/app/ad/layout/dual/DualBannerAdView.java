/*
 * Two-slot ad layout that puts native ads into a left and a right container. It gives the base
 * AdLayoutView the layout resource, the container for each slot index, and layout code 302. It
 * binds no extra views and does no post-bind work.
 */
package app.ad.layout.dual;

import android.content.Context;
import android.view.ViewGroup;

import com.evveza.ad.R;
import com.evveza.ad.reader.view.cover.AdRemoveCoverView;

import java.util.List;

import app.ad.core.base.card.layout.AdLayoutListener;
import app.ad.core.base.card.layout.AdLayoutView;
import ad.data.model.NativeAd2;

public class DualBannerAdView extends AdLayoutView {

    public DualBannerAdView(Context context, List<NativeAd2> ads, AdLayoutListener layoutListener) {
        super(context, ads, layoutListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yyad_rpb_dual_banner;
    }

    @Override
    public void bindViews() {

    }

    @Override
    public ViewGroup getChildContainer(int index) {
        // Index 0 maps to the left container; every other index, out-of-range ones included, falls
        // through to the right.
        if (index == 0) {
            return (ViewGroup) findView(R.id.yyad_rpb_dual_banner_left);
        }
        return (ViewGroup) findView(R.id.yyad_rpb_dual_banner_right);
    }

    @Override
    public void onPostBind() {

    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        // No remove-cover overlay exists in this layout, so callers get null.
        return null;
    }

    @Override
    public int getLayout() {
        return 302;
    }
}
