package com.evveza.adreader.bean.block;

public class BlockConfig {
}
