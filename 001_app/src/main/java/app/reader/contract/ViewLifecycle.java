/*
 * Lifecycle hooks a view implements: create, resume, ready and destroy callbacks, plus an isActive
 * query.
 */
package app.reader.contract;

/**
 * 界面生命周期契约
 */
public interface ViewLifecycle {
    @SuppressWarnings("unused") void onCreate();
    @SuppressWarnings("unused") void onResume();
    boolean isActive();
    void onDestroy();
    void onReady();
}
