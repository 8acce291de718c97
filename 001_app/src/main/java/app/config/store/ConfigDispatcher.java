/*
 * Pushes per-provider percentages from a CpPercent list into the ad SDK's API manager, and mirrors
 * the hcsdk and qhapi entries into AdConfigReader as well. A null or empty list clears every
 * percentage instead.
 */
package app.config.store;

import java.util.List;

import ad.core2.AdSdk;
import app.ad.api.core.reader.AdConfigReader;
import ad.config.bean.CpPercent;

/**
 * 广告SDK分配排序
 */
public class ConfigDispatcher {


    public static void dispatchConfigs(List<CpPercent> cpConfig) {
        if (cpConfig != null && cpConfig.size() > 0) {
            for (CpPercent cpPercent : cpConfig) {
                // Null entries are skipped so the rest of the list is still applied.
                if (cpPercent == null) {
                    continue;
                }
                AdSdk.getApiManager().setCpPercent(cpPercent.cp, cpPercent.percent);
                if ("hcsdk".equals(cpPercent.cp) || "qhapi".equals(cpPercent.cp)) {
                    AdConfigReader.updatePercent(cpPercent.cp, cpPercent.percent);
                }
            }
        } else {
            AdSdk.getApiManager().clearCpPercents();
        }
    }
}
