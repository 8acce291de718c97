package app.base.reader.util;

public class ReadConstants {

    /**
     * The reader skin a new ReadSettingInfo starts with.
     */
    public static final int DEFAULT_SKIN = 0;
}
