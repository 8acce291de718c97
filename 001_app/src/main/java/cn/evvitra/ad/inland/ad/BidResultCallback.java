/*
 * Takes the result of a bid request and hands it to the BiddingAd it was built with. On success it
 * parses the bid and stores it on the ad. It then copies the bid's dspid, crid and video flag into
 * the ad's report data and gives the bid price to the ad's bidding listener. On failure it passes
 * the error code and message to that same listener.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.base.network.HttpCallBack;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public final class BidResultCallback implements HttpCallBack {
    public final BiddingAd biddingAd;


    public BidResultCallback(BiddingAd biddingAd) {
        this.biddingAd = biddingAd;
    }

    @Override
    public void onSuccess(Object o) {
        EvvitraCustomParseAdData customParseAdData = (EvvitraCustomParseAdData) o;
        try {
            // The parsed bid is stored on the ad first, because the report fields below read it
            // back through getBidData.
            BiddingAd.setBidData(this.biddingAd, customParseAdData.parseBid());
            if (BiddingAd.getReportData(this.biddingAd) != null
                    && BiddingAd.getBidData(this.biddingAd) != null) {
                BiddingAd.getReportData(this.biddingAd)
                        .setDspid(BiddingAd.getBidData(this.biddingAd).getDspid());
                BiddingAd.getReportData(this.biddingAd)
                        .setCrid(BiddingAd.getBidData(this.biddingAd).getCrid());
                BiddingAd.getReportData(this.biddingAd)
                        .setAd_type(BiddingAd.getBidData(this.biddingAd).isVideo());
            }
            LogEvvitra.e("onSuccess price=" + customParseAdData.getBidPrice());
            if (BiddingAd.getBiddingListener(this.biddingAd) != null) {
                BiddingAd.getBiddingListener(this.biddingAd)
                        .onAdBiddingSuccess(customParseAdData.getBidPrice());
            }
        } catch (Throwable e) {
            // A throwable from parsing or from the listener is reported to the SDK manager instead
            // of reaching the HTTP caller.
            EvvitraSDkManager
                    .getInstance()
                    .upLoadCatchException(e);
        }
    }

    @Override
    public void onFail(EvvitraAdBaseError evvitraAdBaseError) {
        // A null error gets no callback, so in that case the listener hears nothing.
        if (BiddingAd.getBiddingListener(this.biddingAd) != null && evvitraAdBaseError != null) {
            BiddingAd.getBiddingListener(this.biddingAd)
                    .onAdBiddingFailure(evvitraAdBaseError.getErrorCode(),
                            evvitraAdBaseError.getErrorMessage());
        }
    }
}
