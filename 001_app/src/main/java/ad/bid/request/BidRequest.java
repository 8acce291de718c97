/*
 * Builds the bid request body, which Gson serializes under the annotated names. The constructor
 * hands both slot objects to the base request, then fills three blocks: the impression with empty
 * native and video specs plus the placement id, the app block with the app id, and a device block
 * that collects its own values when created. getRequestId returns the id fixed at construction.
 */
package ad.bid.request;

import ad.bid.request.app.AppInfo2;
import ad.bid.request.device.DeviceInfo;
import ad.bid.request.imp.Imp;
import ad.bid.request.imp.ImpExt;
import ad.bid.request.imp.NativeSize;
import ad.bid.request.imp.VideoSpec;
import ad.core.callback.AdRequest;
import app.bid.base.BaseRequest;
import app.bid.model.BidConfig;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

import support.annotation.nullness.NonNullAnnotation;

public class BidRequest extends BaseRequest {
    @SerializedName("id")
    public String requestId = UUID.randomUUID().toString().replace("-", "");  // 请求id：去掉 - 的随机 UUID

    @SerializedName("imp")
    public Imp imp;

    @SerializedName("app")
    public AppInfo2 app;

    @SerializedName("device")
    public DeviceInfo device;

    public BidRequest(@NonNullAnnotation AdRequest apiSlot, @NonNullAnnotation BidConfig bridgeSlot) {
        super(apiSlot, bridgeSlot);

        Imp imp = new Imp();
        imp.nativeSpec = new NativeSize();
        imp.video = new VideoSpec();
        ImpExt ext = new ImpExt();
        ext.stagId = apiSlot.placeId;
        imp.ext = ext;
        this.imp = imp;

        AppInfo2 info = new AppInfo2();
        info.id = apiSlot.appId;
        this.app = info;

        device = new DeviceInfo();
    }

    @Override
    public String getRequestId() {
        return requestId;
    }
}
