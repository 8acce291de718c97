package com.evveza.data.database.model;

public class BookReadHistoryItem {
}
