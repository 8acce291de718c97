/*
 * Gson-mapped holder for the "extra" field; getExtra returns null when it is absent.
 */
package app.page.model;

import com.google.gson.annotations.SerializedName;

public class ScreenExtra {

    @SerializedName("extra")
    private String extra;
    public String getExtra() {
        return extra;
    }

}
