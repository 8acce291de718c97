package cn.evvitra.ad.inland.ad;

/**
 * Errors of the in-house ad network's loaders.
 */
public enum AdErrorCode {
    CONFIG_NULL(30001, "ad config is null"),
    SLOT_ID_EMPTY(30002, "slot id is empty"),
    PLACEMENT_ID_EMPTY(30003, "placement id is empty"),
    NOT_LOADED(30004, "ad is not loaded"),
    NO_FILL(30005, "no ad filled");

    private final int code;
    private final String desc;

    AdErrorCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
