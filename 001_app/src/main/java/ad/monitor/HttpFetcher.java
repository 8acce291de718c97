/*
 * Turns a URL into an HttpRequest with fixed connect and read timeouts, three retries and a
 * User-Agent header, then passes it with the listener to the injected EventStore.
 */
package ad.monitor;

import ad.monitor.UserAgentProvider;
import ad.monitor.EventStore;
import ad.monitor.HttpRequest;
import ad.monitor.ResultListener;

/**
 * 构建HTTP请求并交给请求分发器处理
 */
public class HttpFetcher implements FetchCallback {

    /**
     * 请求分发器
     */
    private EventStore store;

    /**
     * The store must be non-null because fetch calls it without a check, unlike
     * DelegatingRequestHandler.
     */
    public HttpFetcher(EventStore store) {
        this.store = store;
    }

    @Override
    public void fetch(String url, ResultListener listener) {
        HttpRequest request = new HttpRequest.Builder(url)
                .connectTimeout(20000)
                .readTimeout(30000)
                .retries(3)
                .header("User-Agent", UserAgentProvider.getUserAgent())
                .build();
        // 交给EventStore处理
        store.handle(request, listener);
    }
}
