// Stand-in for com.fl.saas.ydsdk.YdSpread.
package com.fl.saas.ydsdk;

public class YdSpread {
}
