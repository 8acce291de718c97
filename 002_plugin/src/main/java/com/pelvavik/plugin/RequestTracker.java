package com.pelvavik.plugin;

public class RequestTracker {
    private static volatile RequestTracker instance;
    private int requestCount;

    public static RequestTracker getInstance() {
        if (instance == null) {
            synchronized (RequestTracker.class) {
                if (instance == null) {
                    instance = new RequestTracker();
                }
            }
        }
        return instance;
    }

    public synchronized void onRequest() {
        requestCount++;
    }

    public synchronized int getRequestCount() {
        return requestCount;
    }
}
