package app.reader.contract;

/**
 * Pro 弹窗视图接口
 * <p>
 * 用于展示和隐藏 Pro 弹窗。
 */
public interface ProDialogView {
    /**
     * 隐藏 Pro 弹窗
     */
    void hideProDialog();

    /**
     * 展示 Pro 弹窗
     */
    void showProDialog();
}
