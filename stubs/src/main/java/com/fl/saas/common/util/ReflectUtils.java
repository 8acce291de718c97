// Stand-in for com.fl.saas.common.util.ReflectUtils.
package com.fl.saas.common.util;

public class ReflectUtils {
}
