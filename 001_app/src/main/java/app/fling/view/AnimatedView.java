/*
 * Operations a view exposes for animation: transforms, extra alpha and rotations, float-valued
 * active and visibility flags, show and hide, a label, and its EngineContext.
 */
package app.fling.view;

import app.fling.EngineContext;

public interface AnimatedView {

    void reset();

    void translate(float deltaX, float deltaY);

    void rotate(float angleX, float angleY);

    void scale(float scaleX, float scaleY);

    void resize(float width, float height);

    void setActive(float isActive);

    void setExtraAlpha(float alpha);

    void setExtraRotation(float rotation);

    void setExtraRotationY(float rotationY);

    void setExtraRotationX(float rotationX);

    void setVisibility(float visibility);

    void show();

    void hide();

    void setLabel(String label);

    EngineContext getEngineUtil();
}
