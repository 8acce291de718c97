package com.evveza.thirdparty.api.partener.tr.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ad.bid.request.app.AppInfo2;
import ad.bid.request.device.DeviceInfo;
import ad.core.callback.AdRequest;
import app.bid.base.BaseRequest;
import app.bid.model.BidConfig;

/**
 * The bid request sent to the Tairui exchange: one impression for the slot, with this app and this device.
 */
public class TRApiRequest extends BaseRequest {
    @SerializedName("id")
    public String requestId;
    @SerializedName("appid")
    public String appId;
    @SerializedName("imp")
    public List<Imp> imps = new ArrayList<>();
    @SerializedName("app")
    public AppInfo2 app = new AppInfo2();
    @SerializedName("device")
    public DeviceInfo device = new DeviceInfo();
    @SerializedName("ts")
    public long timestamp = System.currentTimeMillis();

    public TRApiRequest(AdRequest apiSlot, BidConfig bridgeSlot) {
        super(apiSlot, bridgeSlot);
        requestId = generateRequestId();
        appId = apiSlot.appId;
        Imp imp = new Imp();
        imp.id = "1";
        imp.tagId = apiSlot.placeId;
        imp.width = apiSlot.width;
        imp.height = apiSlot.height;
        imp.bidFloor = apiSlot.bidFloor;
        imp.count = apiSlot.reqCount <= 0 ? 1 : apiSlot.reqCount;
        imps.add(imp);
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    public static class Imp {
        @SerializedName("id")
        public String id;
        @SerializedName("tagid")
        public String tagId;
        @SerializedName("w")
        public int width;
        @SerializedName("h")
        public int height;
        @SerializedName("bidfloor")
        public int bidFloor;
        @SerializedName("count")
        public int count;
    }
}
