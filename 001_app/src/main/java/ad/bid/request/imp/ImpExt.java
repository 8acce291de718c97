/*
 * Carries the placement id that BidRequest sets, plus a platform code that defaults to 2.
 */
package ad.bid.request.imp;

import com.google.gson.annotations.SerializedName;

public class ImpExt {

    @SerializedName("stagid")      // 广告位id
    public String stagId;

    @SerializedName("platform")  // 平台编号
    public int platform = 2;
}
