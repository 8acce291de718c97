package com.evveza.thirdparty.api.partener.mt.response;

import app.ad.rtb.model.RtbAdItem;

/**
 * A Meituan ad. Meituan answers in the same protobuf bid format as the RTB exchange, so the ad is
 * read the same way; it only reports itself under the Meituan channel.
 */
public class MTApiNativeAdObj extends RtbAdItem {

    @Override
    public String getChannelName() {
        return "meituan";
    }
}
