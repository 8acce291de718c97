/*
 * Matches inputs for which target.equals(input) holds, through Predicates.equal, so the target's
 * own equals decides. A null target would throw NullPointerException at test time;
 * Predicates.isEqualTo avoids that by returning IsNullPredicate instead.
 */
package app.util.predicate.combinator;

import com.fl.saas.common.util.feature.Predicate;

public final class EqualsPredicate implements Predicate {
    public final Object target;

    public EqualsPredicate(Object target) {
        this.target = target;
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
        return Predicates.equal(this.target, obj);
    }
}
