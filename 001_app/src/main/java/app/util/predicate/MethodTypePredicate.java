/*
 * Unlike the singleton predicates, each instance holds a Class fixed at construction. test passes
 * that Class, together with the candidate Method, to ReflectUtils._lambda$findMethodsByType$6.
 * Composites built through Predicates keep a reference to this instance, so the captured type
 * travels with them.
 */
package app.util.predicate;

import com.fl.saas.common.util.ReflectUtils;
import com.fl.saas.common.util.feature.Predicate;

import java.lang.reflect.Method;

import app.util.predicate.combinator.Predicates;

public final class MethodTypePredicate implements Predicate {
    /**
     * Never reassigned; the constructor does not check it for null.
     */
    public final Class type;

    public MethodTypePredicate(Class type) {
        this.type = type;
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
        return ReflectUtils._lambda$findMethodsByType$6(this.type, (Method) obj);
    }
}
