package com.evveza.common.ui.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds the presenter or model that a view or presenter names in its type arguments.
 */
final class MvpTypes {

    private MvpTypes() {
    }

    static Object newTypeArgument(Class<?> clazz, Class<?> base, int index) {
        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            Type superclass = current.getGenericSuperclass();
            if (superclass instanceof ParameterizedType
                    && ((ParameterizedType) superclass).getRawType() == base) {
                Type[] arguments = ((ParameterizedType) superclass).getActualTypeArguments();
                if (index < arguments.length && arguments[index] instanceof Class) {
                    try {
                        Class<?> target = (Class<?>) arguments[index];
                        java.lang.reflect.Constructor<?> constructor = target.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        return constructor.newInstance();
                    } catch (Exception e) {
                        return null;
                    }
                }
                return null;
            }
            current = current.getSuperclass();
        }
        return null;
    }
}
