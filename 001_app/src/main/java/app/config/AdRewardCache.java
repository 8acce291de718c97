/*
 * Declares the lazily loaded ad_reward_cache group, which holds per-placement counters, times and
 * flags for several reward surfaces: the read-screen reward, the read-screen text reward, the free
 * reward dialog, the banner reward and the float free dialog. Each getter is paired with a setter
 * that names the same key. Most values are Strings, so counts and times must be parsed by callers
 * and written back as text. Only two keys hold booleans.
 */
package app.config;

import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.ReadKey;
import app.storage.cache.annotation.WriteKey;

@Config(lazy = true, name = "ad_reward_cache")
public interface AdRewardCache {

    /**
     * The read-screen reward keys split counts into finish, exposed, first-ad, first-real-ad,
     * last-ad and real-exposed variants, each stored as a separate String.
     */
    @ReadKey(name = "read_screen_reward_finish_count")
    String getReadScreenRewardFinishCount();

    @WriteKey(name = "read_screen_reward_finish_count")
    void setReadScreenRewardFinishCount(String content);

    @ReadKey(name = "read_screen_reward_exposed_count")
    String getReadScreenRewardExposedCount();

    @WriteKey(name = "read_screen_reward_exposed_count")
    void setReadScreenRewardExposedCount(String content);

    @ReadKey(name = "read_screen_reward_first_ad_count")
    String getReadScreenRewardFirstAdCount();

    @WriteKey(name = "read_screen_reward_first_ad_count")
    void setReadScreenRewardFirstAdCount(String content);

    @ReadKey(name = "read_screen_reward_first_real_ad_count")
    String getReadScreenRewardFirstRealAdCount();

    @WriteKey(name = "read_screen_reward_first_real_ad_count")
    void setReadScreenRewardFirstRealAdCount(String content);

    @ReadKey(name = "read_screen_reward_last_ad_count")
    String getReadScreenRewardLastAdCount();

    @WriteKey(name = "read_screen_reward_last_ad_count")
    void setReadScreenRewardLastAdCount(String content);

    @ReadKey(name = "read_screen_reward_real_exposed_ad_count")
    String getReadScreenRewardRealExposedAdCount();

    @WriteKey(name = "read_screen_reward_real_exposed_ad_count")
    void setReadScreenRewardRealExposedAdCount(String content);

    @ReadKey(name = "read_screen_reward_real_exposed_count")
    String getReadScreenRewardRealExposedCount();

    @WriteKey(name = "read_screen_reward_real_exposed_count")
    void setReadScreenRewardRealExposedCount(String content);

    /**
     * Boolean entry, read with an is-prefixed getter rather than a String one.
     */
    @ReadKey(name = "read_screen_text_reward_first_show_flag")
    boolean isReadScreenTextRewardFirstShowFlag();

    @WriteKey(name = "read_screen_text_reward_first_show_flag")
    void setReadScreenTextRewardFirstShowFlag(boolean flag);

    /**
     * The text reward tracks only its last exposure time, not a count.
     */
    @ReadKey(name = "read_screen_text_reward_last_exposed_time")
    String getReadScreenTextRewardLastExposedTime();

    @WriteKey(name = "read_screen_text_reward_last_exposed_time")
    void setReadScreenTextRewardLastExposedTime(String content);

    /**
     * Despite "count" in the key name, this entry is declared as a boolean on both setter and
     * getter.
     */
    @WriteKey(name = "read_screen_reward_reach_first_count")
    void setReadScreenRewardReachFirstCount(boolean flag);

    @ReadKey(name = "read_screen_reward_reach_first_count")
    boolean isReadScreenRewardReachFirstCount();

    /**
     * Stored as a date String, not a timestamp.
     */
    @ReadKey(name = "free_reward_dialog_exposed_date")
    String getFreeRewardDialogExposedDate();

    @WriteKey(name = "free_reward_dialog_exposed_date")
    void setFreeRewardDialogExposedDate(String content);

    /**
     * The banner reward keeps a last exposure time plus finish and exposed counts, all as Strings.
     */
    @ReadKey(name = "banner_reward_last_exposed_time")
    String getBannerRewardLastExposedTime();

    @WriteKey(name = "banner_reward_last_exposed_time")
    void setBannerRewardLastExposedTime(String content);

    @ReadKey(name = "banner_reward_finish_count")
    String getBannerRewardFinishCount();

    @WriteKey(name = "banner_reward_finish_count")
    void setBannerRewardFinishCount(String content);

    @ReadKey(name = "banner_reward_exposed_count")
    String getBannerRewardExposedCount();

    @WriteKey(name = "banner_reward_exposed_count")
    void setBannerRewardExposedCount(String content);

    /**
     * The float free dialog keys follow the same time, exposed-count and finish-count pattern as
     * the banner reward.
     */
    @ReadKey(name = "float_free_dialog_last_exposed_time")
    String getFloatFreeDialogLastExposedTime();

    @WriteKey(name = "float_free_dialog_last_exposed_time")
    void setFloatFreeDialogLastExposedTime(String content);

    @ReadKey(name = "float_free_dialog_exposed_count")
    String getFloatFreeDialogExposedCount();

    @WriteKey(name = "float_free_dialog_exposed_count")
    void setFloatFreeDialogExposedCount(String content);

    /**
     * This key's word order differs from its two siblings (float_dialog_free vs
     * float_free_dialog), so aligning it would point reads at a different stored entry.
     */
    @ReadKey(name = "float_dialog_free_finish_count")
    String getFloatDialogFreeFinishCount();

    @WriteKey(name = "float_dialog_free_finish_count")
    void setFloatDialogFreeFinishCount(String content);
}
