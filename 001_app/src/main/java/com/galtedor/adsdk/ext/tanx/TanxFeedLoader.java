/*
 * Loads native feed ads through the Tanx SDK and turns them into AdData objects for the caller's
 * AdListener2. loadAd stores the context, listener and parameters in fields, initialises Tanx,
 * builds an ad slot and sends the request. The request callbacks either report an error code or
 * pass the batch through an optional floor-price filter into handleAdList. Ads rejected on price
 * are reported back to Tanx as lost bids through the same request loader. The price helpers read
 * the adConfig field that loadAd sets, so they depend on loadAd having run first.
 */
package com.galtedor.adsdk.ext.tanx;

import android.content.Context;
import android.text.TextUtils;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.galtedor.adsdk.ext.MhExtSdk;
import com.galtedor.adsdk.ext.model.AdInfo;
import com.galtedor.adsdk.ext.model.AdParams2;
import com.galtedor.adsdk.ext.util.Logger2;
import com.galtedor.adsdk.ext.util.PriceUtils;
import com.galtedor.adsdk.ext.util.SdkChecker;
import com.galtedor.adsdk.ext.init.AdSdkInit;

import java.util.ArrayList;
import java.util.List;

public class TanxFeedLoader implements AdLoader {

    private static final String TAG = "adext_NAI";

    private static final String DEFAULT_ICON_URL = "http://static.cdn.example/static/logo_256.png";

    /**
     * Set on each loadAd call and passed to every AdData built in handleAdList.
     */
    private Context context;

    /**
     * Receives the result of each load; every callback path checks it for null, so after release
     * no result is delivered.
     */
    private AdListener2 listener;

    /**
     * Created per loadAd call; reportBidFail also uses it, which is why release nulling it stops
     * lost-bid reports too.
     */
    private ITanxRequestLoader requestLoader;
    /**
     * Read by all the price helpers; they catch the exception a null value would cause and fall
     * back to 0.
     */
    private AdParams2 adConfig;

    @Override
    public void release() {
        listener = null;
        requestLoader = null;
    }

