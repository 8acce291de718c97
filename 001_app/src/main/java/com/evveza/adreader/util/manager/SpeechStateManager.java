package com.evveza.adreader.util.manager;

public class SpeechStateManager {
}
