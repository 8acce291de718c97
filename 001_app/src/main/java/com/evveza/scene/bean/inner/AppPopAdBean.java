package com.evveza.scene.bean.inner;

public class AppPopAdBean {
}
