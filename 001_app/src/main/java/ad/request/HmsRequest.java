/*
 * Builds the body of an ad request, which is serialized under the Gson @SerializedName keys. The
 * constructor passes both slot objects to BaseRequest and then adds one SlotRequest whose adtype
 * comes from the BidConfig place. The app, device and network sections build themselves through
 * their own field initializers and constructors as soon as the HmsRequest is created. Their values
 * are therefore read once, at construction time, and later device changes are not reflected.
 */
package ad.request;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;

import java.util.ArrayList;
import java.util.Locale;

import app.bid.base.BaseRequest;
import ad.core.callback.AdRequest;
import app.bid.model.BidConfig;
import zd.data.UserSession;
import ad.manager2.AdManager;
import sdk.ad.common.device.DeviceUtil;
import support.annotation.nullness.NonNullAnnotation;

public class HmsRequest extends BaseRequest {
    @SerializedName("version")
    public String version = "3.4";
    @SerializedName("clientAdRequestId")
    public String clientAdRequestId;

    @SerializedName("multislot")
    public ArrayList<SlotRequest> multiSlots = new ArrayList<>();

    @SerializedName("app")
    public AppInfo2 app = new AppInfo2();

    @SerializedName("device")
    public DeviceInfo device = new DeviceInfo();

    @SerializedName("network")
    public NetworkInfo network = new NetworkInfo();

    @SerializedName("nonPersonalizedAd")
    public int nonPersonalizedAd = 0;

    public HmsRequest(@NonNull AdRequest apiSlot, @NonNullAnnotation BidConfig bridgeSlot) {
        super(apiSlot, bridgeSlot);
        // map the bidding place to the request's adtype
        int adType;
        // Only places 1, 6 and 4 get their own adtype: place 6, for example, sends adtype 7. Any
        // other place, such as 2, falls to the default and sends adtype 3.
        switch (bridgeSlot.place) {
            case 1:
                adType = 1;
                break;
            case 6:
                adType = 7;
                break;
            case 4:
                adType = 12;
                break;
            default:
                adType = 3;
                break;
        }

        // After construction the list always holds exactly one slot. Its slot id is the AdRequest
        // placeId, and test is always 0 here.
        multiSlots.add(new SlotRequest(apiSlot.placeId, adType, 0));
    }

    @Override
    public String getRequestId() {
        // The id comes from generateRequestId, inherited from BaseRequest, not from any field of
        // this class.
        return generateRequestId();
    }

    /**
     * One entry of the multislot array. Nothing here assigns totalDuration, so it stays 0, and
     * orientation defaults to 1 unless a caller changes it.
     */
    public static class SlotRequest {
        @SerializedName("slotid")
        public String slotId;
        @SerializedName("adtype")
        public int adType;
        @SerializedName("test")
        public int test;
        @SerializedName("totalDuration")
        public int totalDuration;
        @SerializedName("orientation")
        public int orientation = 1;

        public SlotRequest(String slotId, int adType, int test) {
            this.slotId = slotId;
            this.adType = adType;
            this.test = test;
        }
    }

    /**
     * Version, name and package are looked up through YYAppUtil with the AdManager context each
     * time an instance is made. Lang and country are fixed to "zh" and "CN" whatever the device
     * locale is, unlike DeviceInfo.language.
     */
    public static class AppInfo2 {
        @SerializedName("version")
        public String version = YYAppUtil.getAppVersionName(AdManager.getContext2());
        @SerializedName("name")
        public String name = YYAppUtil.getAppName(AdManager.getContext2());
        @SerializedName("pkgname")
        public String pkgName = YYAppUtil.getPackageName(AdManager.getContext2());
        @SerializedName("lang")
        public String lang = "zh";
        @SerializedName("country")
        public String country = "CN";
    }

    /**
     * Field initializers run before the constructor body, so oaid, ip, screen size and the other
     * values are already read when the constructor fills the optional fields.
     */
    public static class DeviceInfo {
        @SerializedName("os")
        public String os = "Android";
        @SerializedName("version")
        public String osVersion = Build.VERSION.RELEASE;
        @SerializedName("maker")
        public String maker = Build.MANUFACTURER;
        @SerializedName("model")
        public String model = Build.MODEL;
        @SerializedName("width")
        public int width = Util.Size.getScreenWidth();
        @SerializedName("height")
        public int height = Util.Size.getScreenHeight();
        @SerializedName("dpi")
        public int dpi = Util.Size.getDPI();
        @SerializedName("pxratio")
        public float pxRatio = Util.Size.getDensity();

