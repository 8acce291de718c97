package app.reader.chapterend.callback;

/**
 * 阅读时长监听接口
 */
public interface ReadTimeListener {

    /**
     * 阅读时长更新回调
     * @param readTime 当前阅读时长
     */
    void onReadTime(int readTime);
}
