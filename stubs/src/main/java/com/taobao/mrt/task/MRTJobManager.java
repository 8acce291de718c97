// Stand-in for Taobao MRT's job manager: thread pools and the registered task descriptions.
package com.taobao.mrt.task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MRTJobManager {
    private static final MRTJobManager INSTANCE = new MRTJobManager();
    private final List<JSONObject> tasks = new ArrayList<>();
    private ExecutorService highPool;
    private ExecutorService lowPool;

    public static MRTJobManager getInstance() {
        return INSTANCE;
    }

    public synchronized void createThreadPool(int high, int low, String name) {
        if (high > 0) {
            highPool = Executors.newFixedThreadPool(high);
        }
        if (low > 0) {
            lowPool = Executors.newFixedThreadPool(low);
        }
    }

    public synchronized void registerTask(JSONObject task) {
        if (task != null) {
            tasks.add(task);
        }
    }

    public synchronized void registerTask(JSONArray list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            registerTask(list.optJSONObject(i));
        }
    }

    public synchronized List<JSONObject> getTasks() {
        return new ArrayList<>(tasks);
    }
}
