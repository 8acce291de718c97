// Stand-in for com.fo.compat.core.utils.RtbLogUtils.
package com.fo.compat.core.utils;

public class RtbLogUtils {
}
