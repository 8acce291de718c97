/*
 * Forwards each request to a wrapped EventStore; with a null store the request is dropped and the
 * listener is never called.
 */
package ad.monitor;

/**
 * 请求分发器
 */
public class DelegatingRequestHandler implements EventStore {

    private EventStore store;

    public DelegatingRequestHandler(EventStore store) {
        this.store = store;
    }

    @Override
    public void handle(HttpRequest request, ResultListener listener) {
        if (store != null) {
            store.handle(request, listener);
        }
    }
}
