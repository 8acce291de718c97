/*
 * Turns ReflectUtils._lambda$findAllField$3 into a reusable Predicate over Field objects, held as
 * one shared stateless instance. test casts its input to Field and returns the callee's answer,
 * while and, or and negate wrap this instance through Predicates.
 */
package app.util.predicate;

import com.fl.saas.common.util.ReflectUtils;
import com.fl.saas.common.util.feature.Predicate;

import java.lang.reflect.Field;

import app.util.predicate.combinator.Predicates;

public final class FieldPredicate implements Predicate {
    public static final FieldPredicate INSTANCE = new FieldPredicate();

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
        // Input that is not a Field throws ClassCastException instead of returning false.
        return ReflectUtils._lambda$findAllField$3((Field) obj);
    }
}
