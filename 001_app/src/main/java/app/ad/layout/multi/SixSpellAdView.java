/*
 * Six-slot ad layout that places native ads in three rows of two containers. The base AdLayoutView
 * fetches each slot through getChildContainer. The class binds no extra views, exposes no
 * remove-cover overlay and reports layout code 417.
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
 * 六拼
 */
public class SixSpellAdView extends AdLayoutView {

    public SixSpellAdView(Context context, List<NativeAd2> ads, AdLayoutListener layoutListener) {
        super(context, ads, layoutListener);
    }

    @Override
    public void bindViews() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.yyad_rpc_six_spell;
    }

    @Override
    public ViewGroup getChildContainer(int index) {
        // Indexes go row by row, left before right: 0–1 top, 2–3 middle, 4 bottom-left.
        if (index == 0) {
            return (ViewGroup) findView(R.id.yyad_rpc_six_spell_top_left);
        }else if (index == 1) {
            return (ViewGroup) findView(R.id.yyad_rpc_six_spell_top_right);
        }else if (index == 2) {
            return (ViewGroup) findView(R.id.yyad_rpc_six_spell_middle_left);
        }else if (index == 3) {
            return (ViewGroup) findView(R.id.yyad_rpc_six_spell_middle_right);
        }else if (index == 4) {
            return (ViewGroup) findView(R.id.yyad_rpc_six_spell_bottom_left);
        }
        // Index 5 lands here, and so does any larger index, such as 9.
        return (ViewGroup) findView(R.id.yyad_rpc_six_spell_bottom_right);
    }

    @Override
    public void onPostBind() {

    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        // No overlay in this layout, so callers get null.
        return null;
    }

    @Override
    public int getLayout() {
        return 417;
    }
}
