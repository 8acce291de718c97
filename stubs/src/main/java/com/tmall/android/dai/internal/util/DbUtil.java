// Stand-in for com.tmall.android.dai.internal.util.DbUtil.
package com.tmall.android.dai.internal.util;

public class DbUtil {
}
