/*
 * A thin wrapper over an EngineContext built from a Context and an EventCallback. Most methods
 * forward to the engine, and the getters read its public fields directly, so they show its state
 * at call time. setImage and setText act only on views of the matching target type, and trackEvent
 * and getParam go through the engine's paramStore when one exists.
 */
package app.fling;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.listener.BitmapSource;
import app.listener.EventCallback;
import app.listener.SimpleEventListener;
import app.ui.overlay.ImageTarget;
import app.ui.overlay.TextTarget;

public class EngineFacade {
    /**
     * Public and created once in the constructor, so callers can also reach the engine without the
     * wrappers.
     */
    public EngineContext engine;

    public EngineFacade(Context context, EventCallback listener) {
        engine = new EngineContext(context, listener);
    }

    public float getFloat(String key) {
        return engine.getFloat(key);
    }

    public View createView(String name, SimpleEventListener listener) {
        return engine.createView(name, listener);
    }

    public String getLabel() {
        return engine.label;
    }

    public void setStyle(int style) {
        engine.setStyle(style);
    }

    public View findView(String viewName) {
        return engine.findView(viewName);
    }

    public void reset() {
        engine.reset();
    }

    public void setImage(View tv,String text,Bitmap bitmap) {
        // A null tv, or one that is not an ImageTarget, fails the instanceof test and is skipped.
        if(null != tv && tv instanceof ImageTarget) {
            ((ImageTarget)tv).setImage(text,bitmap);
        }
    }

    public void setCallback(BitmapSource source) {
        engine.setCallback(source);
    }

    public void setText(View tv,String text) {
        if(null != tv && tv instanceof TextTarget) {
            ((TextTarget)tv).setText(text);
        }

    }

    public void trackEvent(String eventName, String details) {
        // When paramStore is null the pair is dropped without notice.
        if (engine.paramStore != null) {
            engine.paramStore.put(eventName, details);
        }
    }

    public String getParam(String eventName) {
        // Returns null when paramStore is null; otherwise it returns whatever paramStore.get
        // yields for eventName.
        return engine.paramStore != null ? engine.paramStore.get(eventName) : null;
    }


    public void setAutoPlay(boolean flag) {
        engine.setAutoPlay(flag);
    }

    public int getFrameCount() {
        return engine.frameCount;
    }

    public int getOffset() {
        return engine.offset;
    }

    public int getPageIndex() {
        return engine.pageIndex;
    }

    public void pause() {
        engine.pause();
    }


    public float getScale() {
        return engine.scale;
    }

    public void setDuration(int duration) {
        engine.setDuration(duration);
    }

    public void release() {
        engine.release();
    }
}
