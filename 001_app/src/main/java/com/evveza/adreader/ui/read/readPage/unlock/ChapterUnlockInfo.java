package com.evveza.adreader.ui.read.readPage.unlock;

public class ChapterUnlockInfo {
}
