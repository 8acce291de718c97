package com.evveza.adreader.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.reader.core.stats.tracker.EventTracker;

/**
 * Which books of a ranking list are on screen, so that a book's show is reported when it comes into
 * view and not again while it stays visible. sourceTag is the trace of the list.
 */
public class RankListVisibleBooks {
    private final String sourceTag;
    private final Set<Integer> bookSet = new HashSet<>();
    private int firstVisibleItem = -1;
    private int visibleItemCount = -1;

    public RankListVisibleBooks(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Reports the book's show when it was not on screen at the last check.
     */
    public void checkBook(int bookId) {
        if (!bookSet.contains(bookId)) {
            EventTracker.getInstance().report("33-8-2", "show",
                    EventTracker.getInstance().buildParams(bookId, sourceTag, new HashMap<String, String>()));
        }
    }

    public void addBook(int bookId) {
        bookSet.add(bookId);
    }

    public void clearBookSet() {
        bookSet.clear();
    }

    public int getFirstVisibleItem() {
        return firstVisibleItem;
    }

    public void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
    }
}
