package com.evveza.adreader.ui.main.welfare;

public class SignRequesterDefaults {
}
