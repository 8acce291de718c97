/*
 * A Gson-bound pair of a times count and a coins amount, with no logic.
 */
package app.reward.model;

import com.google.gson.annotations.SerializedName;

public class CoinsRecord {

    @SerializedName(value = "times")
    public int times;

    @SerializedName(value = "coins")
    public int coins;
}
