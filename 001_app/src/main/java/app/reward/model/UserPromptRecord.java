/*
 * A Gson-bound per-user record holding a date string, a times count and a promptTimes count under
 * matching JSON keys. The getters and setters only read and write the fields, with no checks, so
 * date is stored in whatever format the caller gives and the counts may be negative.
 */
package app.reward.model;

import com.google.gson.annotations.SerializedName;

public class UserPromptRecord {

    @SerializedName("date")
    public String date;

    @SerializedName("times")
    public int times;

    @SerializedName("promptTimes")
    public int promptTimes;

    @SerializedName("userId")
    public String userId;

    public String getDate() {
        return date;
    }

    public int getTimes() {
        return times;
    }

    public int getPromptTimes() {
        return promptTimes;
    }

    public String getUserId() {
        return userId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPromptTimes(int promptTimes) {
        this.promptTimes = promptTimes;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
