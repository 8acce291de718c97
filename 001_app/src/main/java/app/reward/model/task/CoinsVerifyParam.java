/*
 * A request parameter object extending BaseParam, so its JSON carries the base keys (type, appId,
 * channelId, ts and the rest) plus coinsField, levelId, taskId and verifyValue. The accessors only
 * read and write the public fields. Nothing checks that coinsField names a real field or that the
 * ids are set, and unset ints serialize as 0.
 */
package app.reward.model.task;

import app.reward.model.task.base.BaseParam;
import com.google.gson.annotations.SerializedName;

public class CoinsVerifyParam extends BaseParam {

    @SerializedName("coinsField")
    public String coinsField;

    @SerializedName("levelId")
    public int levelId;

    @SerializedName("taskId")
    public int taskId;

    @SerializedName("verifyValue")
    public int verifyValue;

    public String getCoinsField() {
        return coinsField;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getVerifyValue() {
        return verifyValue;
    }

    public void setCoinsField(String coinsField) {
        this.coinsField = coinsField;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setVerifyValue(int verifyValue) {
        this.verifyValue = verifyValue;
    }
}
