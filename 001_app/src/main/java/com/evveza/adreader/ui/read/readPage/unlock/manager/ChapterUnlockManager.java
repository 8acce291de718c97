package com.evveza.adreader.ui.read.readPage.unlock.manager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ChapterUnlockManager {
    private static volatile ChapterUnlockManager instance;

    private final Map<Integer, Set<Integer>> recordedChapters = new HashMap<>();
    private final Map<Integer, Set<Integer>> unlockedChapters = new HashMap<>();
    private boolean rewardCompleted;
    private boolean preloadEnabled = true;

    public static ChapterUnlockManager getInstance() {
        if (instance == null) {
            synchronized (ChapterUnlockManager.class) {
                if (instance == null) {
                    instance = new ChapterUnlockManager();
                }
            }
        }
        return instance;
    }

    public synchronized void setRewardCompleted(boolean rewardCompleted) {
        this.rewardCompleted = rewardCompleted;
    }

    public synchronized boolean isRewardCompleted() {
        return rewardCompleted;
    }

    public synchronized void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    public synchronized boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public synchronized boolean isChapterRecorded(int bookId, int chapterId) {
        Set<Integer> set = recordedChapters.get(bookId);
        return set != null && set.contains(chapterId);
    }

    public synchronized void recordChapter(int bookId, int chapterId) {
        get(recordedChapters, bookId).add(chapterId);
    }

    public synchronized void unlockChapters(int bookId, int fromChapterId, int count) {
        Set<Integer> set = get(unlockedChapters, bookId);
        for (int i = 0; i < count; i++) {
            set.add(fromChapterId + i);
        }
    }

    public synchronized boolean isChapterUnlocked(int bookId, int chapterId) {
        Set<Integer> set = unlockedChapters.get(bookId);
        return set != null && set.contains(chapterId);
    }

    private static Set<Integer> get(Map<Integer, Set<Integer>> map, int bookId) {
        Set<Integer> set = map.get(bookId);
        if (set == null) {
            set = new HashSet<>();
            map.put(bookId, set);
        }
        return set;
    }
}
