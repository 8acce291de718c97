/*
 * Static entry point to which AbstractTemplateAd.applySkin passes the ad and the skin value.
 */
package app.ad.sdk.core.data.template;

public final class SkinThemeUtil {
    public static void applyTheme(TemplateAd skinTheme, int theme) {
    }
}
