// Stand-in for the fl.saas SDK's ad source bean.
package com.fl.saas.common.saas.bean;

public class AdSource {
    public String id;
    public int price;
}
