/*
 * Exposes AdViewInterstitialAdapter._lambda$showInterstitialAd$0 as one shared, stateless
 * Predicate over Activity objects. test casts its argument and returns the callee's answer. and,
 * or and negate build composite predicates through Predicates.
 */
package app.ad.activity;

import android.app.Activity;

import com.fl.saas.base.adapter.AdViewInterstitialAdapter;
import com.fl.saas.common.util.feature.Predicate;

import app.util.predicate.combinator.Predicates;

public final class ActivityInterstitialFilter implements Predicate {
    public static final ActivityInterstitialFilter INSTANCE = new ActivityInterstitialFilter();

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
        // An argument that is not an Activity fails the cast with ClassCastException rather than
        // yielding false.
        return AdViewInterstitialAdapter._lambda$showInterstitialAd$0((Activity) obj);
    }
}
