// Stand-in for the fl.saas SDK's predicate.
package com.fl.saas.common.util.feature;

public interface Predicate {
    boolean test(Object obj);

    Predicate and(Predicate other);

    Predicate or(Predicate other);

    Predicate negate();
}
