package cn.evvitra.ad.inland.base.util.init;

/**
 * The host app's answers on which device data the SDK may read.
 */
public abstract class EvvitraPrivateController {

    public abstract boolean isCanUseLocation();

    public abstract EvvitraLocation getLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract String getImei();

    public abstract boolean isCanUseGaid();

    public abstract String getOaid();

    public abstract boolean isCanReadAppList();
}
