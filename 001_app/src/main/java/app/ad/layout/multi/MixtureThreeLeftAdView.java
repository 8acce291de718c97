/*
 * Three-slot ad layout with one ad on the left and two stacked on the right. bindViews stores the
 * remove-cover overlay for getRemoveCoverView. getChildContainer maps slot indexes to containers.
 * Layout code 406 is also reported by MixtureThreeRightAdView, so the code alone does not tell the
 * two apart.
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
 * 三拼：左、右上、右下
 */
public class MixtureThreeLeftAdView extends AdLayoutView{

    /**
     * Null until bindViews runs; it uses the same view id as the right-hand three-slot variant.
     */
    public AdRemoveCoverView removeCoverView;

    public MixtureThreeLeftAdView(Context context, List<NativeAd2> ads, AdLayoutListener layoutListener) {
        super(context, ads, layoutListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yyad_rpc_mixture_three_left;
    }

    @Override
    public void bindViews() {
        removeCoverView = (AdRemoveCoverView) findView(R.id.yyad_screen_mixture_three_remove_cover);
    }

    @Override
    public ViewGroup getChildContainer(int index) {
        // 0 is the left slot and 1 the upper right; index 2 and any higher index get the lower
        // right.
        if (index == 0) {
            return (ViewGroup) findView(R.id.yyad_screen_mixture_three_left);
        }else if (index == 1) {
            return (ViewGroup) findView(R.id.yyad_screen_mixture_three_right_top);
        }
        return (ViewGroup) findView(R.id.yyad_screen_mixture_three_right_bottom);
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return removeCoverView;
    }

    @Override
    public int getLayout() {
        // Same value as MixtureThreeRightAdView.
        return 406;
    }

    @Override
    public void onPostBind() {

    }
}
