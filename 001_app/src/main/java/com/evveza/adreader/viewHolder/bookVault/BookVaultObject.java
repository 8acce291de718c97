package com.evveza.adreader.viewHolder.bookVault;

public class BookVaultObject {
}
