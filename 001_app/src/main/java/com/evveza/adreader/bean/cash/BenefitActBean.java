package com.evveza.adreader.bean.cash;

public class BenefitActBean {
}
