package com.evveza.adreader.ui.main.welfare;

public interface SignRequester {
}
