/*
 * Contract for fetching a URL and reporting the outcome to a listener.
 */
package ad.monitor;

import ad.monitor.ResultListener;

public interface FetchCallback {
    void fetch(String url, ResultListener listener);
}
