/*
 * Walks an ordered list of ad sources one at a time for banner, interstitial, reward video,
 * splash, feed and native formats, and keeps as the winner the source whose g() value is highest.
 * Each load overload that takes a SignModelDelegate stores it in listener, resets currentIndex to
 * 0 and calls the one-argument load. That load takes the source at currentIndex, calls its
 * adapter's initialize, submits a request event and starts the format's load with a listener
 * object built around this instance. Static helpers advance currentIndex and re-enter the
 * one-argument loads. hasUnfinishedAdapter, checkAdapterNotFinished and handleAdapterFailure
 * detect the last source, and the notify*WinPrice and show* methods act only on the stored winner,
 * endAdSourceData.
 */
package cn.evvitra.ad.inland.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfig;
import cn.evvitra.ad.inland.base.util.event.EvvitraADEventManager;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import java.util.ArrayList;

/**
 * description：按顺序依次请求广告源，并记录价格最高的广告源
 */
public final class AdResponse extends BaseAdSource {

    /**
     * 基础日志tag
     */
    public final String tag = AdResponse.class.getName();

    /**
     * 当前竞价下标
     */
    public int currentIndex = 0;

    /**
     * 最高价是否是第一个广告源
     */
    public boolean isFirst = false;

    /**
     * 构造函数
     *
     * @param activity                  页面上下文
     * @param context                   广告上下文
     * @param baseAdSourceDataList      广告源代理商对象集合
     */
    public AdResponse(Context context,
                      Activity activity,
                      ArrayList<AdSourceData> baseAdSourceDataList) {
        // All three arguments go straight to BaseAdSource; currentIndex starts at 0 and isFirst at
        // false from their field initializers, so a new instance points at the first source.
        super(context, activity, baseAdSourceDataList);
    }

    /**
     * Static accessor for the per-instance tag, which holds the fully qualified class name and
     * prefixes every log line written here.
     */
    public static String getTag(AdResponse adResponse) {
        return adResponse.tag;
    }

    /**
     * The static forwarders call the single-argument loads, which keep currentIndex as it is. Only
     * the overloads taking a SignModelDelegate reset it to 0. Calling one after
     * incrementIndex therefore requests the next source.
     */
    public static void loadBanner(AdResponse adResponse, AdLoadCallback adBannerListener) {
        adResponse.loadBanner(adBannerListener);
    }

    public static void loadRewardVideo(AdResponse adResponse, RewardVideoLoadCallback adLoadCallback) {
        adResponse.loadRewardVideo(adLoadCallback);
    }

    public static void loadInterstitial(AdResponse adResponse, AdLoadCallback adInterstitialLoadListener) {
        adResponse.loadInterstitial(adInterstitialLoadListener);
    }

    /**
     * 当前下标加一，指向下一个广告源
     */
    public static void incrementIndex(AdResponse adResponse) {
        // No bounds check is made here. An index past the end is tolerated because
        // getCurrentSource returns null for it. For example, with 3 sources and currentIndex 2,
        // one more increment gives 3, and the next one-argument load returns without requesting
        // anything.
        adResponse.currentIndex++;
    }

    public static void loadSplash(AdResponse adResponse, AdLoadCallback adLoadCallback) {
        adResponse.loadSplash(adLoadCallback);
    }

    public static void loadNativeAd(AdResponse adResponse) {
        adResponse.loadNativeAd();
    }

    public static void loadFeed(AdResponse adResponse, AdLoadCallback adLoadCallback) {
        adResponse.loadFeed(adLoadCallback);
    }


