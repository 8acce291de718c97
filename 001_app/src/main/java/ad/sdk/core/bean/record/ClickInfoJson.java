package ad.sdk.core.bean.record;

import java.util.List;

/**
 * The stored JSON form of a day's full-screen touch counts, read back into ScreenTouchInfo.
 */
public class ClickInfoJson {
    public String date;
    public int popupCount;
    public int slideCount;
    public List<ClickRecordJson> cpRecords;

    public static class ClickRecordJson {
        public String cp;
        public int fullSlideCount;
        public int bannerSlideCount;
        public int areaSlideCount;
    }
}
