/*
 * Loads an H5 share-link ad and returns the result through a listener. onAdLoaded first builds a
 * bid config and a SignedRequest from the caller's AdRequest. It then sends the encoded request
 * map to the /aggregate/h5 path with a JSON content-type header. AdRequestExecutor is given the
 * H5BaseResponse, H5Ad and VariantRequest classes so it can map the reply. The caller's
 * FeedAdLoadListener then receives either the first mapped result or the error code and message.
 */
package app.ad.pangolin.h5;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.core.callback.AdRequest;
import ad.core2.executor.AdRequestExecutor.AdHttpCallback;
import ad.core2.mapper.AdDataMapper;
import ad.sdk.feedad.FeedAdLoadListener;
import app.ad.pangolin.h5.model.H5Ad;
import app.ad.pangolin.h5.model.H5BaseResponse;
import app.ad.provider.BaseAdProvider;
import app.ad.request.signed.SignedRequest;
import app.ad.request.variant.VariantRequest;
import app.bid.model.BidConfig;
import ad.core2.executor.AdRequestExecutor;

import support.annotation.nullness.NonNullAnnotation;

public class ToutiaoAdapter extends BaseAdProvider<SignedRequest> {

    public ToutiaoAdapter(String keeperPath) {
        super(keeperPath);
    }

    @Override
    public String getBaseUrl() {
        return "https://ecom.pangolin-sdk-toutiao.com";
    }

    @Override
    public String getTestUrl() {
        return "https://ecom.pangolin-sdk-toutiao.com";
    }

    @Override
    public boolean isLimitEnabled() {
        // Returns a fixed false for every instance, whatever the slot or config.
        return false;
    }

    @Override
    public SignedRequest buildRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        return new SignedRequest(apiSlot, bridgeSlot);
    }

    @Override
    public Map<String, String> buildHeaders(AdRequest apiSlot, BidConfig bridgeSlot) {
        // A fresh map is built on each call, so callers can add entries without touching other
        // requests.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public void onAdLoaded(Context context, AdRequest pangolinSlot, @NonNullAnnotation FeedAdLoadListener listener) {
        // The same BidConfig feeds both the request body and the headers, so both describe one
        // slot.
        BidConfig bridgeSlot = buildBridgeRequest(7, pangolinSlot).getBidConfig();
        SignedRequest signedRequest = buildRequest(pangolinSlot, bridgeSlot);
        // The URL is the inherited getRequestUrl() plus a fixed path, and the signed request's id
        // travels with the call.
        AdRequestExecutor.executeRequest(context, getRequestUrl() + "/aggregate/h5", buildHeaders(pangolinSlot, bridgeSlot),
                AdRequestExecutor.encode(AdDataMapper.toMap(signedRequest)),
                H5BaseResponse.class, H5Ad.class,
                VariantRequest.class, signedRequest.getRequestId(), pangolinSlot, bridgeSlot,
                new AdHttpCallback<VariantRequest, H5BaseResponse>() {
                    @Override
                    public void onSuccess(List<VariantRequest> list) {
                        // Only the first mapped entry reaches the listener, and any others are
                        // dropped.
                        listener.onAdLoaded(list.get(0));
                    }

                    @Override
                    public void onFailure(H5BaseResponse final_data, int h5Code, String errorMsg) {
                        // The parsed failure response is not forwarded, only its code and message.
                        listener.onError(h5Code, errorMsg);
                    }
                });
    }
}
