package ad.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewCache {
    public final static ViewCache INSTANCE = new ViewCache();

    public final Map<Integer, List<View>> viewPool = new HashMap<>();

    private ViewCache() {
    }

    public static ViewCache getInstance() {
        return INSTANCE;
    }

    /**
     * Only obtainView creates the list for a layout id, so obtainView must have run for that id
     * before a view is recycled here.
     */
    public void recycleView(int layoutId, View view) {
        viewPool.get(layoutId).add(view);
    }

    public View obtainView(Context context, int layoutId) {
        List<View> list = viewPool.get(layoutId);
        if (list != null && list.size() > 0) {
            return list.remove(0);
        }

        if (list == null) {
            viewPool.put(layoutId, new ArrayList<>());
        }

        // With no parent given, the inflated view comes back unattached.
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }
}
