// Stand-in for the OPPO (heytap) ad SDK's RewardVideoAdParams: the load time limit of a rewarded video request.
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {
    private long fetchTimeout;

    public long getFetchTimeout() {
        return fetchTimeout;
    }

    public static class Builder {
        private final RewardVideoAdParams params = new RewardVideoAdParams();

        public Builder setFetchTimeout(long timeout) {
            params.fetchTimeout = timeout;
            return this;
        }

        public RewardVideoAdParams build() {
            return params;
        }
    }
}
