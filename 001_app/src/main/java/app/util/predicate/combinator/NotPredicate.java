/*
 * Inverts a wrapped predicate through Predicates.testNot. Calling negate again wraps this in
 * another NotPredicate rather than unwrapping it, so each double negation adds one level of
 * delegation.
 */
package app.util.predicate.combinator;

import com.fl.saas.common.util.feature.Predicate;

public final class NotPredicate implements Predicate {
    /**
     * Not checked for null; a null here fails only when test runs.
     */
    public final Predicate predicate;

    public NotPredicate(Predicate predicate) {
        this.predicate = predicate;
    }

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
        return Predicates.testNot(this.predicate, obj);
    }
}
