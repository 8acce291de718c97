/*
 * Two-slot ad layout that stacks native ads in a top and a bottom container. bindViews looks up
 * the remove-cover overlay once, and getRemoveCoverView returns that stored view.
 * getChildContainer maps slot indexes to containers, and the class reports layout code 404.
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
 * 二拼-上下
 */
public class AcrossDualAdView extends AdLayoutView {

    /**
     * Null until bindViews runs; after that it holds the overlay that getRemoveCoverView returns.
     */
    public AdRemoveCoverView removeCoverView;

    public AcrossDualAdView(Context context, List<NativeAd2> ads, AdLayoutListener layoutListener) {
        super(context, ads, layoutListener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.yyad_rpc_across_dual;
    }

    @Override
    public void bindViews() {
        removeCoverView = (AdRemoveCoverView) findView(R.id.yyad_screen_across_dual_remove_cover);
    }

    @Override
    public ViewGroup getChildContainer(int index) {
        // Index 0 is the top slot; any other index, e.g. 1 or 5, resolves to the bottom one.
        if (index == 0) {
            return (ViewGroup) findView(R.id.yyad_screen_across_dual_top);
        }
        return (ViewGroup) findView(R.id.yyad_screen_across_dual_bottom);
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return removeCoverView;
    }

    @Override
    public int getLayout() {
        // Differs from the left/right two-slot view, which reports 405.
        return 404;
    }

    @Override
    public void onPostBind() {

    }
}
