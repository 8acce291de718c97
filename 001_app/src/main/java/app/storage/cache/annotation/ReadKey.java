package app.storage.cache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReadKey {
    String name();
    int defaultInt() default 0;
    String defaultString() default "";
    boolean defaultBoolean() default false;
}
