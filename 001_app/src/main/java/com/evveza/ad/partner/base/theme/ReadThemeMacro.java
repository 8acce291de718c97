package com.evveza.ad.partner.base.theme;

import java.util.HashMap;
import java.util.Map;

import app.ad.theme.palette.ThemeColors;
import app.ad.theme.text.TextColorPair;

/**
 * The ad colors of each reader skin (0..4 light papers, 5 night, 6 dark), so ads in the reading
 * page match its text.
 */
public class ReadThemeMacro {
    public static final Map<Integer, TextColorPair> themeColors = new HashMap<>();
    public static final Map<Integer, ThemeColors> themeStyles = new HashMap<>();

    static {
        int[] backgrounds = {0xFFF6F1E7, 0xFFFFFFFF, 0xFFE6F1E3, 0xFFF9E8EA, 0xFFE3ECF4, 0xFF1E1E1E, 0xFF2B2B2B};
        for (int theme = 0; theme < backgrounds.length; theme++) {
            boolean dark = theme == 5 || theme == 6;
            int title = dark ? 0xFF8A8A8A : 0xFF333333;
            int desc = dark ? 0xFF666666 : 0xFF888888;
            int button = dark ? 0xFFB0B0B0 : 0xFFFFFFFF;
            int appInfo = dark ? 0xFF5A5A5A : 0xFF999999;
            themeColors.put(theme, new TextColorPair(title, desc));
            themeStyles.put(theme, new ThemeColors(backgrounds[theme], title, desc, button, appInfo));
        }
    }
}
