// Stand-in for Domob's bidding loss codes.
package com.bririvan.sdk.common.code;

public final class DMAdBiddingCode {
    public static final int TIMEOUT = 1;
    public static final int BUY_THROUGH_OTHER_CHANNEL = 2;
    public static final int UNKNOWN = 3;

    private DMAdBiddingCode() {
    }
}
