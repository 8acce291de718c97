package ad.reward2;

/**
 * Reward ad utility class
 * <p>
 * 激励广告工具类
 */
public final class RewardUtils {

    /**
     * Does nothing by default
     * <p>
     * 默认不做处理
     *
     * @param listener Reward listener / 激励广告回调
     */
    public static void notifyReward(RewardListener listener) {

    }

}
