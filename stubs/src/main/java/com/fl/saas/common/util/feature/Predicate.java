// Stand-in for com.fl.saas.common.util.feature.Predicate.
package com.fl.saas.common.util.feature;

public interface Predicate {
}
