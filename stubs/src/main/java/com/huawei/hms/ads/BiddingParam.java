// Stand-in for the Huawei (HMS) ads SDK's BiddingParam: bidding options for one slot of a request.
package com.huawei.hms.ads;

public class BiddingParam {
}
