/*
 * Handles the answer to a bid request for a CustomAdSourceLoader. On success it parses the bid,
 * copies its dspid, crid and video flag onto the loader's ad source info, and passes the bid price
 * to the loader's bidding listener. On failure it passes the error code and message to the same
 * listener. All loader state goes through CustomAdSourceLoader's static accessors.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.base.network.HttpCallBack;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

public final class CustomAdSourceLoaderCallback implements HttpCallBack{
    public final CustomAdSourceLoader presenter;

    public CustomAdSourceLoaderCallback(CustomAdSourceLoader loader) {
        this.presenter = loader;
    }

    @Override
    public final void onSuccess(Object object) {
      // object must be a EvvitraCustomParseAdData. The cast runs before the try, so a wrong type is
      // not passed to upLoadCatchException.
      EvvitraCustomParseAdData data = (EvvitraCustomParseAdData)object;
        try {
            CustomAdSourceLoader.setParsedBid(presenter, data.parseBid());
            // The parsed bid is also checked here, so a null parse skips the copy but the price is
            // still reported below.
            if(CustomAdSourceLoader.getAdSourceInfo(presenter)!=null&&CustomAdSourceLoader.getParsedBid(presenter) !=null) {
                CustomAdSourceLoader.getAdSourceInfo(presenter).setDspid(CustomAdSourceLoader.getParsedBid(presenter).getDspid());
                CustomAdSourceLoader.getAdSourceInfo(presenter).setCrid(CustomAdSourceLoader.getParsedBid(presenter).getCrid());
                CustomAdSourceLoader.getAdSourceInfo(presenter).setAd_type(CustomAdSourceLoader.getParsedBid(presenter).isVideo());
            }
            LogEvvitra.e("onSuccess price=" + data.getBidPrice());
            if (CustomAdSourceLoader.getBiddingListener(presenter) != null) {
                //给广告指定最终售卖价格
                CustomAdSourceLoader.getBiddingListener(presenter).onAdBiddingSuccess(data.getBidPrice());
            }
        } catch (Throwable e1) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e1);
        }

    }

    @Override
    public final void onFail(EvvitraAdBaseError evvitraBaseError) {
        // A null error is dropped silently, just as when no listener is set.
        if (CustomAdSourceLoader.getBiddingListener(presenter) != null && evvitraBaseError != null) {
            //给广告指定错误码
            CustomAdSourceLoader.getBiddingListener(presenter).onAdBiddingFailure(evvitraBaseError.getErrorCode(),evvitraBaseError.getErrorMessage());
        }
    }

}
