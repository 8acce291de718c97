/*
 * Reward key constants; BANNER_REWARD_KEY evaluates to "lad_banner_reward_20:3".
 */
package app.page.constants;

/**
 * 广告关键词
 *
 */
public interface RewardKeys {

    String EMPTY = "";                         //空字符串

    String SCREEN_REWARD_KEY = "lad_screen_reward";


    String BANNER_REWARD_KEY = "lad_banner_reward_" + 20 + ":" + 3;
}
