package cn.evvitra.ad.inland.base.util.config;

/**
 * An SDK error: a code and its message. The constants are the SDK's own errors.
 */
public class EvvitraAdBaseError {
    public static final EvvitraAdBaseError AD_IS_NOT_FILL = new EvvitraAdBaseError(10001, "no ad filled");
    public static final EvvitraAdBaseError AD_IS_NOT_FILL_TIME_OUT = new EvvitraAdBaseError(10002, "no ad filled before the timeout");
    public static final EvvitraAdBaseError AD_CONFIG_IS_NULL = new EvvitraAdBaseError(10003, "no config for this slot");
    public static final EvvitraAdBaseError AD_SDK_NOT_INIT = new EvvitraAdBaseError(10004, "sdk is not initialized");
    public static final EvvitraAdBaseError AD_TYPE_NOT_SUPPORT = new EvvitraAdBaseError(10005, "ad type is not supported by this source");
    public static final EvvitraAdBaseError AD_RENDER_ERROR = new EvvitraAdBaseError(10026, "ad render error");
    public static final EvvitraAdBaseError AD_REWARD_VIDEO_PLAY_ERROR = new EvvitraAdBaseError(10028, "reward video play error");
    public static final EvvitraAdBaseError AD_NETWORK_ERROR = new EvvitraAdBaseError(20001, "network error");
    public static final EvvitraAdBaseError AD_DATA_PARSE_ERROR = new EvvitraAdBaseError(20002, "ad data parse error");

    private final int errorCode;
    private final String errorMessage;

    public EvvitraAdBaseError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "code=" + errorCode + " msg=" + errorMessage;
    }
}
