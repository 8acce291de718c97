package com.evveza.adreader.ui.read.readPage.recommend;

public class RecommendProcessManager {
}
