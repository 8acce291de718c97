/*
 * Passes each input, cast to Class[], together with the captured array to
 * AnnontationManager._lambda$handleAnnMethod$2. It then returns that same captured array object,
 * so repeated calls all return one array.
 */
package app.util.predicate.annotation;

import androidx.arch.core.util.Function;

import com.fl.saas.common.util.feature.joor.AnnontationManager;

public final class AnnotationArrayMapper implements Function {
    public final Object[] array;

    public AnnotationArrayMapper(Object[] array) {
        this.array = array;
    }

    @Override
    public final Object apply(Object obj) {
        Object[] array = this.array;
        AnnontationManager._lambda$handleAnnMethod$2(array, (Class[]) obj);
        return array;
    }
}
