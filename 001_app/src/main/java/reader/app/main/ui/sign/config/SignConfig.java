package reader.app.main.ui.sign.config;

/**
 * The sign-in entry of the shelf, as the config server sends it.
 */
public class SignConfig {
    public Entry entry;

    public static class Entry {
        /** 1 shows the entry only; other types open linkUrl on a click. */
        public int type;
        public String imageUrl;
        public String linkUrl;
    }
}
