/*
 * Disjunction of two captured predicates. test calls Predicates.testOr, whose || stops once first
 * returns true, so second runs only for inputs that first rejects. Calling or again nests this
 * object inside a new OrPredicate, which is evaluated left to right.
 */
package app.util.predicate.combinator;

import com.fl.saas.common.util.feature.Predicate;

public final class OrPredicate implements Predicate {
    public final Predicate first;
    public final Predicate second;

    public OrPredicate(Predicate first, Predicate second) {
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
        return Predicates.testOr(this.first, this.second, obj);
    }
}
