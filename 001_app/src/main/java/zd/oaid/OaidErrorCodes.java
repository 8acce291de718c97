package zd.oaid;

/**
 * Error Code Constants
 */
public interface OaidErrorCodes {
    // unsupported device code
    int UNSUPPORTED_DEVICE_CODE = 100;
    /**
     * Each code goes to OaidCallback.onError together with the message constant declared right
     * after it. The codes run from 100 to 106 without gaps.
     */
    String UNSUPPORTED_DEVICE_MESSAGE = "un support device";

    // huawei catch exp code
    int HUAWEI_EXCEPTION_CODE = 101;
    String HUAWEI_EXCEPTION_MESSAGE = "huawei catch exp";

    // huawei return null code
    int HUAWEI_NULL_CODE = 102;
    String HUAWEI_NULL_MESSAGE = "huawei obj null";

    // huawei return empty code
    int HUAWEI_EMPTY_OAID_CODE = 103;
    String HUAWEI_EMPTY_OAID_MESSAGE = "huawei oaid length zero";

    // new honor catch exp code
    int HONOR_EXCEPTION_CODE = 104;
    String HONOR_EXCEPTION_MESSAGE = "new honor catch exp";

    // new honor return null code
    int HONOR_NULL_CODE = 105;
    String HONOR_NULL_MESSAGE = "new honor obj null";

    // new honor return empty code
    int HONOR_EMPTY_OAID_CODE = 106;
    String HONOR_EMPTY_OAID_MESSAGE = "new honor oaid length zero";
}
