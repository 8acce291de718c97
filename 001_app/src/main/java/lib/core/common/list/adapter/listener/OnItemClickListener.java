package lib.core.common.list.adapter.listener;

import android.view.View;

/**
 * Told of a click on an item of a list: its view, its index and its data.
 */
public interface OnItemClickListener<T> {
    void onClick(View v, int index, T data);
}
