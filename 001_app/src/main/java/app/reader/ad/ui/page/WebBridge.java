package app.reader.ad.ui.page;

/**
 * Calls a web page makes into the app.
 */
public class WebBridge {

    public interface Listener {
        void webRefresh();

        void rechargeSuccess();
    }
}
