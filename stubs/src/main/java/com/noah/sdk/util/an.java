// Stand-in for com.noah.sdk.util.an.
package com.noah.sdk.util;

public class an {
}
