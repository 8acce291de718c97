/*
 * Three-slot ad layout with two ads stacked on the left and one on the right. bindViews stores the
 * remove-cover overlay for getRemoveCoverView. getChildContainer maps slot indexes to containers.
 * Layout code 406 is shared with MixtureThreeLeftAdView, so callers cannot tell the two mirror
 * layouts apart by that number.
 */
package app.ad.layout.multi;

import android.content.Context;
import android.view.ViewGroup;

import com.evveza.ad.R;
import com.evveza.ad.reader.view.cover.AdRemoveCoverView;

import java.util.List;

import app.ad.core.base.card.layout.AdLayoutListener;
import app.ad.core.base.card.layout.AdLayoutView;
import ad.data.model.NativeAd2;

/**
 * 三拼：左上、右、左下
 */

public class MixtureThreeRightAdView extends AdLayoutView{
    /**
     * Null until bindViews runs; its id matches the left-hand variant's overlay id.
     */
    public AdRemoveCoverView removeCoverView;

    public MixtureThreeRightAdView(Context context, List<NativeAd2> ads, AdLayoutListener layoutListener) {
        super(context, ads, layoutListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yyad_rpc_mixture_three_right;
    }

    @Override
    public void bindViews() {
        removeCoverView = (AdRemoveCoverView) findView(R.id.yyad_screen_mixture_three_remove_cover);
    }

    @Override
    public ViewGroup getChildContainer(int index) {
        // The order is 0 upper left and 1 right; index 2 and above get the lower left.
        if (index == 0) {
            return (ViewGroup) findView(R.id.yyad_screen_mixture_three_left_top);
        }else if (index == 1) {
            return (ViewGroup) findView(R.id.yyad_screen_mixture_three_right);
        }
        return (ViewGroup) findView(R.id.yyad_screen_mixture_three_left_bottom);
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return removeCoverView;
    }

    @Override
    public int getLayout() {
        // Same code as MixtureThreeLeftAdView.
        return 406;
    }

    @Override
    public void onPostBind() {

    }
}
