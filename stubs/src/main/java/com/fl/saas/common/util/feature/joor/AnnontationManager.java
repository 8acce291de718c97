// Stand-in for the fl.saas SDK's annotation handling.
package com.fl.saas.common.util.feature.joor;

public final class AnnontationManager {
    private AnnontationManager() {
    }

    /** Copies the classes into the array, as far as both reach. */
    public static void _lambda$handleAnnMethod$2(Object[] array, Class<?>[] classes) {
        if (array == null || classes == null) {
            return;
        }
        System.arraycopy(classes, 0, array, 0, Math.min(array.length, classes.length));
    }

    /** Annotation types. */
    public static boolean _lambda$loadHandlerAnn$0(Class<?> type) {
        return type != null && type.isAnnotation();
    }

    /** Concrete, non-annotation types. */
    public static boolean _lambda$loadHandlerAnn$1(Class<?> type) {
        return type != null && !type.isAnnotation() && !type.isInterface();
    }
}
