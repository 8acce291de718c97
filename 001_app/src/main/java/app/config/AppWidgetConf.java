/*
 * Declares the lazily loaded AppWidget group, which tracks a widget award flag and the show dates
 * and counts for a benefit view and a history view. Unlike most groups, every read declares an
 * explicit default: false, an empty string, or 0.
 */
package app.config;

import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.ReadKey;
import app.storage.cache.annotation.WriteKey;

@Config(lazy = true, name = "AppWidget")
public interface AppWidgetConf {
    /**
     * Reads false until the award flag has been written.
     */
    @ReadKey(defaultBoolean = false, name = "isGetWidgetAward")
    boolean isGetWidgetAward();

    @WriteKey(name = "isGetWidgetAward")
    void setGetWidgetAward(boolean isGetWidgetAward);

    /**
     * Reads an empty string until a date is first written, so callers can treat "" as not shown
     * yet.
     */
    @ReadKey(defaultString = "", name = "benefitShowDate")
    String getBenefitShowDate();

    @WriteKey(name = "benefitShowDate")
    void setBenefitShowDate(String content);

    @ReadKey(defaultString = "", name = "historyShowDate")
    String getHistoryShowDate();

    @WriteKey(name = "historyShowDate")
    void setHistoryShowDate(String content);

    /**
     * Each view keeps a day count beside a total count, so both must be updated when the view is
     * shown.
     */
    @ReadKey(defaultInt = 0, name = "benefitShowDayCount")
    int getBenefitShowDayCount();

    @WriteKey(name = "benefitShowDayCount")
    void setBenefitShowDayCount(int count);

    @ReadKey(defaultInt = 0, name = "benefitShowTotalCount")
    int getBenefitShowTotalCount();

    @WriteKey(name = "benefitShowTotalCount")
    void setBenefitShowTotalCount(int count);

    @ReadKey(defaultInt = 0, name = "historyShowDayCount")
    int getHistoryShowDayCount();

    @WriteKey(name = "historyShowDayCount")
    void setHistoryShowDayCount(int count);

    @ReadKey(defaultInt = 0, name = "historyShowTotalCount")
    int getHistoryShowTotalCount();

    @WriteKey(name = "historyShowTotalCount")
    void setHistoryShowTotalCount(int count);
}
