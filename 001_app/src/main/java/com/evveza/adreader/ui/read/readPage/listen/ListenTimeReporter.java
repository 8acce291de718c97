package com.evveza.adreader.ui.read.readPage.listen;

public class ListenTimeReporter {
}
