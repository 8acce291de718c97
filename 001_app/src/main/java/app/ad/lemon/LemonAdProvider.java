/*
 * Sends ad requests for one provider to a single fixed endpoint and hands the parsed ads to the
 * caller's listener. Each ad-event override follows the same path: buildBridgeRequest with a
 * numeric code yields a BidConfig, buildRequest wraps it with the slot into a BidRequest,
 * AdDataMapper and encodeParams turn that into the request body, and AdRequestExecutor.execute
 * sends it with headers from buildHeaders. The executor is given LemonAdData, JumoSplashAdapter
 * and one slot class per method. It reports through an AdHttpCallback that forwards either the
 * item list or the error code and message.
 */
package app.ad.lemon;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.ad.api.sdk.http.AdRequestExecutor;
import app.ad.api.sdk.mapper.AdDataMapper;
import app.bid.model.BidConfig;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import ad.sdk.rewardad.RewardAdLoadListener2;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import app.ad.provider.BaseAdProvider;
import ad.bid.request.BidRequest;
import ad.bid.response.JumoSplashAdapter;
import ad.bid.response.LemonAdData;
import app.ad.adx.slot.typea.SlotTypeA;
import app.ad.adx.slot.typeb.SlotTypeB;
import app.ad.adx.slot.typec.SlotTypeC;
import app.ad.adx.slot.typed.SlotTypeD;
import ad.core.callback.AdRequest;
import support.annotation.nullness.NonNullAnnotation;

/**
 * Extends BaseAdProvider typed to BidRequest, which is the type buildRequest must return; the
 * constructor only hands cpCode to the base class.
 */
public class LemonAdProvider extends BaseAdProvider<BidRequest> {
    public LemonAdProvider(String cpCode) {
        super(cpCode);
    }

    @Override
    public boolean isLimitEnabled() {
        return false;
    }

    @Override
    public String getBaseUrl() {
        return "http://lemon.gameley.com/getad/request/api";
    }

    /**
     * Returns the same endpoint as getBaseUrl, so requests go to one address whichever of the two
     * is used.
     */
    @Override
    public String getTestUrl() {
        return "http://lemon.gameley.com/getad/request/api";
    }

