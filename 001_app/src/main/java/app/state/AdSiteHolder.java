package app.state;

/**
 * The ad site that the current request is for, as shown in the ad debug log.
 */
public class AdSiteHolder {

    public static volatile int adSite;
}
