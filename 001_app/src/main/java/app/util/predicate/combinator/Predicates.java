/*
 * Central factory and evaluator for the predicate classes. Their test methods call the static
 * helpers here, and their and, or and negate methods all build results here. A change to
 * evaluation order or null checks in this class therefore affects every one of them.
 */
package app.util.predicate.combinator;

import com.fl.saas.common.util.feature.Predicate;

import java.util.Objects;

public final class Predicates {
    public static boolean equal(Object target, Object value) {
        // Throws NullPointerException for a null target; isEqualTo never hands one to
        // EqualsPredicate.
        return target.equals(value);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static Predicate and(Predicate first, Predicate second) {
        // Only the second operand is checked; a null first surfaces only when testAnd runs.
        Objects.requireNonNull(second);
        return new AndPredicate(first, second);
    }

    public static boolean testOr(Predicate first, Predicate second, Object input) {
        return first.test(input) || second.test(input);
    }

    public static boolean testNot(Predicate predicate, Object input) {
        return !predicate.test(input);
    }

    public static boolean testAnd(Predicate first, Predicate second, Object input) {
        return first.test(input) && second.test(input);
    }

    public static <T> Predicate<T> isEqualTo(Object target) {
        // Example: isEqualTo(null).test(null) is true, and isEqualTo("a").test(null) is false
        // without ever calling equals on null.
        return target == null ? IsNullPredicate.INSTANCE : new EqualsPredicate(target);
    }

    public static Predicate or(Predicate first, Predicate second) {
        Objects.requireNonNull(second);
        return new OrPredicate(first, second);
    }

    public static Predicate not(Predicate predicate) {
        return new NotPredicate(predicate);
    }
}