    /**
     * Returns the raw Tanx bid price truncated to int, for example 12.9 becomes 12. Unlike
     * getEffectivePrice, it does not substitute the default price, and it gives 0 for a null ad or
     * when reading the bid info throws.
     */
    private int getBidPrice2(ITanxFeedAd tanxFeedAd) {
        if (tanxFeedAd != null) {
            try {
                return (int) tanxFeedAd.getBidInfo().getBidPrice();
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }


    /**
     * The configured floor, default and fixed prices are copied only when adConfig is set; the
     * other five values come from the caller as computed for one ad.
     */
    private AdInfo buildAdInfo(int effectivePrice, int modePricePrice, int reportPrice, int bidPrice, int lit) {
        AdInfo info = new AdInfo();
        if (adConfig != null) {
            info.floorPrice = adConfig.getFloorPrice();
            info.defaultPrice = adConfig.getDefaultPrice();
            info.fixedPrice = adConfig.getFixedPrice();
        }
        info.effectivePrice = effectivePrice;
        info.modePrice = modePricePrice;
        info.reportPrice = reportPrice;
        info.bidPrice = bidPrice;
        info.discountPrice = lit;
        return info;
    }


    @Override
    public void loadAd(final AdParams2 adConfig, AdListener2 l) {
        // The fields are assigned before anything else because the anonymous listener and the
        // price helpers read them later, possibly after this method has returned.
        context = adConfig.getContext();
        this.listener = l;
        this.adConfig = adConfig;
        if (SdkChecker.isTanxAvailable()) {
            Logger2.info(TAG, "getAd, Tnx aar ok");
            try {
                // Tanx is initialised before the loader is created, since the loader comes from
                // the SDK manager that the init sets up.
                AdSdkInit.initTanx(context, adConfig);
                requestLoader = TanxCoreSdk.getSDKManager().createRequestLoader(context);
                // The ad count, position id and mute flag come from the parameters; caching and
                // playback are restricted to Wi-Fi and autoplay stays on.
                TanxAdSlot adSlot = new TanxAdSlot.Builder()
                        .adCount(adConfig.getAdCount())
                        .pid(adConfig.getPosId())
                        .setCacheUnderWifi(true)
                        .setPlayUnderWifi(true)
                        .setNotAutoPlay(false)
                        .setVideoParam(new VideoParam(adConfig.isMute()))
                        .build();

                requestLoader.request(adSlot, new ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd>() {
                    @Override
                    public void onSuccess(List<ITanxFeedAd> adList) {
                        Logger2.info(TAG, "tanx, onSuccess ");
                        try {
                            if (adList != null && adList.size() > 0) {
                                List<ITanxFeedAd> allowList = new ArrayList<>();
                                MhExtSdk.logi(TAG, "filP=" + adConfig.getFloorPrice());

                                // With a floor of 0 or less, the whole batch goes straight to
                                // handleAdList unfiltered. Example with floor 50: a bid of 0 and a
                                // default price of 30 gives an effective price of 30, which is
                                // below 50, so that ad is reported as lost and skipped.
                                if (adConfig.getFloorPrice() > 0) {//需要价格过滤
                                    for (ITanxFeedAd ad : adList) {
                                        int price = getEffectivePrice(ad);
                                        String str;
                                        if (adConfig.getFloorPrice() > 0) {//底价大于0
                                            // In bid mode 1, an ad whose effective price is still
                                            // below 1 after the default-price fallback is rejected
                                            // before the floor comparison.
                                            if (isPriceTooLow(ad)) {
                                                Logger2.info(TAG, "tanx invalid fail");
                                                // Each rejected ad is reported to Tanx individually;
                                                // reportBidFail swallows its own errors, so a failed
                                                // report does not stop the loop.
                                                reportBidFail(ad, 0);
                                                continue;
                                            }
                                            if (price < adConfig.getFloorPrice()) {
                                                Logger2.info(TAG, "tanx  final price load bidding fail");
                                                reportBidFail(ad, 0);
                                                continue;
                                            }
                                            str = "tanx  final price bidding success";
                                        } else {
                                            str = "tanx no final price load success";
                                        }

                                        Logger2.info(TAG, str);
                                        allowList.add(ad);
                                    }
                                    // If every ad fails the price checks, the caller gets an error
                                    // rather than an empty load.
                                    if (allowList.size() > 0) {
                                        Logger2.info(TAG, "tanx bidding success size=" + allowList.size());
                                        handleAdList(adConfig, allowList);
                                    } else {
                                        Logger2.info(TAG, "tanx bidding fail");
                                        if (listener != null) {
                                            listener.onADError(100176);
                                        }
                                    }
                                } else {
                                    handleAdList(adConfig, adList);
                                }
                            } else {
                                Logger2.info(TAG, "tanx no ad");
                                if (listener != null) {
                                    listener.onADError(100172);
                                }
                            }
                        } catch (Exception e) {
                            Logger2.error(TAG, "tanx load Exception", e);
                            if (listener != null) {
                                listener.onADError(100168);
                            }
                        }
                    }

                    @Override
                    public void onError(TanxError error) {
                        if (error != null) {
                            Logger2.info(TAG, "tanx, onError -----" + error.getMessage() + "  " + error.getCode());
                        }
                        if (listener != null) {
                            listener.onADError(100167);
                        }
                    }

                    @Override
                    public void onTimeOut() {
                        Logger2.info(TAG, "tanx ,onTimeOut ");
                        if (listener != null) {
                            listener.onADError(100173);
                        }
                    }
                });
            } catch (Throwable error) {
                Logger2.error(TAG, "tanx init load ad ", error);
                if (listener != null) {
                    listener.onADError(100167);
                }
            }

        } else {
            Logger2.info(TAG, "getAd, Tnx aar failed");
            if (listener != null) {
                listener.onADError(100162);
            }
        }

    }

    /**
     * Converts each Tanx ad to an AdData carrying its price info, title, description and creative
     * fields. At most one video ad is kept per batch, while all image ads of the supported types
     * are kept. The listener gets either the converted list or an error when nothing survives.
     */
    private void handleAdList(AdParams2 adConfig, List<ITanxFeedAd> adList) {
        if (adList.size() > 0) {
            Logger2.info(TAG, "tanx setAd size=" + adList.size());
            List<AdData> adDatas = new ArrayList<>();
            boolean isHasVideo = false;
            for (ITanxFeedAd tanxFeedAd : adList) {
                AdData ad = new AdData(context);
                ad.setPriceInfo(buildAdInfo(getEffectivePrice(tanxFeedAd), getModePrice(tanxFeedAd), getReportPrice(tanxFeedAd), getBidPrice2(tanxFeedAd), getDiscountPrice(tanxFeedAd)));
                ad.setMute(adConfig.isMute());
                ad.setAdParams(adConfig);

                // Reads the bid info without a null check; an exception here propagates to the
                // catch in onSuccess.
                CreativeItem creativeItem = tanxFeedAd.getBidInfo().getCreativeItem();
                ad.setTitle(TextUtils.isEmpty(creativeItem.getTitle()) ? "赞助商" : creativeItem.getTitle());
                ad.setDescription(creativeItem.getDescription());

                // skip ads whose title or description contains a configured filter word
                if (adConfig.getFilterWords() != null && adConfig.getFilterWords().length() > 0) {
                    // The filter words form a comma-separated list. The check runs before the ad
                    // type is examined, so a filtered video ad does not use up the single video
                    // slot.
                    String[] filters = adConfig.getFilterWords().split(",");
                    boolean isCon = false;
                    for (int i = 0; i < filters.length; i++) {
                        if ((ad.getTitle() != null && ad.getTitle().contains(filters[i])) || (ad.getDescription() != null && ad.getDescription().contains(filters[i]))) {
                            isCon = true;
                            break;
                        }
                    }
                    if (isCon) {
                        continue;
                    }
                }

                // The flag is set before the dimensions are parsed and cleared again on a parse
                // failure, so only a video with valid dimensions claims the slot.
                if (tanxFeedAd.getAdType() == 4 || tanxFeedAd.getAdType() == 6) {//视频广告
                    if (isHasVideo) {
                        continue;
                    }
                    isHasVideo = true;
                    ad.setAdType(15);
                    ad.setMaterialType(1);
                    ad.setImageMode(0);
                    ad.setButtonText("查看详情");
                    ad.setTanxAd(tanxFeedAd);

                    // Falls back to the fixed default icon when the creative has no small image.
                    if (TextUtils.isEmpty(creativeItem.getImgSm())) {
                        ad.setIconUrl(DEFAULT_ICON_URL);
                    } else {
                        ad.setIconUrl(creativeItem.getImgSm());
                    }
                    // A null or non-numeric dimension skips only this video ad, leaving room for
                    // a later video ad in the batch.
                    try {
                        ad.setVideoHeight(Integer.parseInt(creativeItem.getVideoHeight()));
                        ad.setVideoWidth(Integer.parseInt(creativeItem.getVideoWidth()));
                        ad.setVideoDuration(Integer.parseInt(creativeItem.getVideoDuration()));
                    } catch (NumberFormatException e) {
                        Logger2.warn(TAG, "tanx video size invalid");
                        isHasVideo = false;
                        continue;
                    }
                    Logger2.info(TAG, "tanx video width=" + creativeItem.getVideoWidth() + " height=" + creativeItem.getVideoHeight());

                    adDatas.add(ad);
                } else if (tanxFeedAd.getAdType() == 0 || tanxFeedAd.getAdType() == 5) {
                    // 拿到素材字段，渲染广告
                    ad.setButtonText("查看详情");
                    ad.setAdType(16);
                    ad.setMaterialType(0);
                    ad.setImageUrl(creativeItem.getImageUrl());
                    if (TextUtils.isEmpty(creativeItem.getImgSm())) {
                        ad.setIconUrl(DEFAULT_ICON_URL);
                    } else {
                        ad.setIconUrl(creativeItem.getImgSm());
                    }
                    ad.setImageMode(0);
                    ad.setTanxAd(tanxFeedAd);

                    // The ad is added before its dimensions are parsed, so a parse failure keeps
                    // it without dimensions.
                    adDatas.add(ad);
                    try {
                        ad.setImageHeight(Integer.parseInt(creativeItem.getImageHeight()));
                        ad.setImageWidth(Integer.parseInt(creativeItem.getImageWidth()));
                    } catch (NumberFormatException e) {
                        Logger2.warn(TAG, "tanx image size invalid");
                    }
                    Logger2.info(TAG, "tanx image width=" + creativeItem.getImageWidth() + " height=" + creativeItem.getImageHeight());
                } else {
                    Logger2.warn(TAG, "tanx no support ad");
                }
            }
            // Reached even when every ad was filtered out or unsupported, in which case the same
            // error is raised as for an empty response.
            if (adDatas.size() > 0) {
                Logger2.info(TAG, "tanx onADLoaded size=" + adDatas.size());
                if (listener != null) {
                    Logger2.info(TAG, "tanx load finish");
                    listener.onADLoaded(adDatas);
                }
            } else {
                Logger2.info(TAG, "tanx no ad");

                if (listener == null) {
                    return;
                }
                listener.onADError(100172);
            }
            return;
        }
        Logger2.info(TAG, "tanx adList no data");
        if (listener == null) {
            return;
        }
        listener.onADError(100172);
    }


    /**
     * The callback counts as a success whenever Tanx hands back a non-empty list.
     */
    private static void logBidResult(List<?> result) {
        try {
            boolean isSuccess = result != null && result.size() > 0;
            String status = isSuccess ? "tanx  biddingResult success" : "tanx  biddingResult fail";
            Logger2.info(TAG, status);
        } catch (Exception e) {
            //ignore
        }
    }



    /**
     * Maps the bid mode to a price: mode 0 gives -1, mode 1 the discounted price, mode 2 the fixed
     * price. Any other mode, or an exception such as a null adConfig, gives 0.
     */
    private int getModePrice(ITanxFeedAd tanxFeedAd) {
        try {
            if (adConfig.getBidMode() == 0) {
                return -1;
            } else if (adConfig.getBidMode() == 1) {
                return getDiscountPrice(tanxFeedAd);
            } else if (adConfig.getBidMode() == 2) {
                return adConfig.getFixedPrice();
            }
        } catch (Exception e) {
            //ignore
        }
        return 0;
    }

    private int getEffectivePrice(ITanxFeedAd tanxFeedAd) {
        if (tanxFeedAd != null) {
            try {
                // The bid is truncated to int before the comparison, so a bid of 0.6 becomes 0 and
                // is replaced by the default price.
                int effectPrice = (int) tanxFeedAd.getBidInfo().getBidPrice();
                return effectPrice < 1 ? adConfig.getDefaultPrice() : effectPrice;
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }
    //计算赢价
    private int getWinPrice(ITanxFeedAd tanxFeedAd) {
        // The effective price is scaled by the win ratio and truncated; with a ratio of 0.9 and an
        // effective price of 100 the result is 90.
        return (int) (PriceUtils.getWinRatio() * getEffectivePrice(tanxFeedAd));
    }

    private int getDiscountPrice(ITanxFeedAd tanxFeedAd) {
        try {
            // The price is reduced by the configured discount ratio and clamped at 0; an effective
            // price of 200 with a ratio of 0.25 gives 150, and any ratio above 1 gives 0.
            return Math.max((int) (getEffectivePrice(tanxFeedAd) * (1.0F - PriceUtils.getDiscountRatio(adConfig.getDiscountConfig()))), 0);
        } catch (Exception e) {
            //ignore
        }
        return 0;
    }

    /**
     * Differs from getModePrice only in mode 0, where the fixed price is returned instead of -1.
     */
    private int getReportPrice(ITanxFeedAd tanxFeedAd) {
        try {
            if (adConfig.getBidMode() == 0) {
                return adConfig.getFixedPrice();
            } else if (adConfig.getBidMode() == 1) {
                return getDiscountPrice(tanxFeedAd);
            } else if (adConfig.getBidMode() == 2) {
                return adConfig.getFixedPrice();
            }
        } catch (Exception e) {
            //ignore
        }
        return 0;
    }

    //判定是否是价格过低
    private boolean isPriceTooLow(ITanxFeedAd tanxFeedAd) {
        try {
            boolean flag = false;
            // Only bid mode 1 checks for a price that is too low; every other mode, or an
            // exception, returns false.
            if (adConfig.getBidMode() == 1) {
                int winPrice = getEffectivePrice(tanxFeedAd);
                if (winPrice < 1) {
                    flag = true;
                }
            }
            return flag;
        } catch (Exception e) {
            //ignore
        }
        return false;
    }

    // report a lost bid back to the Tanx SDK
    private void reportBidFail(ITanxFeedAd ad, int flag) {
        try {
            if (ad != null && requestLoader != null) {
                // Marks Tanx's own bidding info for this ad as lost, with the computed win price,
                // and sends it back as a one-element list. An ad without bidding info is not
                // reported.
                TanxBiddingInfo biddingInfo = ad.getBiddingInfo();
                if (biddingInfo != null) {
                    biddingInfo.setBidResult(false);
                    biddingInfo.setWinPrice(getWinPrice(ad));
                    ad.setBiddingResult(biddingInfo);
                    List<ITanxFeedAd> abandonList = new ArrayList<>();
                    abandonList.add(ad);
                    requestLoader.biddingResult(abandonList, list -> logBidResult(list));
                }
            }
        } catch (Throwable throwable) {
            //ignore
        }
    }
}
