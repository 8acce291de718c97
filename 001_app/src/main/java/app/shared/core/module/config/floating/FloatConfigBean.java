package app.shared.core.module.config.floating;

import java.io.Serializable;

/**
 * Floating icons configured per page.
 */
public class FloatConfigBean implements Serializable {

    public IconInfo rankIcon;

    public static class IconInfo implements Serializable {
        public String imageUrl;
        public String jumpUrl;
        /**
         * 1 only shows the icon; any other value also opens jumpUrl on a click.
         */
        public int showType;
    }
}
