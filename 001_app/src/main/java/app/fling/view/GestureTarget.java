/*
 * Hit-testing and drag callbacks at float coordinates, plus drag-state, release and cancel.
 */
package app.fling.view;

public interface GestureTarget {

    boolean hitTest(float x, float y);

    void onDragStart(float x, float y);

    void onDragMove(float x, float y);

    void onDragEnd(float x, float y);

    boolean isDragging();

    void onRelease();

    void onCancel();

    void onDragTo(float x, float y);
}
