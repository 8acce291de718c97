package ad.monitor;

/**
 * Implementations may forward to another store, as DelegatingRequestHandler does.
 */
public interface EventStore {

    /**
     * 请求分发
     * @param request       请求
     * @param listener      请求结果监听器
     */
    void handle(HttpRequest request, ResultListener listener);
}
