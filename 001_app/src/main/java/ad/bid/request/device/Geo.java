/*
 * Coordinate pair whose fields default to 0.0 when unassigned, as DeviceInfo leaves them.
 */
package ad.bid.request.device;

import com.google.gson.annotations.SerializedName;

public class Geo {
    @SerializedName("lon")
    public double lon; // number 地理经度，-180.0到+180.0。西经用负数表示。
    @SerializedName("lat")
    public double lat; // number 纬度，-90.0到+90.0。南纬用负数表示。
}
