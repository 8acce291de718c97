// Stand-in for com.tmall.android.dai.internal.adapter.AdapterBinder.
package com.tmall.android.dai.internal.adapter;

public class AdapterBinder {
}
