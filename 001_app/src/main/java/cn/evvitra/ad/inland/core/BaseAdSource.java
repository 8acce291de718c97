/*
 * Holds the shared state of one ad source load and turns it into AdPriceCallback calls. Loaders
 * record a winning AdSourceData in endAdSourceData or a failed one in failAdSourceData. Two
 * volatile flags, loadAllFinished and timedOut, decide which path may still report. setTimeOut
 * marks the timeout and runs the timeout check at once. The normal-completion report comes from a
 * caller invoking checkLoadResultCallback with isTimeOutCheck false. Each flag silences the other
 * path, so a timeout after loading has finished reports nothing, and so does a completion after a
 * timeout. destroy releases every held AdSourceData and empties the candidate list.
 */
package cn.evvitra.ad.inland.core;

import android.app.Activity;
import android.content.Context;

import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

import java.util.ArrayList;

/**
 * Subclasses supply the actual loading through AdSource2; this class owns only the result state
 * and the reporting logic.
 */
public abstract class BaseAdSource implements AdSource2 {
    public Context context;
    public Activity activity;

    /**
     * When non-null, this wins over failAdSourceData: checkLoadResultCallback reports success with
     * its price and ignores any failure record.
     */
    public AdSourceData endAdSourceData = null;
    /**
     * Read only when there is no end data; its numeric error code, converted to a string, and its
     * message become the detail fields of an AD_IS_NOT_FILL error.
     */
    public AdSourceData failAdSourceData = null;
    public boolean loadHandled = false;
    /**
     * Volatile so that isLoading and the other flag getters see updates made on other threads
     * without taking the object's lock.
     */
    public volatile boolean loadAllFinished = false;
    public volatile boolean timedOut = false;
    /**
     * Owned by this source once passed in: destroy calls destroy on each entry and clears the list
     * in place.
     */
    public volatile ArrayList<AdSourceData> adSourceList;
    /**
     * May stay null; every report is guarded, so a missing listener makes the check silent instead
     * of failing.
     */
    public AdPriceCallback listener;

    public BaseAdSource(Context context, Activity activity,
                        ArrayList<AdSourceData> evvitraBaseAdSourceList) {
        this.context = context;
        this.activity = activity;
        this.adSourceList = evvitraBaseAdSourceList;
    }

