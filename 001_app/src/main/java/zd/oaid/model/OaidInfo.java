package zd.oaid.model;

/**
 * OAID Information Interface Class
 */
public interface OaidInfo {
    /**
     * Get OAID identifier
     *
     * @return OAID
     */
    String getOAID();

    /**
     * Check if limiting ad tracking
     *
     * @return true if limiting ad tracking, false otherwise
     */
    boolean isLimitAdTrackingEnabled();
}
