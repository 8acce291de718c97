package com.evveza.adreader.event;

/**
 * Posted when the cash dialogs' data (rewards, benefits) has changed, so that screens showing it
 * load it again.
 */
public class CashDlgInfoChangeEvent {
}
