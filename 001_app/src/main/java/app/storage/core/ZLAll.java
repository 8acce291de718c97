package app.storage.core;

import com.google.gson.Gson;

import app.store.core.GsonHolder;

public class ZLAll {

    public static final Gson gson = GsonHolder.GSON;
}