    /**
     * Reports the load result to the listener, either for the timeout check or when loading has finished.
     */
    public final synchronized void checkLoadResultCallback(boolean isTimeOutCheck, boolean isLoadFinishSuccess) {
        // Synchronized, so a timeout check and a completion check never interleave. Each call
        // produces at most one listener call. The flag tested depends on the path: a timeout check
        // reports only if loading has not finished, and a completion check reports only if no
        // timeout happened. Example: a timeout check with no end data and a fail record with code
        // 3 produces onTimeoutFailure carrying AD_IS_NOT_FILL plus "3" and that record's message.
        try {
            LogEvvitra.e("EvvitraBaseAdSource checkLoadResultCallback " + " isTimeOutCheck=" + isTimeOutCheck + " isLoadAllFinished()=" + loadAllFinished + "  isLoadFinishSuccess=" + isLoadFinishSuccess + " isTimeOut()=" + timedOut + " endBaseAdSourceData=" + (endAdSourceData == null) + " failBaseAdSourceData=" + failAdSourceData);
            // The timeout path uses the onTimeout* callbacks and the completion path uses
            // onLoadSuccess/onAdLoadFailure, so the listener can tell which trigger produced the
            // result.
            if (isTimeOutCheck) {
                if (!loadAllFinished) {
                    if (null != endAdSourceData) {
                        if (null != listener) {
                            listener.onTimeoutSuccess(endAdSourceData.getPrice());
                        }
                    } else {
                        if (null != failAdSourceData) {
                            if (null != listener) {
                                listener.onTimeoutFailure(new EvvitraAdError(EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorCode(), EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorMessage(), String.valueOf(failAdSourceData.getErrorCode()), failAdSourceData.getErrorMessage()));
                            }
                        } else {
                            // No success and no recorded failure at timeout gets its own code,
                            // AD_IS_NOT_FILL_TIME_OUT, with empty detail strings.
                            if (null != listener) {
                                listener.onTimeoutFailure(new EvvitraAdError(EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode(), EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorMessage(), "", ""));
                            }
                        }
                    }
                }
            } else {
                if (!timedOut) {
                    if (null != endAdSourceData) {
                        if (null != listener) {
                            listener.onLoadSuccess(endAdSourceData.getPrice());
                        }
                    } else {
                        if (null != failAdSourceData) {
                            if (null != listener) {
                                listener.onAdLoadFailure(new EvvitraAdError(EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorCode(), EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorMessage(), String.valueOf(failAdSourceData.getErrorCode()), failAdSourceData.getErrorMessage()));
                            }
                        } else {
                            // On the completion path the same no-data case uses plain
                            // AD_IS_NOT_FILL with empty details; only the timeout path uses the
                            // dedicated timeout code.
                            if (null != listener) {
                                listener.onAdLoadFailure(new EvvitraAdError(EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorCode(), EvvitraAdBaseError.AD_IS_NOT_FILL.getErrorMessage(), "", ""));
                            }
                        }
                    }

                }
            }
        } catch (Throwable e) {
            // Any Throwable, including one thrown from listener code, is reported to the SDK
            // manager and swallowed, so the thread calling the check or setTimeOut never sees it.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }


    public final void setFailAdSourceData(AdSourceData adSourceData) {
        failAdSourceData = adSourceData;
    }

    public final AdSourceData getFailAdSourceData() {
        return failAdSourceData;
    }

    public final AdSourceData getEndAdSourceData() {
        return endAdSourceData;
    }


    /**
     * Same value as isFinished; both read only loadAllFinished and ignore the timeout.
     */
    public final boolean isLoadAllFinished2() {
        return loadAllFinished;
    }

    public final boolean isFinished() {
        return loadAllFinished;
    }

    public final boolean isNotFinished() {
        return isLoading();
    }

    /**
     * True only while neither flag is set. For example, after setTimeOut but before
     * setLoadAllFinished it is already false.
     */
    public final boolean isLoading() {
        return !loadAllFinished && !timedOut;
    }


    public final boolean isTimeOut2() {
        return timedOut;
    }


    /**
     * Sets the flag without reporting. Once it is set, a later setTimeOut still flips timedOut,
     * but its check reports nothing.
     */
    public final void setLoadAllFinished() {
        LogEvvitra.e("EvvitraBaseAdSource setLoadAllFinished=" + true);
        this.loadAllFinished = true;
    }


    /**
     * The flag is written before the check, so any completion check that runs afterwards finds
     * timedOut true and stays silent. The listener therefore gets the timeout result and no later
     * load result.
     */
    public final void setTimeOut() {
        this.timedOut = true;
        LogEvvitra.e("EvvitraBaseAdSource setTimeOut");
        checkLoadResultCallback(true, false);
    }

    @Override
    public void destroy() {
        // Releases end data, then fail data, then every list entry, nulling the two fields. Null
        // list entries are skipped. After the list is cleared, a repeated destroy finds nothing
        // left to release.
        try {
            if (null != endAdSourceData) {
                endAdSourceData.destroy();
                endAdSourceData = null;
            }
            if (null != failAdSourceData) {
                failAdSourceData.destroy();
                failAdSourceData = null;
            }
            if (null != adSourceList && adSourceList.size() > 0) {
                for (int i = 0; i < adSourceList.size(); i++) {
                    AdSourceData sourceData = adSourceList.get(i);
                    if (null != sourceData) {
                        sourceData.destroy();
                    }
                }
                adSourceList.clear();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
