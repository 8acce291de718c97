package ad.fullscreen3;

import java.util.List;

import ad.data.listener.view.AdItem;

/**
 * Chooses which pooled ads are kept for the full-screen (slide) show. A chosen ad holds a
 * reserved position (the site id) and a use state: 1 waits in the cache, 2 shows at once.
 */
public final class FullScreenAdChooser {
    public static final int MODE_NONE = 0;
    public static final int MODE_CACHE = 1;
    public static final int MODE_NOW = 2;
    private static final int SITE_SCREEN = 15;

    private FullScreenAdChooser() {
    }

    /**
     * Full screen is on, today's limit is not reached and the interval since the last one has
     * passed.
     */
    public static boolean isFullScreenEnabled() {
        FullScreenStrategy strategy = FullScreenStrategy.getInstance();
        return strategy.isSlideEnabled() && !strategy.isDailyLimitReached() && strategy.isFullScreenTimeReached();
    }

    /**
     * True for an ad of a full-screen kind whose source has no full-screen shows left today; the
     * ads after it are not considered for full screen.
     */
    public static boolean shouldSkipAd(AdItem ad) {
        if (ad == null || ad.getAdObject() == null) {
            return false;
        }
        return FullScreenStrategy.getInstance().applyFullScreenStrategy(ad)
                && !FullScreenStrategy.getInstance().canShowForCp(ad.getAdObject().getAdProviderName());
    }

    /**
     * An ad may be taken at once unless it is of a full-screen kind that may not be shown yet.
     */
    public static boolean checkFirstReadFullScreen(AdItem ad) {
        if (ad == null) {
            return false;
        }
        return !FullScreenStrategy.getInstance().applyFullScreenStrategy(ad) || isFullScreenEnabled();
    }

    public static int getFullScreenMode(AdItem ad, boolean isMulti) {
        if (ad == null || ad.getAdObject() == null) {
            return MODE_NONE;
        }
        FullScreenStrategy strategy = FullScreenStrategy.getInstance();
        if (isMulti && strategy.getSlideLimit() == 0) {
            return MODE_NONE;
        }
        if (!strategy.applyFullScreenStrategy(ad) || !strategy.canShowForCp(ad.getAdObject().getAdProviderName())) {
            return MODE_NONE;
        }
        return isFullScreenEnabled() ? MODE_NOW : MODE_CACHE;
    }

    /**
     * Compares the new ad with the one reserved before it: the better priced full-screen ad keeps
     * the reservation and the other is reset. The last ad of a round on the screen site may be
     * switched to show at once.
     */
    public static void compareAndDispatchAd(AdItem ad, AdItem reserved, int siteId, boolean isLast, boolean prevFullMode, boolean isMulti) {
        if (ad == null || prevFullMode) {
            return;
        }
        int mode = getFullScreenMode(ad, isMulti);
        if (mode == MODE_NONE) {
            return;
        }
        if (reserved == null || ad.getAdObject().getSortEcpm() > reserved.getAdObject().getSortEcpm()) {
            if (reserved != null) {
                reserved.reset();
            }
            reserve(ad, siteId, isLast && mode == MODE_NOW && siteId == SITE_SCREEN ? MODE_NOW : MODE_CACHE);
        } else if (isLast && siteId == SITE_SCREEN && getFullScreenMode(reserved, isMulti) == MODE_NOW) {
            reserved.setUseState(MODE_NOW);
        }
    }

    /**
     * The first ad of the group that may go full screen, reserved with its mode; null if none.
     */
    public static AdItem selectMultiFullScreenAd(List<AdItem> ads) {
        if (ads == null) {
            return null;
        }
        for (AdItem ad : ads) {
            int mode = getFullScreenMode(ad, true);
            if (mode != MODE_NONE) {
                reserve(ad, SITE_SCREEN, mode);
                return ad;
            }
        }
        return null;
    }

    private static void reserve(AdItem ad, int siteId, int useState) {
        ad.setReservedPosition(siteId);
        ad.setUseState(useState);
    }
}
