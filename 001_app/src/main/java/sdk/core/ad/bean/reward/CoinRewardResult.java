package sdk.core.ad.bean.reward;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a coin reward claim: the coins given and the claims left today, negative once the
 * daily limit is reached.
 */
public class CoinRewardResult {
    @SerializedName("coins")
    public int coins;
    @SerializedName("times")
    public int times;
}
