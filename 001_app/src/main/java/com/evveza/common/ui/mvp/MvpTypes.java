package com.evveza.common.ui.mvp;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds the presenter or model that a view or presenter names in its type arguments.
 */
final class MvpTypes {

    private MvpTypes() {
    }

    /**
     * An instance of the class named by the index-th type argument the owner's class gives base: made
     * with owner when it has a constructor taking it, else with its no-argument constructor.
     */
    static Object newTypeArgument(Object owner, Class<?> base, int index) {
        Class<?> current = owner.getClass();
        while (current != null && current != Object.class) {
            Type superclass = current.getGenericSuperclass();
            if (superclass instanceof ParameterizedType
                    && ((ParameterizedType) superclass).getRawType() == base) {
                Type[] arguments = ((ParameterizedType) superclass).getActualTypeArguments();
                if (index < arguments.length && arguments[index] instanceof Class) {
                    try {
                        Class<?> target = (Class<?>) arguments[index];
                        for (Constructor<?> constructor : target.getDeclaredConstructors()) {
                            Class<?>[] parameters = constructor.getParameterTypes();
                            if (parameters.length == 1 && parameters[0].isInstance(owner)) {
                                constructor.setAccessible(true);
                                return constructor.newInstance(owner);
                            }
                        }
                        Constructor<?> constructor = target.getDeclaredConstructor();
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
