/*
 * Serializes a TgSsp protobuf request from an ad slot and the current device state.
 * buildRequestBytes combines a Source from buildSource with a Device from buildDevice and returns
 * the encoded bytes. Every call rereads IP, OAID, Android ID, network, operator and screen
 * metrics, since nothing is cached. Screen values come from AdManager's stored context, so that
 * context must be available before a request is built.
 */
package app.ad.tg.request;

import android.os.Build;

import com.jd.tg.rmp.pubs.TgSsp;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;

import ad.core2.AdSdk;
import ad.core.callback.AdRequest;
import ad.manager2.AdManager;

public class TgRequestBuilder {


    private static TgSsp.Request.Device buildDevice() {
        // 定义请求设备信息
        if (AdSdk.config.debug) {
            String params = YYNet.getIp()
                    + "\nIdentifier:" + AdManager.getOaid2()
                    + "\nDeiviceId:" + AdManager.getOaid2()
                    + "\nBrand:" + Build.BRAND
                    + "\nModel:" + Build.MODEL
                    + "" + Build.VERSION.RELEASE
                    + "\nNetwork:" + getNetworkType()
                    + "\nOperator:" + getOperatorType()
                    + "\nWidth:" + YYScreenUtil.getWidth(AdManager.getContext2())
                    + "\nsetHeight:" + YYScreenUtil.getHeight(AdManager.getContext2())
                    + "\nPixelRatio:" + YYScreenUtil.getDisplayMetrics(AdManager.getContext2()).densityDpi;
        }

        // The OAID from AdManager fills both the identifier and the device id, matching the OAID
        // identifier type set just before.
        return TgSsp.Request.Device.newBuilder()
                .setIp(YYNet.getIp()) // ip地址
                .setIdentifierType(TgSsp.IdentifierType.OAID) // 设置设备标识符类型
                .setIdentifier(AdManager.getOaid2())// 设备标识（OAID）
                .setDeviceId(AdManager.getOaid2()) // 设备ID（OAID）
                .setAndroidId(Util.Device.getAndroidID())
                .t(0)
                .setVendor(Build.BRAND) // 设备厂商
                .setModel(Build.MODEL) // 设备型号
                .setOs("Android") // 操作系统
                .setOsVersion(Build.VERSION.RELEASE) // 操作系统版本
                .setNetwork(getNetworkType())// 联网方式
                .setOperator(getOperatorType())// 运营商
                .setWidth(YYScreenUtil.getWidth(AdManager.getContext2())) // 手机宽度
                .setHeight(YYScreenUtil.getHeight(AdManager.getContext2())) // 手机高度
                .setDpi(YYScreenUtil.getDisplayMetrics(AdManager.getContext2()).densityDpi) // 屏幕密度
                .I(1)
                .build();
    }

    /**
     * 根据运营商名称返回运营商类型，未匹配时为0
     */
    private static int getOperatorType() {
        int type = 0;
        String operatorName = DeviceCache.getNetworkOperatorName();
        if (operatorName.contains("")) {
            type = 1;
        } else if (operatorName.contains("")) {
            type = 2;
        } else if (operatorName.contains("")) {
            type = 3;
        }
        return type;
    }

    /**
     * 网络类型：WIFI为1，5G/4G/3G/2G分别为5/4/3/2，其他为0
     */
    private static int getNetworkType() {
        int type = 0;//获取不到网络类型
        switch (Util.Network.getNetworkType()) {
            case NETWORK_WIFI:
                type = 1;
                break;
            case NETWORK_5G:
                type = 5;
                break;
            case NETWORK_4G:
                type = 4;
                break;
            case NETWORK_3G:
                type = 3;
                break;
            case NETWORK_2G:
                type = 2;
                break;
        }
        return type;
    }

    /**
     * Source is built before Device, and the returned bytes are the protobuf wire encoding of the
     * whole Request.
     */
    public static byte[] buildRequestBytes(AdRequest apiAdSlot) {
        //初始化源参数
        TgSsp.Request.Source source = buildSource(apiAdSlot);
        //创建设备信息
        TgSsp.Request.Device device = buildDevice();
        // 构建请求
        TgSsp.Request request = TgSsp.Request.newBuilder()
                .setSource(source)// 设置请求源
                .setDevice(device)// 设置请求设备
                .build();

        return request.toByteArray();
    }

    private static TgSsp.Request.Source buildSource(AdRequest apiAdSlot) {
        // When siteId is 1 the slot's own width and height are ignored and a fixed 1080 by 1920
        // full-screen size is sent; siteId is sent as its decimal string, so 1 becomes "1".
        if (apiAdSlot.siteId == 1) {
            return TgSsp.Request.Source.newBuilder()
                    .setPlaceId(apiAdSlot.placeId)
                    .setSiteId(apiAdSlot.siteId + "")
                    .zs(true)
                    .setWidth(1080)
                    .setHeight(1920)
                    .setFullScreen(true)
                    .build();
        }

        // Any other siteId sends the slot's width and height with full screen off.
        return TgSsp.Request.Source.newBuilder()
                .setPlaceId(apiAdSlot.placeId)
                .setSiteId(apiAdSlot.siteId + "")
                .zs(true)
                .setWidth(apiAdSlot.width)
                .setHeight(apiAdSlot.height)
                .setFullScreen(false)
                .build();
    }

}
