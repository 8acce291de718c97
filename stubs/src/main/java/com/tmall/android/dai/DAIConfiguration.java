// Stand-in for Taobao DAI's start configuration.
package com.tmall.android.dai;

public class DAIConfiguration {
    public Object apiConfig;
    private boolean debugMode;
    private Class<?> userAdapterClass;
    private Object userAdapter;

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public Class<?> getUserAdapterClass() {
        return userAdapterClass;
    }

    public void setUserAdapterClass(Class<?> userAdapterClass) {
        this.userAdapterClass = userAdapterClass;
    }

    public Object getUserAdapter() {
        return userAdapter;
    }

    public void setUserAdapter(Object userAdapter) {
        this.userAdapter = userAdapter;
    }
}
