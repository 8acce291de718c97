// Stand-in for com.tmall.android.dai.DAIConfiguration.
package com.tmall.android.dai;

public class DAIConfiguration {
}
