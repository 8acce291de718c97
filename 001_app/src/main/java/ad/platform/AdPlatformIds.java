/*
 * Defines the string keys that name each ad platform, plus the name of an API key field.
 * BaiduAdUtils compares names with case-sensitive String.equals against literals equal to several
 * of these values, so a key must match exactly in case, and the Baidu feed loader tags each ad
 * with PLATFORM_BAIDU.
 */
package ad.platform;

public interface AdPlatformIds {

    String PLATFORM_GUANGDIANTONG = "guangdiantong";
    String PLATFORM_BAIDU = "baidu";
    String PLATFORM_TOUTIAO = "toutiao";
    String PLATFORM_KUAISHOU = "kuaishou";
    String PLATFORM_QTT = "qtt";
    String PLATFORM_JDSDK = "jdsdk";
    String PLATFORM_HCSDK = "hcsdk";
    String PLATFORM_TANXSDK = "tanxsdk";
    String PLATFORM_DOMOB = "domob";
    String PLATFORM_HONOR = "honor";

    String PLATFORM_SIGMOBSDK = "sigmobsdk";
    String PLATFORM_RUHAI = "ruhai";
    String PLATFORM_RUISHISDK = "ruishisdk";
    String PLATFORM_FANWEISDK = "fanweisdk";
    String PLATFORM_GALTEDOR = "galtedor";
    String PLATFORM_ZSLYSDK = "zslysdk";
    String PLATFORM_SHBZ = "SHBZ";
    String PLATFORM_XIAOMI = "xiaomi";
    String PLATFORM_HUAWEI = "huawei";
    String PLATFORM_VIVO = "vivo";
    String PLATFORM_OPPO = "oppo";
    String PLATFORM_YYXXQ = "yyxxq";

    String API_KEY_FIELD = "NEW_API_KEY";
}
