/*
 * Holds app configuration that Gson fills from the JSON keys named in the @SerializedName
 * annotations: a seven-day sign-in popup setting and a SignInInfo read from the "continueReadAge"
 * key. The popup setting nests a first-cycle setting, a read-page chapter setting and a cash popup
 * setting. Every type here is Serializable, so a whole tree can be serialized together.
 */
package com.evveza.adreader.ui.main.welfare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.model2.SignInInfo;
import app.config.CashPopupConfig;

public class AppCfgData implements Serializable {


    @SerializedName("sevenSignPopUpCfg")
    private SevenSignPopUpCfg sevenSignPopUpCfg;


    /**
     * Parsed as a SignInInfo from the "continueReadAge" key; it is null when the key is absent
     * from the JSON.
     */
    @SerializedName("continueReadAge")
    private SignInInfo continueReadAge;

    public SignInInfo getContinueReadAge() {
        return continueReadAge;
    }

    public SevenSignPopUpCfg getSevenSignPopUpCfg() {
        return sevenSignPopUpCfg;
    }


    /**
     * Popup settings for the seven-day sign-in. The setters on id, interval and popCount let
     * callers overwrite parsed values, while the nested settings have getters only.
     */
    public static class SevenSignPopUpCfg implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("popCount")
        private int popCount;
        @SerializedName("interval")
        private int interval;
        @SerializedName("firstCyclePopup")
        private FirstSignConf firstCyclePopup;
        @SerializedName("readPageChapter")
        private ReadPageChapter readPageChapter;


        @SerializedName("cashPopupCfg")
        private CashPopupConfig cashPopupCfg;

        /**
         * Leaves out cashPopupCfg, so logged output does not show the cash popup setting.
         */
        @Override
        public String toString() {
            return "SevenSignPopUpCfg{" +
                    "id=" + id +
                    ", popCount=" + popCount +
                    ", interval=" + interval +
                    ", firstCyclePopup=" + firstCyclePopup +
                    ", readPageChapter=" + readPageChapter +
                    '}';
        }

        public CashPopupConfig getCashPopupCfg() {
            return cashPopupCfg;
        }

        public int getId() {
            return id;
        }

        public FirstSignConf getFirstCyclePopup() {
            return firstCyclePopup;
        }

        public int getInterval() {
            return interval;
        }

        public int getPopCount() {
            return popCount;
        }

        public ReadPageChapter getReadPageChapter() {
            return readPageChapter;
        }
        public void setId(int id) {
            this.id = id;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setPopCount(int popCount) {
            this.popCount = popCount;
        }



    }

    public static class FirstSignConf implements Serializable {
        @SerializedName("day")
        private int day;
        @SerializedName("popCount")
        private int popCount;
        @SerializedName("interval")
        private int interval;
        /**
         * Any value other than 1 makes isAutoSign return false, including the 0 that is left when
         * the key is missing.
         */
        @SerializedName("isAutoSign")
        private int autoSign; // 1是 0否

        /**
         * Prints day, popCount and interval only; the auto-sign flag is not included.
         */
        @Override
        public String toString() {
            return "FirstSignConf{" +
                    "day=" + day +
                    ", popCount=" + popCount +
                    ", interval=" + interval +
                    '}';
        }

        public int getDay() {
            return day;
        }

        public boolean isAutoSign() {
            return autoSign == 1;
        }

        public int getInterval() {
            return interval;
        }

        public int getPopCount() {
            return popCount;
        }
    }

    /**
     * Fields are public and have no getters, so callers read them directly; missing keys leave
     * them at 0.
     */
    public static class ReadPageChapter implements Serializable {
        @SerializedName("dailyReadAge")
        public int dailyReadAge;
        @SerializedName("dailyShowTimes")
        public int dailyShowTimes;
        @SerializedName("interval")
        public int interval;

        @Override
        public String toString() {
            return "ReadPageChapter{" +
                    "dailyReadAge=" + dailyReadAge +
                    ", dailyShowTimes=" + dailyShowTimes +
                    ", interval=" + interval +
                    '}';
        }
    }
}
