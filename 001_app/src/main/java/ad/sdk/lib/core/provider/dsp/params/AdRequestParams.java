package ad.sdk.lib.core.provider.dsp.params;

import com.google.gson.annotations.SerializedName;

import ad.bid.request.app.AppInfo2;
import ad.bid.request.device.DeviceInfo;
import ad.core.callback.AdRequest;
import app.bid.base.BaseRequest;
import app.bid.model.BidConfig;

/**
 * The request sent to the DSP server: the slot, this app and this device.
 */
public class AdRequestParams extends BaseRequest {
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("appId")
    public String appId;
    @SerializedName("placeId")
    public String placeId;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("bidFloor")
    public int bidFloor;
    @SerializedName("count")
    public int count;
    @SerializedName("app")
    public AppInfo2 app = new AppInfo2();
    @SerializedName("device")
    public DeviceInfo device = new DeviceInfo();
    @SerializedName("ts")
    public long timestamp = System.currentTimeMillis();

    public AdRequestParams(AdRequest apiSlot, BidConfig bridgeSlot) {
        super(apiSlot, bridgeSlot);
        requestId = generateRequestId();
        appId = apiSlot.appId;
        placeId = apiSlot.placeId;
        width = apiSlot.width;
        height = apiSlot.height;
        bidFloor = apiSlot.bidFloor;
        count = apiSlot.reqCount <= 0 ? 1 : apiSlot.reqCount;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }
}
