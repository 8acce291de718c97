/*
 * Plain value holder for an OAID and its limit-ad-tracking flag; the fields are public and
 * mutable, and the getters return them directly.
 */
package zd.oaid.model;

/**
 * OAID information data class
 */
public class OaidResult implements OaidInfo {
    public String oaid;
    public boolean limitAdTracking;

    public OaidResult(String oaid, boolean limitAdTracking) {
        this.oaid = oaid;
        this.limitAdTracking = limitAdTracking;
    }

    @Override
    public String getOAID() {
        return oaid;
    }

    @Override
    public boolean isLimitAdTrackingEnabled() {
        return limitAdTracking;
    }
}
