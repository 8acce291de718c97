/*
 * Connects an androidx Lifecycle to scene callbacks. observeLifecycle registers this object on a
 * ComponentActivity's lifecycle, and onStateChanged routes each event to its empty hook, which
 * subclasses override. ON_DESTROY unregisters the observer. The lifecycle field records the
 * current registration, so later observeLifecycle calls are ignored until detachLifecycle clears
 * it.
 */
package com.evveza.scene.base;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class EntitySceneLifecycle implements LifecycleEventObserver {

    public Lifecycle lifecycle;

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onCreateScene();
                break;
            case ON_RESUME:
                onResumeScene();
                break;
            case ON_PAUSE:
                onPauseScene();
                break;
            case ON_START:
                onStartScene();
                break;
            case ON_STOP:
                onStopScene();
                break;
            // ON_DESTROY has no hook of its own; detaching removes the observer and resets
            // lifecycle so the scene can be registered again later.
            case ON_DESTROY:
                detachLifecycle();
                break;
            default:
                break;
        }
    }

    public void observeLifecycle(Activity activity) {
        // An Activity that is not a ComponentActivity exposes no lifecycle here, so nothing is
        // registered and no hooks fire.
        if (activity instanceof ComponentActivity && lifecycle == null) {
            lifecycle = ((ComponentActivity) activity).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    public void detachLifecycle() {
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        // Cleared even when it was already null, so repeated detaches are harmless.
        lifecycle = null;
    }

    public void onFragmentAttached(Fragment fragment) {
    }

    public void onCreateScene() {
    }

    public void onResumeScene() {
    }

    public void onPauseScene() {
    }

    public void onStartScene() {
    }

    public void onStopScene() {
    }

}
