package com.evveza.adreader.service.api.base;

public class ApiEngine {
}
