// Stand-in for com.bririvan.sdk.common.code.DMAdBiddingCode.
package com.bririvan.sdk.common.code;

public class DMAdBiddingCode {
}
