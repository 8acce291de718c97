/*
 * A Gson-bound wrapper for one string under the key extra, with a plain getter and setter.
 */
package app.reward.model;

import com.google.gson.annotations.SerializedName;

public class ExtraParam {

    @SerializedName(value = "extra")
    public String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
