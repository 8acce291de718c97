// Stand-in for the fl.saas SDK's reflection filters.
package com.fl.saas.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** Fields the compiler did not add. */
    public static boolean _lambda$findAllField$3(Field field) {
        return !field.isSynthetic();
    }

    /** Methods the compiler did not add. */
    public static boolean _lambda$findAllMethods$5(Method method) {
        return !method.isSynthetic() && !method.isBridge();
    }

    /** Methods that return the given type. */
    public static boolean _lambda$findMethodsByType$6(Class<?> type, Method method) {
        return type != null && type.isAssignableFrom(method.getReturnType());
    }
}
