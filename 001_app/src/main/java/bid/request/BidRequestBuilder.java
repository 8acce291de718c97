/*
 * Assembles a protobuf RTB bid request for one ad slot and returns its bytes. toBytes is the only
 * public entry point. It combines one impression built from the slot, app details with a package
 * list from AppListManager, and device details. Those device details come from build properties,
 * cached device data, screen metrics, network type, carrier and IPv6 addresses. Device fields are
 * gathered inside one try block, so any failure there sends an empty Device instead. The call also
 * writes the request id into the slot's extraTag.
 */
package bid.request;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evveza.adreader.util.UpdateMarkUtil;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ssp.standardpb.SSRtbBidding;

import ad.manager2.AdManager;
import app.cache.AppListManager;
import app.ad.util.DeviceInfo;
import ad.core.callback.AdRequest;

public class BidRequestBuilder {

    // Global IPv6 addresses of active, non-virtual interfaces, keyed by interface name.
    private static Map<String, List<String>> buildIpAddresses() {
        Map<String, List<String>> ipAddresses = new HashMap<>();
        Enumeration<NetworkInterface> interfaces;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            // If the interfaces can't be listed, an empty map is returned, which later serializes
            // as {}.
            return ipAddresses;
        }
        while (interfaces != null && interfaces.hasMoreElements()) {
            NetworkInterface iface = interfaces.nextElement();
            // An interface whose state can't be read is treated as down and skipped.
            boolean up = false;
            try {
                up = iface.isUp();
            } catch (SocketException e) {
                e.printStackTrace();
            }
            if (!up || iface.isVirtual()) {
                continue;
            }

            Enumeration<InetAddress> addresses = iface.getInetAddresses();
            List<String> addrs = new ArrayList<>();
            while (addresses != null && addresses.hasMoreElements()) {
                InetAddress addr = addresses.nextElement();
                if (addr instanceof Inet6Address) {
                    // Only IPv6 addresses pass the instanceof check, and wildcard, link-local and
                    // loopback ones are dropped. A device with only IPv4 or link-local addresses
                    // therefore contributes nothing.
                    if (addr.isAnyLocalAddress() || addr.isLinkLocalAddress() || addr.isLoopbackAddress())
                        continue;
                    String address = addr.getHostAddress();
                    // strip the scope id suffix
                    int index = address.indexOf('%');
                    // E.g. 2001:db8::1%wlan0 becomes 2001:db8::1. The index > 0 test leaves an
                    // address that starts with % unchanged.
                    if (index > 0) address = address.substring(0, index);
                    addrs.add(address);
                }
            }
            String name = iface.getName();
            // Interfaces with no kept address are left out, so the map never holds an empty list.
            if (!TextUtils.isEmpty(name) && !addrs.isEmpty()) {
                ipAddresses.put(name, addrs);
            }
        }

