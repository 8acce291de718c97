/*
 * Handles the answer to a bid request for an AdSourceLoader. On success it parses the bid, copies
 * its dspid, crid and video flag onto the loader's ad source info, and passes the bid price to the
 * loader's bidding listener. On failure it passes the error code and message to the same listener.
 * All loader state is read and written through AdSourceLoader's static accessors.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.base.network.HttpCallBack;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public final class AdSourceLoaderCallback implements HttpCallBack {
    public final AdSourceLoader presenter;
    public AdSourceLoaderCallback(AdSourceLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object object) {
      // object must be a EvvitraCustomParseAdData; the cast runs before the try, so a wrong type is
      // not passed to upLoadCatchException.
      EvvitraCustomParseAdData data =(EvvitraCustomParseAdData) object;
        try {
            // The parsed bid is stored first because the next lines read it back through
            // getParsedBid; if it is null, those getters throw and the throwable goes to
            // upLoadCatchException, so the price is not reported.
            AdSourceLoader.setParsedBid(presenter, data.parseBid());
            if(AdSourceLoader.getAdSourceInfo(presenter)!=null) {
                AdSourceLoader.getAdSourceInfo(presenter).setDspid(AdSourceLoader.getParsedBid(presenter).getDspid());
                AdSourceLoader.getAdSourceInfo(presenter).setCrid(AdSourceLoader.getParsedBid(presenter).getCrid());
                AdSourceLoader.getAdSourceInfo(presenter).setAd_type(AdSourceLoader.getParsedBid(presenter).isVideo());
            }
            LogEvvitra.e("onSuccess price=" + data.getBidPrice());
            if (AdSourceLoader.getBiddingListener(presenter) != null) {
                //给广告指定最终售卖价格
                AdSourceLoader.getBiddingListener(presenter).onAdBiddingSuccess(data.getBidPrice());
            }
        } catch (Throwable e1) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e1);
        }

    }

    @Override
    public final void onFail(EvvitraAdBaseError evvitraBaseError) {
        // A null error is dropped without telling the listener, the same as a missing listener.
        if (AdSourceLoader.getBiddingListener(presenter) != null && evvitraBaseError != null) {
            //给广告指定错误码
            AdSourceLoader.getBiddingListener(presenter).onAdBiddingFailure(evvitraBaseError.getErrorCode(),evvitraBaseError.getErrorMessage());
        }
    }


}
