package cn.evvitra.ad.inland.ad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomAdData;
import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.network.HttpCallBack;
import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads one banner from the in-house ad server: the bid first, then, once the bid has won, the
 * banner view built from its material. Clicks open the ad's deeplink or landing page; impressions
 * and clicks fire the ad's trackers.
 */
public class AdSourceLoader {
    private static final String TAG = "EvvitraAdSourceLoader";
    /**
     * System property naming the in-house ad server; a run points it at this machine.
     */
    public static final String AD_URL_PROPERTY = "evvitra.custom.ad.url";
    private static final String DEFAULT_AD_URL = "https://ad.bookapp.example/evvitra/v1/custom/ad";

    /**
     * The bid's details for the reports: its DSP, creative and whether it is a video.
     */
    public static final class AdSourceInfo {
        private String dspid;
        private String crid;
        private boolean ad_type;

        public void setDspid(String dspid) {
            this.dspid = dspid;
        }

        public void setCrid(String crid) {
            this.crid = crid;
        }

        public void setAd_type(boolean isVideo) {
            this.ad_type = isVideo;
        }

        @Override
        public String toString() {
            return "dspid=" + dspid + "&crid=" + crid + "&video=" + ad_type;
        }
    }

    private final Activity activity;
    private final EvvitraAdapterADConfig config;
    private final AdSourceInfo adSourceInfo = new AdSourceInfo();
    private EvvitraBiddingListener biddingListener;
    private EvvitraCustomAdData.SeatbidBean.BidBean parsedBid;
    private ImageView adView;
    private long renderSuccessTime;
    private boolean exposed = false;
    private boolean destroyed = false;

    public AdSourceLoader(Activity activity, EvvitraAdapterADConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public static void setParsedBid(AdSourceLoader loader, EvvitraCustomAdData.SeatbidBean.BidBean bid) {
        loader.parsedBid = bid;
    }

    public static EvvitraCustomAdData.SeatbidBean.BidBean getParsedBid(AdSourceLoader loader) {
        return loader.parsedBid;
    }

    public static AdSourceInfo getAdSourceInfo(AdSourceLoader loader) {
        return loader.adSourceInfo;
    }

    public static EvvitraBiddingListener getBiddingListener(AdSourceLoader loader) {
        return loader.destroyed ? null : loader.biddingListener;
    }

    public static void setRenderSuccessTime(AdSourceLoader loader, long time) {
        loader.renderSuccessTime = time;
    }

    public void setBiddingListener(EvvitraBiddingListener biddingListener) {
        this.biddingListener = biddingListener;
    }

    public void loadAd() {
        requestAd(config, new AdSourceLoaderCallback(this));
    }

    /**
     * Asks the in-house ad server for an ad for this config; the callback gets the parsed answer
     * (an EvvitraCustomParseAdData with a bid) or the error.
     */
    public static void requestAd(EvvitraAdapterADConfig config, final HttpCallBack callback) {
        try {
            JSONObject body = new JSONObject();
            body.put("requestId", config.getRequestId());
            body.put("slotId", config.getSlotId());
            body.put("placementId", config.getPlacementId());
            body.put("width", config.getWidth());
            body.put("height", config.getHeight());
            String url = System.getProperty(AD_URL_PROPERTY, DEFAULT_AD_URL);
            HttpRequestUtil.post(url, body.toString(), new HttpCallBack() {
                @Override
                public void onSuccess(Object object) {
                    EvvitraCustomParseAdData data = null;
                    try {
                        data = new EvvitraCustomParseAdData(new Gson().fromJson(String.valueOf(object), EvvitraCustomAdData.class));
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                    if (data == null || data.parseBid() == null) {
                        callback.onFail(new EvvitraAdBaseError(AdErrorCode.NO_FILL.getCode(), AdErrorCode.NO_FILL.getDesc()));
                        return;
                    }
                    callback.onSuccess(data);
                }

                @Override
                public void onFail(EvvitraAdBaseError error) {
                    callback.onFail(error);
                }
            });
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            callback.onFail(EvvitraAdBaseError.AD_DATA_PARSE_ERROR);
        }
    }

    /**
     * A won bid renders its banner; a lost one is only logged.
     */
    public void notifyWinPrice(boolean win) {
        LogEvvitra.e(TAG + " notifyWinPrice win=" + win);
        if (!win || destroyed) {
            return;
        }
        final RenderListener renderListener = new RenderCallbackAdapter(this);
        if (parsedBid == null || activity == null) {
            renderListener.onAdRenderFailure2(new AdError2(AdErrorCode.NOT_LOADED.getCode(), AdErrorCode.NOT_LOADED.getDesc()));
            return;
        }
        List<String> images = parsedBid.getImages();
        String imageUrl = images != null && !images.isEmpty() ? images.get(0) : parsedBid.getBrand_logo();
        adView = new ImageView(activity);
        adView.setScaleType(ImageView.ScaleType.FIT_XY);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.setAdjustViewBounds(true);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBannerClick();
            }
        });
        HttpRequestUtil.downloadBitmap(adView, imageUrl, new ImageCallback() {
            @Override
            public void onSuccess(EvvitraImageSuccessData imageSuccessData) {
                if (destroyed) {
                    return;
                }
                renderListener.onAdRenderSuccess(adView);
                adView.post(new Runnable() {
                    @Override
                    public void run() {
                        onBannerExposure();
                    }
                });
            }

            @Override
            public void onFail(EvvitraAdBaseError error) {
                renderListener.onAdRenderFailure2(new AdError2(error.getErrorCode(), error.getErrorMessage()));
            }
        });
    }

    private void onBannerExposure() {
        if (exposed || destroyed || adView == null || !adView.isShown()) {
            return;
        }
        exposed = true;
        AdTrackingUtil.fire(parsedBid.getImp_trackers());
        if (biddingListener != null) {
            biddingListener.onAdExposure();
        }
    }

    private void onBannerClick() {
        if (destroyed || parsedBid == null) {
            return;
        }
        AdTrackingUtil.fire(parsedBid.getClk_trackers());
        String target = !TextUtils.isEmpty(parsedBid.getDeeplink()) ? parsedBid.getDeeplink() : parsedBid.getLanding();
        if (!TextUtils.isEmpty(target)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }
        if (biddingListener != null) {
            biddingListener.onAdClick();
        }
    }

    public long getRenderSuccessTime() {
        return renderSuccessTime;
    }

    public void destroy() {
        destroyed = true;
        if (adView != null) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView = null;
        }
        biddingListener = null;
    }
}
