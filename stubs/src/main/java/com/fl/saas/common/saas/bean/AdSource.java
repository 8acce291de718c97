// Stand-in for com.fl.saas.common.saas.bean.AdSource.
package com.fl.saas.common.saas.bean;

public class AdSource {
}
