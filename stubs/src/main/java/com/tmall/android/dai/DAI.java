// Stand-in for com.tmall.android.dai.DAI.
package com.tmall.android.dai;

public class DAI {
}
