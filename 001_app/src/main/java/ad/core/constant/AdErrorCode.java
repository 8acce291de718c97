/*
 * Pairs each ad failure case with a negative int code and a message string. The codes run in
 * sequence from -100810 to -100816 and cover the request limit, a missing device id, a null JSON
 * result, null data, an instantiation error, an unoverridden method and missing material.
 */
package ad.core.constant;

public interface AdErrorCode {

    int ERROR_REQUEST_LIMIT = -100810;
    String MSG_REQUEST_LIMIT = "request limit";
    /**
     * 缺少设备号
     */
    int ERROR_NO_DEVICE_ID = -100811;
    String MSG_NO_DEVICE_ID = "lack device identification can not request ad";
    /**
     * json 获取对象为 null
     */
    int ERROR_JSON_NULL = -100812;
    String MSG_JSON_NULL = "json to object is null";
    /**
     * bean 对象为 null
     */
    int ERROR_DATA_NULL = -100813;
    String MSG_DATA_NULL = "data bean is null";
    /**
     * 实例化报错
     */
    int ERROR_NEW_INSTANCE = -100814;
    String MSG_NEW_INSTANCE = "newInstance exception";
    /**
     * 未被子类重写
     */
    int ERROR_NOT_REWRITTEN = -100815;
    String MSG_NOT_REWRITTEN = "not rewrite function";
    /**
     * 无素材
     */
    int ERROR_NO_MATERIAL = -100816;
    String MSG_NO_MATERIAL = "no_material_ad";
}
