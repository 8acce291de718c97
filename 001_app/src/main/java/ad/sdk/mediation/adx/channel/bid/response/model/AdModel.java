/*
 * Gson target for the response body. The bids come from the "data" key, and the boolean "flag" key
 * lands in success, which LemonAdData returns from hasMore.
 */
package ad.sdk.mediation.adx.channel.bid.response.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.ad.adx.model.response.BidResponse;
import app.bid.model.ResponseData;

public class AdModel extends ResponseData {
    @SerializedName("data")
    public List<BidResponse> items;

    @SerializedName("code")
    public int code;

    @SerializedName("flag")
    public boolean success;

    @SerializedName("message")
    public String message;
}
