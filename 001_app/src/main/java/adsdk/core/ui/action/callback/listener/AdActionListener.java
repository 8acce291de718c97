package adsdk.core.ui.action.callback.listener;

import androidx.recyclerview.widget.RecyclerView;

import ad.data.listener.AdObjectListener;
import ad.data.listener.view.AdItem;

/**
 * An ad card's listener in a list: besides the ad events, a card's close button asks the list to
 * drop the item at its position.
 */
public interface AdActionListener extends AdObjectListener {
    void onAdDismiss(RecyclerView.ViewHolder viewHolder, AdItem response, int position);
}