    /**
     * Builds a fresh BidRequest per call; every load method below calls it right after
     * buildBridgeRequest, so the request carries both the slot and that call's BidConfig.
     */
    @Override
    public BidRequest buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        return new BidRequest(apiSlot, bridgeSlot);
    }

    @Override
    public void onAdShown(Context context, AdRequest slot, @NonNull InsertAdLoadListener responseListener) {
        // Code 4 is also what onAdSkipped passes; the BidConfig obtained here feeds both the
        // request body and buildHeaders, so both describe the same call.
        BidConfig bridgeSlot = buildBridgeRequest(4, slot).getBidConfig();
        BidRequest request = buildRequest(slot, bridgeSlot);
        // The class arguments are LemonAdData and JumoSplashAdapter, plus SlotTypeB, which matches
        // the element type onSuccess receives; the request id, slot and BidConfig travel with the
        // call.
        AdRequestExecutor.execute(context,
                getRequestUrl(),
                buildHeaders(slot, bridgeSlot),
                AdRequestExecutor.encodeParams(AdDataMapper.map(request)),
                LemonAdData.class,
                JumoSplashAdapter.class,
                SlotTypeB.class,
                request.getRequestId(),
                slot,
                bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<SlotTypeB, LemonAdData>() {
                    @Override
                    public void onSuccess(List<SlotTypeB> responseList) {
                        // The diamond copy lets the compiler pick the element type onAdLoaded
                        // takes, and gives the listener a list separate from the one the executor
                        // holds.
                        responseListener.onAdLoaded(new ArrayList<>(responseList));
                    }

                    @Override
                    public void onFailure(LemonAdData dataProcess, int code, String message) {
                        // Only the code and message reach the listener; the LemonAdData reply is
                        // not forwarded.
                        responseListener.onError(code, message);
                    }
                }
        );
    }

    @Override
    public void onAdClicked(Context context, AdRequest slot, @NonNull NativeAdLoadListener responseListener) {
        // Uses code 1, the same as onAdProgress, and decodes items as SlotTypeA for a
        // NativeAdLoadListener.
        BidConfig bridgeSlot = buildBridgeRequest(1, slot).getBidConfig();
        BidRequest request = buildRequest(slot, bridgeSlot);
        AdRequestExecutor.execute(context,
                getRequestUrl(),
                buildHeaders(slot, bridgeSlot),
                AdRequestExecutor.encodeParams(AdDataMapper.map(request)),
                LemonAdData.class,
                JumoSplashAdapter.class,
                SlotTypeA.class,
                request.getRequestId(),
                slot,
                bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<SlotTypeA, LemonAdData>() {
                    @Override
                    public void onSuccess(List<SlotTypeA> responseList) {
                        responseListener.onAdLoaded(new ArrayList<>(responseList));
                    }

                    @Override
                    public void onFailure(LemonAdData dataProcess, int code, String message) {
                        responseListener.onError(code, message);
                    }
                }
        );
    }

    @Override
    public void onAdClosed(Context context, AdRequest slot, @NonNullAnnotation NativeAdLoadListener responseListener) {

        // Same flow as onAdClicked, with code 2 in place of 1.
        BidConfig bridgeSlot = buildBridgeRequest(2, slot).getBidConfig();
        BidRequest request = buildRequest(slot, bridgeSlot);
        AdRequestExecutor.execute(context,
                getRequestUrl(),
                buildHeaders(slot, bridgeSlot),
                AdRequestExecutor.encodeParams(AdDataMapper.map(request)),
                LemonAdData.class,
                JumoSplashAdapter.class,
                SlotTypeA.class,
                request.getRequestId(),
                slot,
                bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<SlotTypeA, LemonAdData>() {
                    @Override
                    public void onSuccess(List<SlotTypeA> responseList) {
                        responseListener.onAdLoaded(new ArrayList<>(responseList));
                    }

                    @Override
                    public void onFailure(LemonAdData dataProcess, int code, String message) {
                        responseListener.onError(code, message);
                    }
                }
        );
    }

    @Override
    public void onAdProgress(Context context, AdRequest slot, int timeOut, @NonNullAnnotation SplashAdListener responseListener) {
        // Uses code 1 like onAdClicked but decodes items as SlotTypeD for a SplashAdListener.
        BidConfig bridgeSlot = buildBridgeRequest(1, slot).getBidConfig();
        BidRequest request = buildRequest(slot, bridgeSlot);
        AdRequestExecutor.execute(context,
                getRequestUrl(),
                buildHeaders(slot, bridgeSlot),
                AdRequestExecutor.encodeParams(AdDataMapper.map(request)),
                LemonAdData.class,
                JumoSplashAdapter.class,
                SlotTypeD.class,
                request.getRequestId(),
                slot,
                bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<SlotTypeD, LemonAdData>() {
                    @Override
                    public void onSuccess(List<SlotTypeD> responseList) {
                        responseListener.onAdLoaded(new ArrayList<>(responseList));
                    }

                    @Override
                    public void onFailure(LemonAdData dataProcess, int code, String message) {
                        responseListener.onError(code, message);
                    }
                }
        );
    }

    @Override
    public void onAdSkipped(Context context, AdRequest slot, @NonNull NativeAdLoadListener responseListener) {
        // Code 4 as in onAdShown, but items come back as SlotTypeA for a NativeAdLoadListener.
        BidConfig bridgeSlot = buildBridgeRequest(4, slot).getBidConfig();
        BidRequest request = buildRequest(slot, bridgeSlot);
        AdRequestExecutor.execute(context,
                getRequestUrl(),
                buildHeaders(slot, bridgeSlot),
                AdRequestExecutor.encodeParams(AdDataMapper.map(request)),
                LemonAdData.class,
                JumoSplashAdapter.class,
                SlotTypeA.class,
                request.getRequestId(),
                slot,
                bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<SlotTypeA, LemonAdData>() {
                    @Override
                    public void onSuccess(List<SlotTypeA> responseList) {
                        responseListener.onAdLoaded(new ArrayList<>(responseList));
                    }

                    @Override
                    public void onFailure(LemonAdData dataProcess, int code, String message) {
                        responseListener.onError(code, message);
                    }
                }
        );
    }

    @Override
    public void onAdError(Context context, AdRequest slot, @NonNull RewardAdLoadListener2 responseListener) {
        // Code 6 is used only by this method, with SlotTypeC as the item type.
        BidConfig bridgeSlot = buildBridgeRequest(6, slot).getBidConfig();
        BidRequest request = buildRequest(slot, bridgeSlot);
        AdRequestExecutor.execute(context,
                getRequestUrl(),
                buildHeaders(slot, bridgeSlot),
                AdRequestExecutor.encodeParams(AdDataMapper.map(request)),
                LemonAdData.class,
                JumoSplashAdapter.class,
                SlotTypeC.class,
                request.getRequestId(),
                slot,
                bridgeSlot,
                new AdRequestExecutor.AdHttpCallback<SlotTypeC, LemonAdData>() {
                    @Override
                    public void onSuccess(List<SlotTypeC> responseList) {
                        // This listener type reports success through onLoadSuccess rather than
                        // onAdLoaded; the list is copied the same way as in the other methods.
                        responseListener.onLoadSuccess(new ArrayList<>(responseList));
                    }

                    @Override
                    public void onFailure(LemonAdData dataProcess, int code, String message) {
                        responseListener.onError(code, message);
                    }
                }
        );
    }
}
