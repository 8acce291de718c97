package cn.evvitra.ad.inland.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfig;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds one placement's sources for a load: the bidding sources, requested all at once, and the
 * waterfall sources, requested in order of price. It keeps the load's deadline, picks the final
 * source from the two stages' results, and reports the load's end once.
 */
public abstract class BaseLoadAdSourceManager {
    private static final String TAG = "EvvitraLoadAdSourceManager";
    private static final long DEFAULT_TIMEOUT = 5000L;

    public Context context;
    public Activity activity;
    public AdSourceListener adSourceListener;
    public EvvitraServiceConfig.DataBean.AdBean.PlacementBean placementBean;
    public EvvitraSlotConfig slotConfig;

    public BidAdSource bidAdSource;
    public AdResponse waterfallAdSource;
    public BaseAdSource evvitraFinalAdSource;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean loadFinished = false;
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogEvvitra.e(TAG + " load timeout");
            if (bidAdSource != null && bidAdSource.isLoading()) {
                bidAdSource.setTimeOut();
            }
            if (waterfallAdSource != null && waterfallAdSource.isLoading()) {
                waterfallAdSource.setTimeOut();
            }
        }
    };

    public BaseLoadAdSourceManager(Activity activity, AdSourceListener adSourceListener, EvvitraServiceConfig.DataBean.AdBean.PlacementBean placementBean) {
        this((Context) activity, adSourceListener, placementBean);
    }

    public BaseLoadAdSourceManager(Context context, AdSourceListener adSourceListener, EvvitraServiceConfig.DataBean.AdBean.PlacementBean placementBean) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.adSourceListener = adSourceListener;
        this.placementBean = placementBean;
    }

    public void setSlotConfig(EvvitraSlotConfig slotConfig) {
        this.slotConfig = slotConfig;
    }

    /**
     * Drops the last load's sources, builds new ones from the placement and starts the deadline.
     */
    public void prepareLoad() {
        release();
        loadFinished = false;
        ArrayList<AdSourceData> bidList = new ArrayList<>();
        ArrayList<AdSourceData> waterfallList = new ArrayList<>();
        List<EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean> sources =
                placementBean == null ? null : placementBean.getSources();
        if (sources != null) {
            for (EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean sourcesBean : sources) {
                AdSourceData sourceData = createSourceData(sourcesBean);
                if (sourceData == null) {
                    continue;
                }
                if (sourcesBean.isBidding()) {
                    bidList.add(sourceData);
                } else {
                    waterfallList.add(sourceData);
                }
            }
        }
        Collections.sort(waterfallList, new Comparator<AdSourceData>() {
            @Override
            public int compare(AdSourceData a, AdSourceData b) {
                return Double.compare(b.getPrice(), a.getPrice());
            }
        });
        LogEvvitra.e(TAG + " prepareLoad bid=" + bidList.size() + " waterfall=" + waterfallList.size());
        bidAdSource = bidList.isEmpty() ? null : new BidAdSource(context, activity, bidList);
        waterfallAdSource = waterfallList.isEmpty() ? null : new AdResponse(context, activity, waterfallList);
        handler.postDelayed(timeoutRunnable, getTimeout());
    }

    private AdSourceData createSourceData(EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean sourcesBean) {
        if (sourcesBean == null || TextUtils.isEmpty(sourcesBean.getAdapterClass())) {
            return null;
        }
        try {
            Object adapter = Class.forName(sourcesBean.getAdapterClass()).newInstance();
            if (!(adapter instanceof BaseAdAdapter)) {
                LogEvvitra.e(TAG + " not an adapter: " + sourcesBean.getAdapterClass());
                return null;
            }
            String slotId = placementBean.getSlotId();
            int width = slotConfig == null ? 0 : slotConfig.getWidth();
            int height = slotConfig == null ? 0 : slotConfig.getHeight();
            int imageScale = slotConfig == null ? 1 : slotConfig.getImageScale();
            EvvitraAdapterADConfig adConfig = new EvvitraAdapterADConfig(slotId, sourcesBean.getPlacementId(),
                    sourcesBean.getPlatformName(), width, height, imageScale, getTimeout() / 1000f, sourcesBean.isBidding());
            EvvitraAdapterInitConfig initConfig = new EvvitraAdapterInitConfig(sourcesBean.getPlatformName(),
                    sourcesBean.getAppId(), sourcesBean.getAppKey());
            return new AdSourceData(sourcesBean, (BaseAdAdapter) adapter, adConfig, initConfig);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return null;
    }

    public long getTimeout() {
        if (placementBean != null && placementBean.getTimeout() > 0) {
            return placementBean.getTimeout();
        }
        if (slotConfig != null && slotConfig.getTolerateTime() > 0) {
            return (long) (slotConfig.getTolerateTime() * 1000);
        }
        return DEFAULT_TIMEOUT;
    }

    /**
     * True when a waterfall source may still beat the bid: one is configured above its price.
     */
    public boolean shouldLoadWaterfall(double bidPrice) {
        if (waterfallAdSource == null || waterfallAdSource.adSourceList == null) {
            return false;
        }
        for (AdSourceData sourceData : waterfallAdSource.adSourceList) {
            if (sourceData != null && sourceData.getPrice() > bidPrice) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the filled source with the higher price of the two stages.
     */
    private BaseAdSource selectFinalAdSource() {
        BaseAdSource best = null;
        double bestPrice = -1;
        BaseAdSource[] stages = new BaseAdSource[]{bidAdSource, waterfallAdSource};
        for (BaseAdSource stage : stages) {
            if (stage != null && stage.getEndAdSourceData() != null && stage.getEndAdSourceData().getPrice() > bestPrice) {
                best = stage;
                bestPrice = stage.getEndAdSourceData().getPrice();
            }
        }
        return best;
    }

    private synchronized boolean markFinished() {
        if (loadFinished) {
            return false;
        }
        loadFinished = true;
        handler.removeCallbacks(timeoutRunnable);
        return true;
    }

    private double finishWithFinalSource() {
        evvitraFinalAdSource = selectFinalAdSource();
        if (evvitraFinalAdSource == null) {
            if (adSourceListener != null) {
                adSourceListener.onNoAdSource();
            }
            return -1;
        }
        double price = evvitraFinalAdSource.getEndAdSourceData().getPrice();
        if (adSourceListener != null) {
            adSourceListener.onFinalAdSource(evvitraFinalAdSource, price);
        }
        return price;
    }

    private static EvvitraAdError notFillError() {
        return new EvvitraAdError(EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorCode(), EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorMessage(), "", "");
    }

    public void notifyLoadSuccess(AdLoadRequest request) {
        if (!markFinished()) {
            return;
        }
        double price = finishWithFinalSource();
        LogEvvitra.e(TAG + " notifyLoadSuccess price=" + price);
        if (request == null) {
            return;
        }
        if (price < 0) {
            request.onAdLoadFailure(notFillError());
        } else {
            request.onAdLoadSuccess(price);
        }
    }

    /**
     * A stage failed; a source filled by the other stage still wins.
     */
    public void notifyLoadFailure(AdLoadRequest request, EvvitraAdError error) {
        if (selectFinalAdSource() != null) {
            notifyLoadSuccess(request);
            return;
        }
        if (!markFinished()) {
            return;
        }
        finishWithFinalSource();
        LogEvvitra.e(TAG + " notifyLoadFailure " + error);
        if (request != null) {
            request.onAdLoadFailure(error == null ? notFillError() : error);
        }
    }

    public void notifyBannerSuccess(AdLoadRequest request) {
        notifyLoadSuccess(request);
    }

    public void notifyBannerFailure(AdLoadRequest request, EvvitraAdError error) {
        notifyLoadFailure(request, error);
    }

    /**
     * The interstitial bid stage ends without the waterfall; a filled bid still wins.
     */
    public void notifyInterstitialFailure(AdLoadRequest request) {
        notifyLoadFailure(request, null);
    }

    public void failInterstitial(AdLoadRequest request, EvvitraAdError error) {
        notifyLoadFailure(request, error);
    }

    public void notifyNativeLoadComplete(AdLoadRequest request) {
        notifyLoadSuccess(request);
    }

    public void handleNativeFailure(AdLoadRequest request, EvvitraAdError error) {
        notifyLoadFailure(request, error);
    }

    public void notifyRewardVideoSuccess(RewardAdLoadRequest request) {
        if (!markFinished()) {
            return;
        }
        double price = finishWithFinalSource();
        if (request == null) {
            return;
        }
        if (price < 0) {
            request.onAdLoadFailure(notFillError());
        } else {
            request.onAdLoadSuccess(price);
        }
    }

    public void notifyRewardVideoFailure(RewardAdLoadRequest request, EvvitraAdError error) {
        if (selectFinalAdSource() != null) {
            notifyRewardVideoSuccess(request);
            return;
        }
        if (!markFinished()) {
            return;
        }
        finishWithFinalSource();
        if (request != null) {
            request.onAdLoadFailure(error == null ? notFillError() : error);
        }
    }

    /**
     * Releases both stages' sources and stops the deadline.
     */
    public void release() {
        handler.removeCallbacks(timeoutRunnable);
        if (bidAdSource != null) {
            bidAdSource.destroy();
            bidAdSource = null;
        }
        if (waterfallAdSource != null) {
            waterfallAdSource.destroy();
            waterfallAdSource = null;
        }
        evvitraFinalAdSource = null;
    }
}
