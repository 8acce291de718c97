/*
 * A Gson model for a reward response whose nested wb object carries the box state. The JSON names
 * come from the SerializedName annotations, and Serializable lets the object travel in a Bundle or
 * Intent.
 */
package com.evveza.adreader.ui.main.welfare.takeBox;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.bid.model.Biddable;

public class RewardDistributeEntity implements Serializable, Biddable {

    /**
     * Filled from the JSON key "wb" and left null when that key is absent.
     */
    @SerializedName("wb")
    public WaBaoInfo wb;

    public static class WaBaoInfo implements Serializable {

        @SerializedName("hasTimes")
        public int hasTimes;

        @SerializedName("currentIndex")
        public int currentIndex;

        /**
         * //视频奖励key
         */
        @SerializedName("videoKey")
        public String videoKey;

        /**
         * //直接奖励key
         */
        @SerializedName("directKey")
        public String directKey;

        /**
         * //标题
         */
        @SerializedName("title")
        public String title;

        /**
         * Kept as an int, so the flag is read by its numeric value rather than as a boolean.
         */
        @SerializedName("isClick")
        public int isClick;
    }
}
