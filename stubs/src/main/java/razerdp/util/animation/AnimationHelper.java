// Stand-in for BasePopup's animation builder (razerdp.util.animation): builds a popup's show and dismiss animations from slide configs.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {
    private static final long DURATION = 300;
    private final List<TranslationConfig> slides = new ArrayList<>();

    public static AnimationHelper asAnimation() {
        return new AnimationHelper();
    }

    public AnimationHelper withTranslation(TranslationConfig slide) {
        slides.add(slide);
        return this;
    }

    /** The show animation. */
    public Animation toShow() {
        AnimationSet set = build();
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    /** The dismiss animation. */
    public Animation toDismiss() {
        AnimationSet set = build();
        set.setInterpolator(new AccelerateInterpolator());
        set.setFillAfter(true);
        return set;
    }

    private AnimationSet build() {
        AnimationSet set = new AnimationSet(true);
        for (TranslationConfig slide : slides) {
            set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, slide.fromY, Animation.RELATIVE_TO_SELF, slide.toY));
        }
        set.setDuration(DURATION);
        return set;
    }
}
