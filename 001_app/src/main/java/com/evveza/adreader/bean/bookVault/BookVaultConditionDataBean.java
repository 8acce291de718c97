package com.evveza.adreader.bean.bookVault;

public class BookVaultConditionDataBean {
}
