// Stand-in for Noah's reflection helper: a() sets a static field.
package com.noah.sdk.util;

import java.lang.reflect.Field;

public final class an {
    private an() {
    }

    public static boolean a(Class<?> owner, String field, Object value) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
