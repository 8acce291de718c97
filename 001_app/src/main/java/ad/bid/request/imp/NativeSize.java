/*
 * Native container size. BidRequest leaves both values at 0.
 */
package ad.bid.request.imp;

import com.google.gson.annotations.SerializedName;

public class NativeSize {

    @SerializedName("h")
    public int h;     // 原生广告容器的高度
    @SerializedName("w")
    public int w;     // 原生广告容器的宽度
}
