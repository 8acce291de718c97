/*
 * Single-method callback that hands a RewardWithdrawItem to its implementer.
 */
package app.ad.callback;

import com.evveza.ad.reader.view.RewardWithdrawItem;

public interface WithdrawItemListener {

    void onWithdrawItem(RewardWithdrawItem item);
}
