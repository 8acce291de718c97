package app.reader.shelf;

/**
 * 编辑模式回调
 * @description 在进入/退出编辑模式时回调。
 */
public interface ShelfEditCallback {
    /**
     * Start and end arrive as separate calls, and neither carries any data.
     */
    void onEditStart();

    void onEditEnd();
}
