/*
 * Builds the filter header for the book-vault condition list: for each condition group in the
 * render object, it adds one FiltrationHorizontalScrollView to a vertical container. The container
 * is emptied on every bind, so a reused holder shows only the groups from the latest data.
 */
package com.evveza.adreader.viewHolder.bookVault;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultConditionDataBean;
import com.evveza.adreader.view.FiltrationHorizontalScrollView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

public class BookVaultConditionHeaderViewHolder extends BaseViewHolder {
    private LinearLayout mHeaderView;

    public BookVaultConditionHeaderViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        mHeaderView = rootView.findViewById(R.id.filtration_type_header_layout);
    }

    @Override
    public void renderView(Object data, ViewHolderListener listener) {
        super.renderView(data, listener);
        // The cast assumes the adapter passes a BookVaultConditionRenderObject here; other data
        // throws ClassCastException, which this method does not catch.
        BookVaultConditionRenderObject object = (BookVaultConditionRenderObject) data;
        // Clearing first is needed because holders are reused; without it, each bind would append
        // another full set of rows.
        mHeaderView.removeAllViews();
        // The double cast reinterprets the render object's List<Object> as a list of condition
        // beans without an element check, so a wrong element type only fails when the loop reads
        // it.
        for (BookVaultConditionDataBean bean : (List<BookVaultConditionDataBean>) (List) object.list) {
            // Groups with no option list get no row at all.
            if (null == bean.getList()) continue;
            FiltrationHorizontalScrollView scrollView = new FiltrationHorizontalScrollView(activity);
            // Each row is given its bean and the bean's current chosen key, so the row opens with
            // that option selected.
            scrollView.setData(bean, bean.getChoseKey(), (chosePosition, chooseItem, itemPosition, lastChosePosition, chooseType) -> {

            });
            mHeaderView.addView(scrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
    }
}
