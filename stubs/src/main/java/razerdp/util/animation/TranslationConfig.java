// Stand-in for BasePopup's slide config (razerdp.util.animation): a vertical slide of a popup, as fractions of its own height.
package razerdp.util.animation;

public class TranslationConfig {
    /** Slides in from above. */
    public static final TranslationConfig FROM_TOP = new TranslationConfig(-1f, 0f);
    /** Slides out upwards. */
    public static final TranslationConfig TO_TOP = new TranslationConfig(0f, -1f);

    final float fromY;
    final float toY;

    TranslationConfig(float fromY, float toY) {
        this.fromY = fromY;
        this.toY = toY;
    }
}
