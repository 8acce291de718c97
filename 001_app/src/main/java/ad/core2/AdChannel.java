/*
 * Channel identifiers as exact lowercase strings. A constant's name does not always spell out its
 * value, so code that matches channels must compare against these values and not against the
 * names.
 */
package ad.core2;

public interface AdChannel {

    String CHANNEL_PDD = "pdd";
    String CHANNEL_YJ = "yj";
    String CHANNEL_KDXF = "kdxf";
    String CHANNEL_BX = "bx";
    String CHANNEL_LX = "lx";
    String CHANNEL_MEITUAN = "meituan";
    String CHANNEL_JUMO = "jumo";
    String CHANNEL_JIXIN = "jixin";
    String CHANNEL_SELF = "evveza";
    String CHANNEL_SELF_QUICK_APP = "yueyoukuaiyingyong";
    String CHANNEL_TOUTIAO = "toutiaoapi";
    String CHANNEL_HUAWEI = "huaweiapi";
    String CHANNEL_TAIRUI = "tairui";
    String CHANNEL_360 = "360api";
    String CHANNEL_JDTG = "jdtgapi";
    String CHANNEL_ZYGH = "zyghapi";
    String CHANNEL_PEXIN = "pexinapi";
    String CHANNEL_YYDSP = "yydsp";
    String CHANNEL_LOCAL_API = "local_api_ad";
    String CHANNEL_YYTS = "yytsapi";
    String CHANNEL_QH = "qhapi";
    String CHANNEL_OPPO = "oppo";
    String CHANNEL_SHIDAI = "shidaiapi";
    String CHANNEL_XHLY = "xhlyapi";
    String CHANNEL_XXLY="xxlyapi";
}
