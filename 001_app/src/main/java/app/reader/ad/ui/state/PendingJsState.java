package app.reader.ad.ui.state;

/**
 * Scripts and refreshes left for the web page to run when it is next resumed.
 */
public class PendingJsState {
    public static boolean needRecommendRefresh;

    public static boolean hasPendingJs;
    public static String pendingJs;
    public static String pendingAdJs;

    public static boolean hasCallbackJs;
    public static String pendingCallbackJs;

    public static int pendingRewardType;
    public static int pendingRewardCount;
}
