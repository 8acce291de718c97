package cn.evvitra.ad.inland.ad;

/**
 * 广告交互状态基类
 */
public abstract class AdInteractionState {

    /**
     * 点击状态标志位
     */
    public boolean clicked = false;

    /**
     * 曝光状态标志位
     */
    public boolean exposed = false;
}
