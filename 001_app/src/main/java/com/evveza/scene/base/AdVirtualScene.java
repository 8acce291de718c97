/*
 * Ad scene base holding a numeric scene type and an overridable, empty data-load hook.
 */
package com.evveza.scene.base;

public abstract class AdVirtualScene extends EntitySceneLifecycle {

    public int sceneType;

    public AdVirtualScene(int sceneType) {
        this.sceneType = sceneType;
    }

    public void loadData() {

    }

}
