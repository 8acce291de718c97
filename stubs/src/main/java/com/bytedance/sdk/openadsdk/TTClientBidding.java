// Stand-in for the ByteDance (Pangle) ad SDK's TTClientBidding: win/loss notices of client-side bidding.
package com.bytedance.sdk.openadsdk;

public interface TTClientBidding {
    void loss(Double price, String lossReason, String winBidderName);

    void setPrice(Double price);

    void win(Double price);
}
