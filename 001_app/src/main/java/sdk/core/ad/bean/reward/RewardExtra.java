package sdk.core.ad.bean.reward;

import com.google.gson.annotations.SerializedName;

/**
 * The extra a reward video carries; positionId names the place it was shown from.
 */
public class RewardExtra {
    @SerializedName("positionId")
    public int positionId;
}
