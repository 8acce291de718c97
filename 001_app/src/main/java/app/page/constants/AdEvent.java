package app.page.constants;

/**
 * 广告事件
 *
 */
public interface AdEvent {

    /**
     * Plain int codes rather than an enum, so compare them by value.
     */
    int EVENT_IDLE = 0;             //初始状态

    int EVENT_SHOWN = 1;            //广告展示

    int EVENT_FAILED = 2;           //广告失败

    int EVENT_CLICKED = 3;          //广告点击

    int EVENT_CLOSED = 4;           //广告关闭

}
