/*
 * A Gson-bound holder for one int under the key type.
 */
package app.reward.model;

import com.google.gson.annotations.SerializedName;

public class TypeParam {
    @SerializedName("type")
    public int type;
}
