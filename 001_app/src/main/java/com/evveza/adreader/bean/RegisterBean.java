package com.evveza.adreader.bean;

public class RegisterBean {
}
