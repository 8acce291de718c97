// Stand-in for com.fl.saas.common.saas.bean.AdPlace.
package com.fl.saas.common.saas.bean;

public class AdPlace {
}
