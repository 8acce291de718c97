package com.evveza.adreader.activity.base;

/**
 * A UI task named by a tag. Two tasks with the same tag are equal, so a screen that queues tasks
 * until it shows again (BaseActivity.doUIOnShow) keeps only one of them.
 */
public abstract class UIRunnable implements Runnable {
    private final String tag;

    public UIRunnable(String tag) {
        this.tag = tag == null ? "" : tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UIRunnable)) {
            return false;
        }
        return tag.equals(((UIRunnable) o).tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }
}
