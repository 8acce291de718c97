package app.reader.base.scene.request;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Records which scenes each page has asked for, once per page, and when each scene was last
 * asked for.
 */
public class SceneRequestManager {
    private static final String TAG = "SceneRequestManager";
    private static volatile SceneRequestManager instance;

    private final Map<Integer, Set<Integer>> pageScenes = new HashMap<>();
    private final Map<Integer, Long> lastRequest = new HashMap<>();

    public static SceneRequestManager getInstance() {
        if (instance == null) {
            synchronized (SceneRequestManager.class) {
                if (instance == null) {
                    instance = new SceneRequestManager();
                }
            }
        }
        return instance;
    }

    public synchronized boolean request(Activity activity, int sceneId) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        int page = System.identityHashCode(activity);
        Set<Integer> scenes = pageScenes.get(page);
        if (scenes == null) {
            scenes = new HashSet<>();
            pageScenes.put(page, scenes);
        }
        if (!scenes.add(sceneId)) {
            return false;
        }
        lastRequest.put(sceneId, System.currentTimeMillis());
        return true;
    }
}
