/*
 * A BaseParam subclass that adds actionType, count and ecpm ints with no accessors, so callers set
 * the public fields directly.
 */
package app.reward.model.task;

import app.reward.model.task.base.BaseParam;
import com.google.gson.annotations.SerializedName;

public class EcpmActionParam extends BaseParam {

    @SerializedName("actionType")
    public int actionType;

    @SerializedName("count")
    public int count;

    @SerializedName("ecpm")
    public int ecpm;

}
