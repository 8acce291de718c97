// Stand-in for com.noah.sdk.util.bh.
package com.noah.sdk.util;

public class bh {
}
