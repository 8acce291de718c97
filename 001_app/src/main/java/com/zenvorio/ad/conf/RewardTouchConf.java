/*
 * Holds the reward touch rule that Gson parses from JSON, carried as the RewardTouchData payload
 * of a BaseEntity.
 */
package com.zenvorio.ad.conf;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.BaseEntity;

public class RewardTouchConf extends BaseEntity<RewardTouchConf.RewardTouchData> {

    public static class RewardTouchData {
        /**
         * Stays null when the JSON has no ivcTouchCfg key, and the getter returns it as is.
         */
        @SerializedName("ivcTouchCfg")
        public TouchRule ivcTouchCfg;

        public TouchRule getIvcTouchCfg() {
            return ivcTouchCfg;
        }

        /**
         * A missing key leaves hitPercent at 0 and timeLimit at 0.
         */
        public static class TouchRule {
            /**
             * 命中概率
             */
            @SerializedName("hitPercent")
            public float hitPercent;
            /**
             * 时间限制
             */
            @SerializedName("timeLimit")
            public int timeLimit;
        }
    }
}
