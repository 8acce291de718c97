package com.evveza.adreader.stats.report;

public class DataReporter {
}
