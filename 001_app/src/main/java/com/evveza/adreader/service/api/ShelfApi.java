package com.evveza.adreader.service.api;

public class ShelfApi {

    public interface OnBookListener {
    }
}
