package zp.za.za;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the show and dismiss animations of a popup from slide configs.
 */
public class z8_2 {
    private static final long DURATION = 300;
    private final List<ze_2> slides = new ArrayList<>();

    public static z8_2 z0() {
        return new z8_2();
    }

    public z8_2 zb(ze_2 slide) {
        slides.add(slide);
        return this;
    }

    /** The show animation. */
    public Animation ze() {
        AnimationSet set = build();
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    /** The dismiss animation. */
    public Animation zc() {
        AnimationSet set = build();
        set.setInterpolator(new AccelerateInterpolator());
        set.setFillAfter(true);
        return set;
    }

    private AnimationSet build() {
        AnimationSet set = new AnimationSet(true);
        for (ze_2 slide : slides) {
            set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, slide.fromY, Animation.RELATIVE_TO_SELF, slide.toY));
        }
        set.setDuration(DURATION);
        return set;
    }
}
