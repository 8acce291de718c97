/*
 * Holds the per-site ad configuration that Gson fills from JSON, carried as the SiteConfig payload
 * of a BaseEntity.
 */
package com.zenvorio.ad.conf;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.BaseEntity;

import java.util.ArrayList;
import java.util.HashMap;

import sdk.ad.core.config.AdContent;
import ad.config.PoolConfig;

public class AdConfig extends BaseEntity<AdConfig.SiteConfig> {

    /**
     * Each field is bound through SerializedName to the JSON key of the same name, so renaming a
     * field does not change the expected key.
     */
    public static class SiteConfig {
        @SerializedName("siteCfgId")
        public int siteCfgId;
        @SerializedName("reportAdPool")
        public boolean reportAdPool;
        @SerializedName("enableMatNotify")
        public int enableMatNotify;
        @SerializedName("extra2")
        public HashMap<String, String> extra2;
        @SerializedName("poolConfig")
        public PoolConfig poolConfig;
        @SerializedName("timeout")
        public int timeout;
        @SerializedName("adContentList")
        public ArrayList<AdContent> adContentList;
        @SerializedName("defaultAdContentList")
        public ArrayList<AdContent> defaultAdContentList;
    }
}
