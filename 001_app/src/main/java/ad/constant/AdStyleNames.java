/*
 * String keys for four ad styles; any comparison must match these exact camel-case spellings.
 */
package ad.constant;

public interface AdStyleNames {
    String HALF_SCREEN = "halfScreen";
    String BIG_PIC = "bigPic";
    String FULL_SCREEN = "fullScreen";
    String REWARD_BROWSE = "rewardBrowse";
}