        @SerializedName("imei")
        public String imei = DeviceCache.getIMEI(AdManager.getContext2());
        @SerializedName("oaid")
        public String oaid = AdManager.getOaid2();
        @SerializedName("androidid")
        public String androidId = Util.Device.getAndroidID();

        @SerializedName("isTrackingEnabled")
        public String isTrackingEnabled;
        @SerializedName("gaidTrackingEnabled")
        public String gaidTrackingEnabled = "1";
        @SerializedName("gaid")
        public String gaid = "";
        @SerializedName("ip")
        public String ip = YYNet.getIp();
        @SerializedName("type")
        public int type = Util.Device.isTablet() ? 5 : 4;

        @SerializedName("useragent")
        public String userAgent = DeviceUtil.getUserAgent();
        @SerializedName("language")
        public String language = Locale.getDefault().getLanguage();
        @SerializedName("verCodeOfAG")
        public String verCodeOfAG;
        @SerializedName("verCodeOfHms")
        public String verCodeOfHms;
        @SerializedName("emuiVer")
        public String emuiVer;
        @SerializedName("agCountryCode")
        public String agCountryCode;
        @SerializedName("localeCountry")
        public String localeCountry;
        @SerializedName("belongCountry")
        public String belongCountry;
        @SerializedName("clientTime")
        public String clientTime;

        public DeviceInfo() {
            // isTrackingEnabled becomes "1" only when no OAID is available; when an OAID is
            // present it stays null.
            if (TextUtils.isEmpty(oaid)) {
                isTrackingEnabled = "1";
            }
            // The AG, HMS and EMUI version fields are filled only on devices that DeviceCache
            // reports as Huawei, and stay null elsewhere.
            if (DeviceCache.isHuaWei()) {
                verCodeOfAG = DeviceCache.directGetAgVersionCode(AdManager.getContext2());
                verCodeOfHms = DeviceCache.getHMSCore(AdManager.getContext2());
                emuiVer = Util.Device.getRomVersion("ro.build.version.emui");
            }
            // getISO3Country throws when the locale's country has no three-letter code. The catch
            // keeps construction going; both fields then stay null, since the same lookup feeds
            // both of them.
            try {
                agCountryCode = Locale.getDefault().getISO3Country();
                localeCountry = Locale.getDefault().getISO3Country();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // belongCountry is copied after the try, so it is null whenever the lookup failed.
            belongCountry = localeCountry;
            // The timestamp is taken when this DeviceInfo is built, formatted with milliseconds
            // and a zone offset.
            clientTime = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSSZ");
        }
    }

    public static class NetworkInfo {
        @SerializedName("type")
        public int type;
        @SerializedName("carrier")
        public int carrier;

        public NetworkInfo() {
            // Each listed NetworkType maps to a fixed code; for example, NETWORK_4G sends 6. Any
            // type not listed sends 0.
            Util.Network.NetworkType networkType = Util.Network.getNetworkType();
            switch (networkType) {
                case NETWORK_ETHERNET:
                    type = 1;
                    break;
                case NETWORK_WIFI:
                    type = 2;
                    break;
                case NETWORK_2G:
                    type = 4;
                    break;
                case NETWORK_3G:
                    type = 5;
                    break;
                case NETWORK_4G:
                    type = 6;
                    break;
                case NETWORK_5G:
                    type = 7;
                    break;
                default:
                    type = 0;
                    break;
            }

            // the operator is only read once the user has agreed
            int operatorCode = -1;
            if (UserSession.INSTANCE.getAgreement())
                operatorCode = Util.Network.getOperation(AdManager.getContext2());

            // Operator codes are remapped: 1 becomes 2, 2 becomes 1 and 3 stays 3. The value -1,
            // which is also what remains when the user has not agreed, becomes 0. Any other code
            // matches no branch, and carrier keeps its default of 0.
            if (operatorCode == -1) {
                carrier = 0;
            } else if (operatorCode == 1) {
                carrier = 2;
            } else if (operatorCode == 2) {
                carrier = 1;
            } else if (operatorCode == 3) {
                carrier = 3;
            }
        }
    }

}
