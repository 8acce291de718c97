// Stand-in for Taobao MRT's walle config: the raw JSON and its core library and tasks.
package com.taobao.dai.adapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MRTWalleConfig {
    public final String rawConfig;
    public JSONObject coreLib;
    public JSONArray tasks = new JSONArray();

    public MRTWalleConfig(String rawConfig) {
        this.rawConfig = rawConfig;
        if (rawConfig == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(rawConfig);
            coreLib = json.optJSONObject("coreLib");
            JSONArray list = json.optJSONArray("tasks");
            if (list != null) {
                tasks = list;
            }
        } catch (JSONException e) {
            // not a JSON object: no core library and no tasks
        }
    }
}
