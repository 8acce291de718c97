/*
 * Builds named views against an EngineContext, with attach, detach and resume hooks.
 */
package app.fling.view;

import android.view.View;

import app.fling.EngineContext;

public interface ViewFactory {

    View createView(String name, EngineContext engineUtil);

    void onAttach();

    void onDetach();

    void onResume();
}
