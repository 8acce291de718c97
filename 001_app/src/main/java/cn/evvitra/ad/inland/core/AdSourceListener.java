package cn.evvitra.ad.inland.core;

/**
 * Told which source a load ended with, so that the owner can show it or report its win.
 */
public interface AdSourceListener {
    void onFinalAdSource(BaseAdSource finalAdSource, double price);

    void onNoAdSource();
}
