/*
 * Four-slot ad layout that places native ads in a two-by-two grid of containers. The base
 * AdLayoutView asks getChildContainer for each slot index. The class binds no extra views, has no
 * remove-cover overlay and reports layout code 416.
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
 * 四拼
 */
public class FourSpellAdView extends AdLayoutView {

    public FourSpellAdView(Context context, List<NativeAd2> ads, AdLayoutListener layoutListener) {
        super(context, ads, layoutListener);
    }

    @Override
    public void bindViews() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.yyad_rpc_four_spell;
    }

    @Override
    public ViewGroup getChildContainer(int index) {
        // Indexes run row by row: 0 top-left, 1 top-right, 2 bottom-left.
        if (index == 0) {
            return (ViewGroup) findView(R.id.yyad_rpc_four_spell_top_left);
        }else if (index == 1) {
            return (ViewGroup) findView(R.id.yyad_rpc_four_spell_top_right);
        }else if (index == 2) {
            return (ViewGroup) findView(R.id.yyad_rpc_four_spell_bottom_left);
        }
        // Index 3 lands here, and so does any index above 3, such as 7.
        return (ViewGroup) findView(R.id.yyad_rpc_four_spell_bottom_right);
    }

    @Override
    public void onPostBind() {

    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        // No remove-cover overlay in this grid, so callers get null.
        return null;
    }

    @Override
    public int getLayout() {
        return 416;
    }
}
