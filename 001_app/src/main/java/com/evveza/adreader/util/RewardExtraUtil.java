package com.evveza.adreader.util;

public class RewardExtraUtil {
}
