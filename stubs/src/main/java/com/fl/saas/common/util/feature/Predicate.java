// Stand-in for the fl.saas SDK's predicate.
package com.fl.saas.common.util.feature;

public interface Predicate<T> {
    boolean test(T obj);

    Predicate<T> and(Predicate<T> other);

    Predicate<T> or(Predicate<T> other);

    Predicate<T> negate();
}
