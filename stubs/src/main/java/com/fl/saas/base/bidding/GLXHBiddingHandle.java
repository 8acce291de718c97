// Stand-in for com.fl.saas.base.bidding.GLXHBiddingHandle.
package com.fl.saas.base.bidding;

public interface GLXHBiddingHandle {
}
