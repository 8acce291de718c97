package com.evveza.adreader.bean.chapter;

public class ChapterInfo {
}
