/*
 * Shared stateless predicate that accepts only null, through Predicates.isNull.
 * Predicates.isEqualTo returns it for a null target, and negate yields a not-null check wrapped in
 * NotPredicate.
 */
package app.util.predicate.combinator;

import com.fl.saas.common.util.feature.Predicate;

public final class IsNullPredicate implements Predicate {
    public static final IsNullPredicate INSTANCE = new IsNullPredicate();

    @Override
    public Predicate and(Predicate other) {
        return Predicates.and(this, other);
    }

    @Override
    public Predicate negate() {
        return Predicates.not(this);
    }

    @Override
    public Predicate or(Predicate other) {
        return Predicates.or(this, other);
    }

    @Override
    public final boolean test(Object obj) {
        return Predicates.isNull(obj);
    }
}