    /**
     * 获取当前下标的广告源
     *
     * @return AdSourceData 当前下标对象
     */
    public final AdSourceData getCurrentSource() {
        // The lookup is wrapped in a catch-all, so callers only ever see a source or null, never
        // an exception.
        try {
            LogEvvitra.e(tag + " getCurrentSource sdkCurrent=" + currentIndex
                    + " baseAdSourceDataList.size()="
                    + this.adSourceList.size());

            // currentIndex + 1 > size is the same test as currentIndex >= size. With 2 sources,
            // index 1 gives 2 > 2, which is false, so the second source is returned. Index 2 gives
            // 3 > 2, which returns null instead of letting get throw. An empty list returns null
            // at index 0.
            if (this.currentIndex + 1 > this.adSourceList.size()) {
                return null;
            }

            return this.adSourceList.get(this.currentIndex);

        } catch (Throwable throwable) {
            // A null adSourceList or a negative index throws inside the try, is reported here and
            // falls through to return null. The load methods treat that the same as running past
            // the last source.
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        return null;
    }

    /**
     * 检测代理商是否竞价是否完成
     *
     * @return true表示还有没完成的竞价
     */
    public final synchronized boolean hasUnfinishedAdapter() {
        // Returns false only when the list is non-empty and currentIndex is exactly its last
        // index, and in that case it also calls setLoadAllFinished. Example with 3 sources: index
        // 0 or 1 gives true, index 2 gives false, and index 3 gives true again because only
        // equality with the last index is tested. The method is synchronized, so two source
        // callbacks cannot run this test at the same time.
        try {
            LogEvvitra.e(tag + " (null!=baseAdSourceDataList)="
                    + (this.adSourceList != null));
            // A null or empty list skips the last-index test entirely and ends at the final return
            // true.
            if (this.adSourceList != null && this.adSourceList.size() > 0) {
                LogEvvitra.e(tag + " isNotFinishedAdapter sdkCurrent="
                        + this.currentIndex + " isNotFinishedAdapter.size="
                        + this.adSourceList.size());

                // 判断最后一个下标
                if (this.currentIndex + 1 == this.adSourceList.size()) {
                    //是最后一个需要标记
                    setLoadAllFinished();
                    // setLoadAllFinished has already run at this point. Calling this method again
                    // while still on the last index calls it once more, because nothing here
                    // records that it was already called.
                    LogEvvitra.e(tag + "isNotFinishedAdapter is  last");
                    return false;
                }

            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        // The method ends here, returning true, for a null or empty list, any index other than the
        // last one, and any thrown exception.
        return true;
    }


    /**
     * 检测代理商是否竞价是否完成
     *
     * @return true表示还有没完成的竞价
     */
    public static boolean checkAdapterNotFinished(AdResponse adResponse) {
        // Uses the same last-index test as handleAdapterFailure but reports with
        // checkLoadResultCallback(false, true), while the failure path passes (false, false). The
        // second argument is therefore the only thing that tells the two entry points apart at
        // that call.
        try {
            if (adResponse.hasUnfinishedAdapter()) {
                LogEvvitra.e(adResponse.tag + " checkAdapterIsNotFinished not load all");
                return true;
            } else {
                // 所有竞价都完成了
                LogEvvitra.e(adResponse.tag + " checkAdapterIsNotFinished load all "
                        + " isTimeOut=" + adResponse.isTimeOut2());
                // Runs only once the last source is reached, so the result callback is checked a
                // single time for each pass through the list that stops on its final index.
                adResponse.checkLoadResultCallback(false,true);
                return false;
            }

        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        // An exception ends here with false, the same value as the all-done branch, even though
        // checkLoadResultCallback may not have run.
        return false;
    }


    /**
     * 检测代理商是否竞价是否完成
     *
     * @return true表示还有没完成的竞价
     */
    public final boolean handleAdapterFailure(AdSourceData failAdSourceData, int code, String desc) {
        // The failed source is stored before the last-index test, so it is recorded even when more
        // sources remain. This method does not advance currentIndex. Moving on to the next source
        // needs incrementIndex followed by a one-argument load.
        try {
            //保存竞价失败的广告源
            setFailAdSourceData(failAdSourceData);

            if (hasUnfinishedAdapter()) {
                LogEvvitra.e(tag + " "
                        + "checkFailAdapterIsFinished  not load all code="
                        + code + "  desc=" + desc);
                return true;
            } else {
                // 所有竞价都完成了
                LogEvvitra.e(tag + " checkFailAdapterIsFinished  load all code="
                        + code + "  desc=" + desc);
                LogEvvitra.e(tag + " checkFailAdapterIsFinished  load all isTimeOut="
                        + isTimeOut2());
                // Unlike checkAdapterNotFinished, this passes false as the second argument, so the
                // callback can tell that the pass ended on a failure.
                checkLoadResultCallback(false,false);
                return false;
            }

        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        return false;
    }

    /**
     * 设置最高价的代理商
     */
    public final void setMaxPriceAdAdapter(AdSourceData currentAdSourceDatas) {
        // A null argument is ignored, which leaves the current winner and isFirst unchanged.
        try {
            if (null == currentAdSourceDatas) {
                return;
            }

            LogEvvitra.e(tag + " setMaxPriceAdAdapter (null == endBaseAdSourceData)="
                    + (null == this.endAdSourceData));
            // The first non-null source offered becomes the winner whatever its g() value is.
            // Example: g() values 5, 5 and 8 offered in turn give winner 5 with isFirst true, then
            // no change on the tie, then winner 8 with isFirst false.
            if (null == this.endAdSourceData) {
                this.endAdSourceData = currentAdSourceDatas;
                //是第一个
                this.isFirst = true;
            } else {
                // Only a strictly greater g() replaces the winner, so on a tie the source offered
                // earlier keeps the win.
                LogEvvitra.e(tag
                        + " setMaxPriceAdAdapter exchange endBaseAdSourceData.getPrice()="
                        + this.endAdSourceData.g()
                        + " currentProxy.getPrice()="
                        + currentAdSourceDatas.g());
                //不是第一个
                if (currentAdSourceDatas.g() > this.endAdSourceData.g()) {
                    LogEvvitra.e(tag + " setMaxPriceAdAdapter exchange");
                    this.endAdSourceData = currentAdSourceDatas;
                    // isFirst turns false only when a later source replaces the winner. The
                    // notify*WinPrice methods pass this flag to the winning adapter.
                    this.isFirst = false;
                }
            }

        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /*********************************************Banner相关方法开始*********************************************/

    /**
     * 加载banner广告，内部进行中间层处理
     *
     * @param adBannerListener 请求监听器adLoadCallback
     * @param delegate         回调代理
     */
    public final void loadBanner(AdLoadCallback adBannerListener, SignModelDelegate delegate) {
        // The delegate is stored and the index is reset before the one-argument load, which reads
        // currentIndex straight away. This is the overload that starts a fresh pass from the first
        // source.
        this.listener = delegate;
        this.currentIndex = 0;
        loadBanner(adBannerListener);
    }


    /**
     * 加载banner广告，内部进行中间层处理
     *
     * @param adBannerListener 请求监听器adLoadCallback
     */
    public final void loadBanner(AdLoadCallback adBannerListener) {
        //找到当前广告源
        AdSourceData currentProxy = getCurrentSource();

        // A null here means the index is past the end or the lookup failed. The method returns
        // silently and sends nothing to adBannerListener.
        if (currentProxy == null) {
            //所有的都请求完成  没有广告
            return;
        }
        try {
            //日志标记 防止自己找多个广告源平台日志
            String logTag = "loadBanner plat=" + currentProxy.f();
            //每个源广告对象
            BaseAdAdapter adAdapter = currentProxy.b();
            // A source without an adapter or without a SourcesBean also returns silently.
            // currentIndex is not advanced, so nothing here moves on to the next source.
            if (null == adAdapter) {
                return;
            }

            //广告源配置
            EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean sourcesBean = currentProxy.i();
            if (null == sourcesBean) {
                return;
            }

            //请求配置
            EvvitraAdapterADConfig adConfig = currentProxy.j();
            EvvitraAdapterInitConfig initConfig = currentProxy.k();
            // j() supplies the request config and k() the init config. Each is read once and
            // passed both to the adapter and to the event manager.
            LogEvvitra.e(tag + " " + logTag + " " + currentProxy);
            //init
            adAdapter.initialize(EvvitraSDkManager.getInstance().getApplication(),
                    initConfig,
                    new BiddingAdapterInitCallback(this, logTag, adAdapter));

            // initialize has just been called with BiddingAdapterInitCallback, and loadBannerAD
            // follows right away without waiting for that callback. submitReq is sent once for
            // each source actually attempted, between the two calls.
            EvvitraADEventManager.submitReq(adConfig);

            // 广告请求
            adAdapter.loadBannerAD(activity, adConfig,
                    new BiddingAdListener(this, logTag, sourcesBean, currentProxy, adConfig, adBannerListener));
        } catch (Throwable throwable) {
            // A throw from initialize or loadBannerAD is only reported. It does not go through
            // handleAdapterFailure, so the pass does not move to another source from here.
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }


    /**
     * 通知banner获奖
     */
    @Override
    public final void notifyBannerWinPrice() {
        // Does nothing when no source has been stored as the winner. Otherwise submitBidSuccess
        // receives the winner's j(), g() and m() before the adapter is told it won.
        try {
            LogEvvitra.e(this.tag + " notifyBannerWinPrice (null != endBaseAdSourceData)="
                    + (null != this.endAdSourceData));
            if (null != this.endAdSourceData) {

                //每个源广告对象
                BaseAdAdapter currentProxyAdAdapter = this.endAdSourceData.b();
                if (null != currentProxyAdAdapter) {
                    LogEvvitra.e(tag + " notifyBannerWinPrice AdAdapter");

                    //上报竞价成功结果
                    EvvitraADEventManager.submitBidSuccess(this.endAdSourceData.j(),
                            this.endAdSourceData.g(), this.endAdSourceData.m());


                    // isFirst is true when the winner is the first source that reached
                    // setMaxPriceAdAdapter and was never replaced by a higher g().
                    currentProxyAdAdapter.notifyBannerWinPrice(this.isFirst);
                }
            }


        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }


    /*********************************************Banner相关方法结束*********************************************/


    /*********************************************插屏相关的开始*********************************************/

    /**
     * 加载插屏广告 内部进行中间层处理
     *
     * @param adInterstitialLoadListener 请求监听器 adLoadCallback
     * @param delegate                   回调代理
     */
    public final void loadInterstitial(AdLoadCallback adInterstitialLoadListener, SignModelDelegate delegate) {
        // Resetting currentIndex to 0 means a reused instance starts again from the first source,
        // even after an earlier pass stopped partway through the list.
        this.currentIndex = 0;
        this.listener = delegate;
        loadInterstitial(adInterstitialLoadListener);
    }


    /**
     * 加载插屏广告，内部进行中间层处理
     *
     * @param adInterstitialLoadListener 请求监听器 adLoadCallback
     */
    public final void loadInterstitial(AdLoadCallback adInterstitialLoadListener) {
        //找到当前广告源
        AdSourceData currentProxy = getCurrentSource();
        // Same silent returns as loadBanner for a missing source, adapter or SourcesBean.
        if (currentProxy == null) {
            //所有的都请求完成  没有广告
            return;
        }
        try {
            //日志标记 防止自己找多个广告源平台日志
            String logTag = "getInterstitialAdData plat=" + currentProxy.f();
            //每个源广告对象
            BaseAdAdapter adAdapter = currentProxy.b();
            if (null == adAdapter) {
                return;
            }
            //广告源配置
            EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean sourcesBean = currentProxy.i();
            if (null == sourcesBean) {
                return;
            }
            //请求配置
            EvvitraAdapterADConfig adConfig = currentProxy.j();
            EvvitraAdapterInitConfig initConfig = currentProxy.k();
            LogEvvitra.e(tag + " " + logTag + " " + currentProxy);
            //初始化sdk
            adAdapter.initialize(EvvitraSDkManager.getInstance().getApplication(),
                    initConfig,
                    new AdapterInitCallback2(this, logTag, adAdapter));

            // The interstitial path pairs AdapterInitCallback2 with BiddingAdListener2 and loads
            // with the activity field, following the same initialize, submitReq and load order as
            // banner.
            EvvitraADEventManager.submitReq(adConfig);
            // 广告请求
            adAdapter.loadInterstitialAD(activity, adConfig,
                    new BiddingAdListener2(this, logTag, sourcesBean, currentProxy, adConfig, adInterstitialLoadListener));
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 通知插屏获奖
     */
    @Override
    public final void notifyInterstitialWinPrice() {
        // This log line sits outside the try, unlike the other notify methods, so a throw from it
        // is not caught here.
        LogEvvitra.e(this.tag + " notifyInterstitialWinPrice (null != endBaseAdSourceData)=" + (null != this.endAdSourceData));
        // Same order as notifyBannerWinPrice: bid success is reported first, then the adapter is
        // notified with isFirst.
        try {
            if (null != this.endAdSourceData) {

                //每个源广告对象
                BaseAdAdapter adAdapter = this.endAdSourceData.b();
                if (null != adAdapter) {
                    LogEvvitra.e(tag + " notifyInterstitialWinPrice AdAdapter");
                    //上报竞价成功结果
                    EvvitraADEventManager.submitBidSuccess(this.endAdSourceData.j(),
                            this.endAdSourceData.g(), this.endAdSourceData.m());
                    adAdapter.notifyInterstitialWinPrice(this.isFirst);
                }

            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 展示插屏
     *
     * @param activity 上下文
     */
    @Override
    public final void showInterstitial(Activity activity) {
        // Shows whatever source endAdSourceData currently holds and does not check whether
        // notifyInterstitialWinPrice ran. With no winner or no adapter it does nothing and reports
        // no event.
        try {
            LogEvvitra.e(tag + " showInterstitial ");
            //每个源广告对象
            if (this.endAdSourceData != null && this.endAdSourceData.b() != null) {
                LogEvvitra.e(tag + " showInterstitial AdAdapter");
                EvvitraADEventManager.submitTrigger(this.endAdSourceData.j());
                // submitTrigger is sent just before the show call, and the activity passed in here
                // is used rather than the one held from construction.
                this.endAdSourceData.b().showInterstitialAD(activity);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
    /*********************************************插屏相关的结束*********************************************/


    /*********************************************激励视频相关的开始*********************************************/

    /**
     * 加载激励视频广告，内部进行中间层处理
     *
     * @param adLoadCallback 请求监听器 loadCallback
     * @param delegate       回调代理
     */
    public final void loadRewardVideo(RewardVideoLoadCallback adLoadCallback, SignModelDelegate delegate) {
        // Stores the delegate and restarts the reward-video pass at index 0 before loading.
        this.listener = delegate;
        this.currentIndex = 0;
        loadRewardVideo(adLoadCallback);
    }


    /**
     * 加载激励视频广告，内部进行中间层处理
     *
     * @param adInterstitialLoadListener 请求监听器 adLoadCallback
     */
    public final void loadRewardVideo(RewardVideoLoadCallback adInterstitialLoadListener) {
        //找到当前广告源
        AdSourceData currentProxy = getCurrentSource();
        // A null source ends the request quietly, and adLoadCallback is not told.
        if (currentProxy == null) {
            //所有的都请求完成  没有广告
            return;
        }
        try {
            //日志标记 防止自己找多个广告源平台日志
            String logTag = "getRewardVideoPositionAdData plat=" + currentProxy.f();

            //每个源广告对象
            BaseAdAdapter adAdapter = currentProxy.b();
            if (null == adAdapter) {
                return;
            }

            //广告源配置
            EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean sourcesBean = currentProxy.i();
            if (null == sourcesBean) {
                return;
            }

            //请求配置
            EvvitraAdapterADConfig adConfig = currentProxy.j();
            EvvitraAdapterInitConfig initConfig = currentProxy.k();
            LogEvvitra.e(tag + " " + logTag + " " + currentProxy);

            //初始化sdk
            adAdapter.initialize(EvvitraSDkManager.getInstance().getApplication(),
                    initConfig,
                    new AdapterInitCallback(this, logTag, adAdapter));

            // Reward video loads with context rather than activity. It uses AdapterInitCallback
            // and BiddingRewardVideoAdListener, and the listener receives the
            // RewardVideoLoadCallback.
            EvvitraADEventManager.submitReq(adConfig);
            // 广告请求
            adAdapter.loadRewardVideoAD(context, adConfig,
                    new BiddingRewardVideoAdListener(this, logTag, sourcesBean, currentProxy, adConfig, adInterstitialLoadListener));
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 通知RewardVideo获奖
     */
    @Override
    public final void notifyRewardVideoWinPrice() {
        // Same reporting order as notifyBannerWinPrice.
        try {
            // The null check on endAdSourceData guards both the bid report and the adapter
            // notification, so neither is sent when no source has won.
            LogEvvitra.e(this.tag + " notifyRewardVideoWinPrice (null != endBaseAdSourceData)=" + (null != this.endAdSourceData));
            if (null != this.endAdSourceData) {


                //每个源广告对象
                BaseAdAdapter adAdapter = this.endAdSourceData.b();
                if (null != adAdapter) {
                    LogEvvitra.e(tag + " notifyRewardVideoWinPrice AdAdapter");
                    //上报竞价成功结果
                    EvvitraADEventManager.submitBidSuccess(this.endAdSourceData.j(),
                            this.endAdSourceData.g(), this.endAdSourceData.m());
                    // The adapter learns through isFirst whether it was the first source offered
                    // and never outbid.
                    adAdapter.notifyRewardVideoWinPrice(this.isFirst);
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 展示激励视频
     *
     * @param activity 上下文
     */
    @Override
    public final void showRewardVideo(Activity activity) {
        // The show is skipped, with no trigger event, when there is no winner or the winner has no
        // adapter.
        try {
            LogEvvitra.e(tag + " showRewardVideo");
            //每个源广告对象
            if (this.endAdSourceData != null && this.endAdSourceData.b() != null) {
                LogEvvitra.e(tag + " showRewardVideo Adapter");
                EvvitraADEventManager.submitTrigger(this.endAdSourceData.j());
                // submitTrigger has already been sent by this point, so a throw from
                // showRewardVideoAD still leaves the trigger event recorded.
                this.endAdSourceData.b().showRewardVideoAD(activity);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
    /*********************************************激励视频相关的结束*********************************************/


    /*********************************************开屏视频相关的开始*********************************************/

    /**
     * 加载开屏广告，内部进行中间层处理
     *
     * @param adLoadListener 请求监听器 adLoadCallback
     * @param delegate       回调代理
     */

    public final void loadSplash(AdLoadCallback adLoadListener, SignModelDelegate delegate) {
        // Stores the delegate and resets the index to 0, then loads the splash from the first
        // source.
        this.listener = delegate;
        this.currentIndex = 0;
        loadSplash(adLoadListener);
    }

    /**
     * 加载开屏广告，内部进行中间层处理
     *
     * @param adLoadCallback 请求监听器 adLoadCallback
     */
    public final void loadSplash(AdLoadCallback adLoadCallback) {
        //找到当前广告源
        AdSourceData currentProxys = getCurrentSource();
        // Returns silently once the index is past the last source.
        if (currentProxys == null) {
            //所有的都请求完成  没有广告
            return;
        }
        try {
            String logTag = "loadSplash plat=" + currentProxys.f();
            //每个源广告对象
            BaseAdAdapter currentProxyAdAdapter = currentProxys.b();
            if (currentProxyAdAdapter == null) {
                return;
            }


            //广告源配置
            EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean sourcesBean = currentProxys.i();
            if (null == sourcesBean) {
                return;
            }

            //请求配置
            EvvitraAdapterADConfig adConfig = currentProxys.j();
            EvvitraAdapterInitConfig initConfig = currentProxys.k();
            LogEvvitra.e(tag + " " + logTag + " " + currentProxys);
            //初始化sdk
            currentProxyAdAdapter.initialize(EvvitraSDkManager.getInstance().getApplication(),
                    initConfig,
                    new AdapterInitCallback3(this,
                            logTag,
                            currentProxyAdAdapter));

            // Splash loads with context, pairs AdapterInitCallback3 with
            // SkippableBiddingAdListener, and keeps the same initialize, submitReq and load order.
            EvvitraADEventManager.submitReq(adConfig);
            // 广告请求
            currentProxyAdAdapter.loadSplashAD(context, adConfig,
                    new SkippableBiddingAdListener(this, logTag, sourcesBean, currentProxys, adConfig, adLoadCallback));
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }


    /**
     * 通知splash获奖
     */
    @Override
    public final void notifySplashWinPrice() {
        // Same reporting order as notifyBannerWinPrice.
        try {
            // The bid is reported and the adapter notified only for the stored winner, and only
            // when it has an adapter.
            LogEvvitra.e(tag + " notifySplashWinPrice (null != endBaseAdSourceData)=" + (null != this.endAdSourceData));
            if (null != this.endAdSourceData) {

                //每个源广告对象
                BaseAdAdapter currentProxyAdAdapter = this.endAdSourceData.b();
                if (null != currentProxyAdAdapter) {
                    LogEvvitra.e(tag + " notifySplashWinPrice AdAdapter");
                    //上报竞价成功结果
                    EvvitraADEventManager.submitBidSuccess(this.endAdSourceData.j(),
                            this.endAdSourceData.g(), this.endAdSourceData.m());
                    currentProxyAdAdapter.notifySplashWinPrice(this.isFirst);
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 展示开屏广告
     *
     * @param adContainer 广告容器
     */
    @Override
    public final void showSplash(ViewGroup adContainer) {
        // Renders the winning splash into the given container after sending a trigger event. It
        // does nothing when there is no winner.
        try {
            LogEvvitra.e(tag + " showSplash");
            //每个源广告对象
            if (this.endAdSourceData != null && this.endAdSourceData.b() != null) {
                LogEvvitra.e(tag + " showSplash Adapter");
                EvvitraADEventManager.submitTrigger(this.endAdSourceData.j());
                this.endAdSourceData.b().showSplashAD(adContainer);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /*********************************************开屏视频相关的结束*********************************************/


    /*********************************************信息流相关的开始*********************************************/

    /**
     * 加载信息流，内部进行中间层处理
     *
     * @param adLoadListener 请求监听器
     * @param delegate       回调代理
     */
    public final void loadFeed(AdLoadCallback adLoadListener, SignModelDelegate delegate) {
        // Stores the delegate, then restarts the feed pass at index 0.
        this.listener = delegate;
        this.currentIndex = 0;
        loadFeed(adLoadListener);
    }

    /**
     * 加载信息流，内部进行中间层处理
     *
     * @param adLoadCallback 请求监听器
     */
    public final void loadFeed(AdLoadCallback adLoadCallback) {
        //找到当前广告源
        AdSourceData currentProxys = getCurrentSource();
        // A null source means the index is past the end. Nothing is requested and adLoadCallback
        // is not called.
        if (currentProxys == null) {
            //所有的都请求完成  没有广告
            return;
        }
        try {
            //日志标记 防止自己找多个广告源平台日志
            String logTag = "loadFeed plat=" + currentProxys.f();
            //每个源广告对象
            BaseAdAdapter currentProxyAdAdapter = currentProxys.b();
            if (currentProxyAdAdapter == null) {
                return;
            }

            //广告源配置
            EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean sourcesBean = currentProxys.i();
            if (null == sourcesBean) {
                return;
            }

            //请求配置
            EvvitraAdapterADConfig adConfig = currentProxys.j();
            EvvitraAdapterInitConfig initConfig = currentProxys.k();
            LogEvvitra.e(tag + " " + logTag + " " + currentProxys);
            //init
            currentProxyAdAdapter.initialize(EvvitraSDkManager.getInstance().getApplication(),
                    initConfig,
                    new AdapterInitCallbackAlt(this, logTag, currentProxyAdAdapter));

            // Feed loads with context and pairs AdapterInitCallbackAlt with SourceBiddingListener.
            // The load follows initialize without waiting for it.
            EvvitraADEventManager.submitReq(adConfig);
            // 广告请求
            currentProxyAdAdapter.loadFeedAD(context, adConfig, new SourceBiddingListener(this, logTag, sourcesBean, currentProxys, adConfig, adLoadCallback));
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }


    /**
     * 通知信息流获奖
     */
    @Override
    public final void notifyFeedWinPrice() {
        // Same reporting order as notifyBannerWinPrice; the log adds f() and the adapter class
        // name.
        try {
            // Same winner checks as the other notify methods. The log at the next step calls b() a
            // second time to print the adapter's class name.
            LogEvvitra.e(this.tag + " notifyFeedWinPrice (null != endBaseAdSourceData)=" + (null != this.endAdSourceData));
            if (null != this.endAdSourceData) {

                //每个源广告对象
                BaseAdAdapter currentProxyAdAdapter = this.endAdSourceData.b();
                if (null != currentProxyAdAdapter) {
                    LogEvvitra.e(tag + " notifyFeedWinPrice AdAdapter=" + this.endAdSourceData.f() + "getName=" + this.endAdSourceData.b().getClass().getName());
                    //上报竞价成功结果
                    EvvitraADEventManager.submitBidSuccess(this.endAdSourceData.j(), this.endAdSourceData.g(), this.endAdSourceData.m());
                    // isFirst is passed as it stands after the last setMaxPriceAdAdapter call.
                    currentProxyAdAdapter.notifyFeedWinPrice(this.isFirst);
                }
            }


        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 原生 加载
     *
     * @param delegate 交互
     */
    public final void loadNativeAd(SignModelDelegate delegate) {
        // The native overload takes no load callback, only the delegate. It resets the index to 0
        // and then loads.
        this.listener = delegate;
        this.currentIndex = 0;
        loadNativeAd();
    }

    /**
     * 原生 加载
     */
    public final void loadNativeAd() {

        //找到当前广告源
        AdSourceData currentProxys = getCurrentSource();
        // Returns quietly past the last source, and there is no caller callback to notify.
        if (currentProxys == null) {
            //所有的都请求完成  没有广告
            return;
        }

        try {
            //日志标记 防止自己找多个广告源平台日志
            String logTag = "getNativeAdData plat=" + currentProxys.f();
            //每个源广告对象
            BaseAdAdapter currentProxyAdAdapter = currentProxys.b();

            if (null == currentProxyAdAdapter) {
                return;
            }

            //广告源配置
            EvvitraServiceConfig.DataBean.AdBean.PlacementBean.SourcesBean sourcesBean = currentProxys.i();
            if (null == sourcesBean) {
                return;
            }


            //请求配置
            EvvitraAdapterADConfig adConfig = currentProxys.j();
            EvvitraAdapterInitConfig initConfig = currentProxys.k();
            LogEvvitra.e(tag + " " + logTag + " " + currentProxys);
            //init
            currentProxyAdAdapter.initialize(EvvitraSDkManager.getInstance().getApplication(),
                    initConfig,
                    new AdapterInitListener(this, logTag, currentProxyAdAdapter));

            // NativeBiddingListener gets the source data as its second argument and no load
            // callback, unlike the other formats' listeners. AdapterInitListener handles the init
            // result.
            EvvitraADEventManager.submitReq(adConfig);
            // 广告请求
            currentProxyAdAdapter.loadNativeAD(context,
                    adConfig,
                    new NativeBiddingListener(this, currentProxys, logTag, sourcesBean, adConfig));
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }


    /*********************************************信息流相关的结束*********************************************/


    /**
     * 销毁数据
     */
    @Override
    public final void destroy() {
        // Only calls BaseAdSource.destroy. currentIndex and isFirst are not reset here.
        super.destroy();
    }

}
