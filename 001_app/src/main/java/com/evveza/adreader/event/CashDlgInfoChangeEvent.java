package com.evveza.adreader.event;

public class CashDlgInfoChangeEvent {
}
