package cn.evvitra.ad.inland.ad;

/**
 * Something an ad view's click is handed to.
 */
public interface ClickTarget2 {
}
