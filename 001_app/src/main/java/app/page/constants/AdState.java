package app.page.constants;

/**
 * 广告状态
 *
 */
public interface AdState {

    /**
     * Plain int codes rather than an enum, so compare them by value.
     */
    int STATE_IDLE = 0;             //初始状态

    int STATE_READY = 1;            //广告加载成功

    int STATE_ERROR = 2;            //广告加载失败

}
