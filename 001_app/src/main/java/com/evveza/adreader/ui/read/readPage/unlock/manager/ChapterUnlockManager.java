package com.evveza.adreader.ui.read.readPage.unlock.manager;

public class ChapterUnlockManager {
}
