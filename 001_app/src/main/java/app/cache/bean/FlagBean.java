/*
 * Two Gson-mapped boolean flags, stored under the one-letter keys "v" and "a".
 */
package app.cache.bean;

import com.google.gson.annotations.SerializedName;

public  class FlagBean {
    @SerializedName("v")
    public boolean flagV;

    @SerializedName("a")
    public boolean flagA;
}
