// Stand-in for the fl.saas SDK's bidding handle.
package com.fl.saas.base.bidding;

import com.fl.saas.common.saas.bean.AdSource;

public class GLXHBiddingHandle {
    public interface Callback {
        void onFinish(AdSource winner);
    }
}
