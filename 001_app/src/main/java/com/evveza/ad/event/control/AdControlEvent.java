package com.evveza.ad.event.control;

/**
 * Tells the reader's ad places what to do after the user's ad rights changed: show the banner,
 * show the page ads, and whether the no-ad time was renewed.
 */
public class AdControlEvent {
    public final boolean showBanner;
    public final boolean showScreen;
    public final boolean noAdRenewed;

    public AdControlEvent(boolean showBanner, boolean showScreen, boolean noAdRenewed) {
        this.showBanner = showBanner;
        this.showScreen = showScreen;
        this.noAdRenewed = noAdRenewed;
    }
}
