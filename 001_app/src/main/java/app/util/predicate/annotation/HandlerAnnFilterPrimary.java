/*
 * Shared stateless Predicate over Class objects whose test delegates to
 * AnnontationManager._lambda$loadHandlerAnn$0. and, or and negate build composites through
 * Predicates, for example combined with HandlerAnnFilterSecondary, which calls the $1 variant.
 */
package app.util.predicate.annotation;

import com.fl.saas.common.util.feature.Predicate;
import com.fl.saas.common.util.feature.joor.AnnontationManager;

import app.util.predicate.combinator.Predicates;

public final class HandlerAnnFilterPrimary implements Predicate {
    public static final HandlerAnnFilterPrimary INSTANCE = new HandlerAnnFilterPrimary();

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
        // Input must be a Class or null; any other type throws ClassCastException.
        return AnnontationManager._lambda$loadHandlerAnn$0((Class) obj);
    }
}
