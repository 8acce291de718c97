/*
 * Gson-mapped picture string and integer mode; toString prints them under the label
 * ReadShowVipBean.
 */
package app.cache.bean;

import com.google.gson.annotations.SerializedName;

public class VipPictureBean {

    @SerializedName("picture")
    public String picture;

    @SerializedName("mode")
    public int mode;

    @Override
    public String toString() {
        return "ReadShowVipBean{" +
                "picture='" + picture + '\'' +
                ", mode=" + mode +
                '}';
    }

}
