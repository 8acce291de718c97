package app.store.core;

import com.google.gson.Gson;

public class GsonHolder {
    public static final Gson GSON = new Gson();

    private GsonHolder() {
    }
}
