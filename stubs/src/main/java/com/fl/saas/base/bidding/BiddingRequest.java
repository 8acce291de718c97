// Stand-in for the fl.saas SDK's bidding request: keeps the winner a finished bidding reports.
package com.fl.saas.base.bidding;

import com.fl.saas.common.saas.bean.AdPlace;
import com.fl.saas.common.saas.bean.AdSource;

import java.util.Map;

public class BiddingRequest {
    private AdSource winner;
    private String placeId;

    public void onBiddingFinish(boolean[] enabledFlags, AdSource source, String placeId, boolean[] loadedFlags,
                                AdPlace place, Map extras, AdSource winner) {
        this.placeId = placeId;
        this.winner = winner;
    }

    public AdSource getWinner() {
        return winner;
    }
}
