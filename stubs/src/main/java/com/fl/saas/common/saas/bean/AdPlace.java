// Stand-in for the fl.saas SDK's ad place bean.
package com.fl.saas.common.saas.bean;

public class AdPlace {
    public String placeId;
}
