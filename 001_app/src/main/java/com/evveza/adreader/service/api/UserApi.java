package com.evveza.adreader.service.api;

public class UserApi {
}
