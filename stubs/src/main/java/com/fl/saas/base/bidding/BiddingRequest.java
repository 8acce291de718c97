// Stand-in for com.fl.saas.base.bidding.BiddingRequest.
package com.fl.saas.base.bidding;

public class BiddingRequest {
}
