/*
 * Two-slot ad layout that places native ads in a left and a right container. bindViews stores the
 * remove-cover overlay, and getRemoveCoverView returns it. getChildContainer maps slot indexes to
 * containers, and the class reports layout code 405, while the top/bottom variant reports 404.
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
 * 二拼 - 左右
 */
public class VerticalDualAdView extends AdLayoutView {

    /**
     * Null until bindViews runs; getRemoveCoverView returns it as it stands.
     */
    public AdRemoveCoverView removeCoverView;

    public VerticalDualAdView(Context context, List<NativeAd2> ads, AdLayoutListener layoutListener) {
        super(context, ads, layoutListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yyad_rpc_vertical_dual;
    }

    @Override
    public void bindViews() {
        removeCoverView = (AdRemoveCoverView) findView(R.id.yyad_screen_vertical_dual_remove_cover);
    }

    @Override
    public ViewGroup getChildContainer(int index) {
        // Index 0 is the left slot; any other index resolves to the right.
        if (index == 0) {
            return (ViewGroup) findView(R.id.yyad_screen_vertical_dual_left);
        }
        return (ViewGroup) findView(R.id.yyad_screen_vertical_dual_right);
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return removeCoverView;
    }

    @Override
    public int getLayout() {
        return 405;
    }

    @Override
    public void onPostBind() {

    }
}
