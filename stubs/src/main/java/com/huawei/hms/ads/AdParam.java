// Stand-in for the Huawei (HMS) ads SDK's AdParam: bidding options and time limit of an ad request.
package com.huawei.hms.ads;

import java.util.HashMap;
import java.util.Map;

public class AdParam {
    private final Map<String, BiddingParam> biddingParams = new HashMap<>();
    private int tMax;

    public Map<String, BiddingParam> getBiddingParams() {
        return biddingParams;
    }

    public static class Builder {
        private final AdParam param = new AdParam();

        public Builder addBiddingParamMap(String slotId, BiddingParam biddingParam) {
            param.biddingParams.put(slotId, biddingParam);
            return this;
        }

        public Builder setTMax(int tMax) {
            param.tMax = tMax;
            return this;
        }

        public AdParam build() {
            return param;
        }
    }
}
