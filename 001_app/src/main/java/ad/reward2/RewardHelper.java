package ad.reward2;

/**
 * Reward ad helper class
 * <p>
 * 激励广告辅助类
 * <p>
 * Default implementations for reward ad operations
 * <p>
 * 激励广告操作的默认实现
 */
public final class RewardHelper {
    /**
     * Default readiness check; always true
     * <p>
     * 默认可用检查，始终返回true
     *
     * @param session Reward ad session / 激励广告会话
     * @return true / 始终返回true
     */
    public static boolean isRewardReady(RewardAdInterface session) {
        // Constant true, so RewardAdObject.loadReward calls onPlayStart right after storing the
        // listener unless isReady2 is overridden.
        return true;
    }

    /**
     * Does nothing by default
     * <p>
     * 默认不做处理
     *
     * @param session Reward ad session / 激励广告会话
     */
    public static void handleReward(RewardAdInterface session) {

    }
}