        return ipAddresses;
    }

    private static String getAgVersionCode() {
        // The vendor checks run in order and each match overwrites the previous result. With no
        // match the result stays empty, and the isEmpty check turns a null from a getter into an
        // empty string.
        String versionCode = "";
        if (DeviceCache.isOppo()) versionCode = DeviceCache.getOppoAgVersionCode(AdManager.getContext2());
        if (DeviceCache.isVivo()) versionCode = DeviceCache.getVivoAgVersionCode(AdManager.getContext2());
        if (DeviceCache.isHuaWei()) versionCode = DeviceCache.directGetAgVersionCode(AdManager.getContext2());
        if (TextUtils.isEmpty(versionCode)) versionCode = "";
        return versionCode;
    }

    private static SSRtbBidding.BidRequest.App buildApp() {
        // The list fetched with key yj is attached only when it is non-empty. Otherwise both
        // branches set the same name, package and version fields.
        List<String> matchPackageNames = AppListManager.getInstance().getMatchedPackages("yj");
        if (matchPackageNames == null || matchPackageNames.isEmpty()) {
            return SSRtbBidding.BidRequest.App.newBuilder()
                    .setAppName(YYAppUtil.getAppName(AdManager.getContext2()))
                    .setPackageName(YYAppUtil.getPackageName(AdManager.getContext2()))
                    .setAppVersion(YYAppUtil.getAppVersionName(AdManager.getContext2()))
                    .build();
        } else {
            return SSRtbBidding.BidRequest.App.newBuilder()
                    .setAppName(YYAppUtil.getAppName(AdManager.getContext2()))
                    .setPackageName(YYAppUtil.getPackageName(AdManager.getContext2()))
                    .setAppVersion(YYAppUtil.getAppVersionName(AdManager.getContext2()))
                    .addAllMatchedPackages(matchPackageNames)
                    .build();
        }
    }

    private static SSRtbBidding.BidRequest.Imp.Asset buildAsset(AdRequest apiAdSlot) {
        // Builds a single asset with id 1, sized to the slot's width and height.
        return SSRtbBidding.BidRequest.Imp.Asset.newBuilder()
                .setId("1")
                .setWidth(apiAdSlot.width)
                .setHeight(apiAdSlot.height)
                .build();
    }

    private static int getCarrierType() {
        int type = 0;
        String operatorName = DeviceCache.getNetworkOperatorName();
        // Substrings are checked in order and the first match gives 1, 2 or 3; any other operator
        // name gives 0. A null name would make contains throw, and buildDevice's catch would then
        // take over.
        if (operatorName.contains("移动")) type = 1;
        else if (operatorName.contains("联通")) type = 2;
        else if (operatorName.contains("电信")) type = 3;
        return type;
    }

    private static SSRtbBidding.BidRequest.Device buildDevice() {
        SSRtbBidding.BidRequest.Device device;
        try {
            // Device type, OS type and orientation are fixed integer constants. The MD5 fields
            // hash the values from a second call to the same OAID and Android ID getters.
            device = SSRtbBidding.BidRequest.Device.newBuilder()
                    .setUa(DeviceInfo.getUa())
                    .setIp(YYNet.getIp())
                    .setDeviceType(4)
                    .setMake(Build.BRAND)
                    .setModel(Build.MODEL)
                    .setImei(DeviceCache.getIMEI(AdManager.getContext2()))
                    .setOaid(AdManager.getOaid2())
                    .setOaidMd5(YYUtils.md5(AdManager.getOaid2()))
                    .setOsType(1)
                    .setOsVersion(Build.VERSION.RELEASE)
                    .setCarrier(getCarrierType())
                    .setConnectionType(getNetworkTypeCode())
                    .setAndroidId(Util.Device.getAndroidID())
                    .setAndroidIdMd5(YYUtils.md5(Util.Device.getAndroidID()))
                    .setScreenWidth(YYScreenUtil.getWidth(AdManager.getContext2()))
                    .setScreenHeight(YYScreenUtil.getHeight(AdManager.getContext2()))
                    .setDensity(YYScreenUtil.getDisplayMetrics(AdManager.getContext2()).density)
                    .setDpi(YYScreenUtil.getDisplayMetrics(AdManager.getContext2()).densityDpi)
                    .setOrientation(1)
                    .setGeo(buildGeo())
                    .setBootId(Util.Device.getBootId())
                    .setUpdateMark(UpdateMarkUtil.getUpdateMark(AdManager.getContext2()))
                    .setIpv6(getIpAddressJson())
                    .setBrand(Build.BRAND)
                    .setHmsCore(DeviceCache.getHMSCore(AdManager.getContext2()))
                    .setAgVersion(getAgVersionCode())
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from any getter or setter discards every gathered field and sends a
            // Device holding only defaults.
            device = SSRtbBidding.BidRequest.Device.newBuilder().build();
        }
        return device;
    }

    private static SSRtbBidding.BidRequest.Device.Geo buildGeo() {
        // No location is looked up; the builder only receives constant zero values.
        return SSRtbBidding.BidRequest.Device.Geo.newBuilder().setLatitude(0.0d).setLatitude(0.0d).build();
    }

    private static String getIpAddressJson() {
        try {
            // An empty map serializes as {}; only an exception here yields an empty string.
            Map<String, List<String>> ipAddresses = buildIpAddresses();
            Gson gson = new Gson();
            return gson.toJson(ipAddresses);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static SSRtbBidding.BidRequest.Imp buildImp(String requestId, AdRequest apiAdSlot) {
        // The impression reuses the request id as its own id and asks for one ad. It carries the
        // slot's placement id as tag id and the slot's bid floor.
        return SSRtbBidding.BidRequest.Imp.newBuilder()
                .setId(requestId)
                .setTagId(apiAdSlot.placeId)
                .setAdCount(1)
                .setBidType(0)
                .setBidFloor(apiAdSlot.bidFloor)
                .addAsset(buildAsset(apiAdSlot))
                .build();
    }

    private static int getNetworkTypeCode() {
        // Maps the network type to an integer code, e.g. WIFI gives 2 and 4G gives 6. Types not
        // listed give 0.
        switch (Util.Network.getNetworkType()) {
            case NETWORK_4G:
                return 6;
            case NETWORK_5G:
                return 7;
            case NETWORK_3G:
                return 5;
            case NETWORK_WIFI:
                return 2;
            case NETWORK_2G:
                return 4;
            default:
                return 0;
        }

    }

    public static byte[] toBytes(String requestId, AdRequest apiAdSlot) {
        // The test flag is fixed at 0 and the API version string at 1.6.
        SSRtbBidding.BidRequest bidRequest = SSRtbBidding.BidRequest.newBuilder()
                .setId(requestId)
                .setApiVersion("1.6")
                .setTest(0)
                .addImp(buildImp(requestId, apiAdSlot))
                .setApp(buildApp())
                .setDevice(buildDevice())
                .build();
        // This runs after the request is built, so the slot holds the id of the bytes returned
        // below. Callers see the change on their own AdRequest object.
        apiAdSlot.extraTag = requestId;
        return bidRequest.toByteArray();
    }
}
