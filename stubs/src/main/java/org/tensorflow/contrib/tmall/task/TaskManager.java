// Stand-in for Taobao DAI's compute task manager.
package org.tensorflow.contrib.tmall.task;

import com.tmall.android.dai.internal.compute.ServiceListener;

import java.util.ArrayList;
import java.util.List;

public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private final List<ServiceListener> listeners = new ArrayList<>();
    private boolean aliFeature;

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void initializeAliFeature() {
        aliFeature = true;
    }

    public synchronized void addListener(ServiceListener listener) {
        listeners.add(listener);
    }
}
