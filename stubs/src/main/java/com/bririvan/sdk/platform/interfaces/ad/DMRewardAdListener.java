// Stand-in for com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener.
package com.bririvan.sdk.platform.interfaces.ad;

public interface DMRewardAdListener {
}
