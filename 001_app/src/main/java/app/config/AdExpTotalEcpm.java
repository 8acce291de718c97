/*
 * Declares the lazily loaded ad_exp_total_ecpm group. It holds a single int total under
 * exp_total_ecpm and a String-to-Integer map under wait_report_ecpm, each with a matching getter
 * and setter.
 */
package app.config;

import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.ReadKey;
import app.storage.cache.annotation.WriteKey;
import java.util.Map;

@Config(lazy = true, name = "ad_exp_total_ecpm")
public interface AdExpTotalEcpm {
    @WriteKey(name = "exp_total_ecpm")
    void setExpTotalEcpm(int ecpm);

    @ReadKey(name = "exp_total_ecpm")
    int getExpTotalEcpm();

    @ReadKey(name = "wait_report_ecpm")
    Map<String, Integer> getWaitReportEcpm();

    @WriteKey(name = "wait_report_ecpm")
    void setWaitReportEcpm(Map<String, Integer> ecpm);
}
