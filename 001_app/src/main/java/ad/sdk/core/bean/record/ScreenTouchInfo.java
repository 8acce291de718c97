package ad.sdk.core.bean.record;

import java.util.HashMap;
import java.util.Map;

/**
 * A day's full-screen touch counts, stored as JSON: the day's popups and DSP popups, the
 * retry counts saved at the last slide and area click, and per source its slide counts.
 */
public class ScreenTouchInfo {
    public String date;
    public int popupCount;
    public int dspCount;
    public int slideCount;
    public int dspClicks;
    public Map<String, CpClickCount> cpCounts = new HashMap<>();

    public static class CpClickCount {
        public int fullSlideCount;
        public int bannerSlideCount;
        public int areaSlideCount;
    }

    public CpClickCount getCpClickCount(String cp) {
        CpClickCount count = cpCounts == null ? null : cpCounts.get(cp);
        return count == null ? new CpClickCount() : count;
    }

    public void putCpClickCount(String cp, CpClickCount count) {
        if (cpCounts == null) {
            cpCounts = new HashMap<>();
        }
        cpCounts.put(cp, count);
    }

    /**
     * The source's popups: full-screen and banner slides, the ones counted in popupCount.
     */
    public int getCpPopupCount(String cp) {
        CpClickCount count = getCpClickCount(cp);
        return count.fullSlideCount + count.bannerSlideCount;
    }

    /**
     * Every touch counted for the source today, area slides included.
     */
    public int getCpCount(String cp) {
        return getCpPopupCount(cp) + getCpClickCount(cp).areaSlideCount;
    }
}
