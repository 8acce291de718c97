package app.storage.core;

import com.google.gson.Gson;

public class ZLAll {

    public static final Gson gson = new Gson();
}
