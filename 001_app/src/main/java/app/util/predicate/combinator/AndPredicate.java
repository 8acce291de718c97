/*
 * Conjunction of two predicates captured at construction. test goes through Predicates.testAnd,
 * whose && short-circuits: when first returns false, second.test is never called.
 */
package app.util.predicate.combinator;

import com.fl.saas.common.util.feature.Predicate;

public final class AndPredicate implements Predicate {
    public final Predicate first;
    /**
     * Non-null when built by Predicates.and, which checks only this operand; first is never
     * checked.
     */
    public final Predicate second;

    public AndPredicate(Predicate first, Predicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicates.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicates.not(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicates.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return Predicates.testAnd(this.first, this.second, obj);
    }
}
