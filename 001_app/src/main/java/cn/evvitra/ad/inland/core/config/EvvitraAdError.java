package cn.evvitra.ad.inland.core.config;

/**
 * The error handed to the app: the SDK's code and message, with the ad network's own code and
 * message as detail.
 */
public class EvvitraAdError {
    public int code;
    public String desc;
    public String networkCode;
    public String networkDesc;

    public EvvitraAdError(int code, String desc, String networkCode, String networkDesc) {
        this.code = code;
        this.desc = desc;
        this.networkCode = networkCode;
        this.networkDesc = networkDesc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code=" + code + " desc=" + desc + " networkCode=" + networkCode + " networkDesc=" + networkDesc;
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
