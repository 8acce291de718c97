package cn.evvitra.ad.inland.ad;

/**
 * Handles a click on an ad view.
 */
public interface ClickTargetListener extends ClickTarget2 {
    void handleClick();
}
