/*
 * Carries a reader control command: a control type and chapter id, plus book id, chapter count,
 * progress, action or speed, depending on which constructor is used. Fields that a constructor
 * does not set keep Java defaults, which are 0 for the numbers and null for controlType.
 */
package app.model;

public class ReaderControl {
    /**
     * 控制类型
     */
    private String controlType;
    /**
     * 章节ID
     */
    private int chapterId;
    /**
     * 小说ID
     */
    private int bookId;
    /**
     * Public, and set only by the constructor that takes action and speed; every other constructor
     * leaves it 0.
     */
    public int action;
    /**
     * Set only by that same constructor; it is 0.0 otherwise.
     */
    public float speed;

    private int chapterCount;

    /**
     * Set only by the five-argument constructor and has no setter.
     */
    private int progress;

    public ReaderControl(String controlType, int chapterId, int action, float speed) {
        this.controlType = controlType;
        this.chapterId = chapterId;
        this.action = action;
        this.speed = speed;
    }

    public int getAction() {
        return action;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getControlType() {
        return controlType;
    }

    public int getProgress() {
        return progress;
    }

    public float getSpeed() {
        return speed;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    /**
     * From here on, each constructor adds one more field, in the order book id, chapter count,
     * progress.
     */
    public ReaderControl(String controlType, int chapterId) {
        this.controlType = controlType;
        this.chapterId = chapterId;
    }

    public ReaderControl(String controlType, int chapterId, int bookId) {
        this.controlType = controlType;
        this.chapterId = chapterId;
        this.bookId = bookId;
    }

    public ReaderControl(String controlType, int chapterId, int bookId, int chapterCount) {
        this.controlType = controlType;
        this.chapterId = chapterId;
        this.bookId = bookId;
        this.chapterCount = chapterCount;
    }

    public ReaderControl(String controlType, int chapterId, int bookId, int chapterCount, int progress) {
        this.controlType = controlType;
        this.chapterId = chapterId;
        this.bookId = bookId;
        this.chapterCount = chapterCount;
        this.progress = progress;
    }
}
