package lib.core.common.list.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.evveza.common.ui.recycle.BaseViewHolder;

/**
 * Makes the holder of one item type of a {@link BaseRecyclerAdapter}.
 */
public interface ViewHolderCreator<T> {
    BaseViewHolder<T> createViewHolder(Context context, ViewGroup parent, int type);
}
