package ad.monitor;

/**
 * 请求结果监听器
 */
public interface ResultListener {

    /**
     * 请求成功
     */
    void onSuccess();

    /**
     * 请求失败
     * @param code      错误码
     * @param message   错误消息
     */
    void onError(int code, String message);
}
