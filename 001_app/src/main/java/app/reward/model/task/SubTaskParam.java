/*
 * A BaseParam subclass that names a task and a level by int id, along with a subType and an exTime
 * kept as a raw string. Unset ints serialize as 0, which the JSON cannot tell apart from an
 * explicit 0. subType is separate from the base type field, which has its own key.
 */
package app.reward.model.task;

import app.reward.model.task.base.BaseParam;
import com.google.gson.annotations.SerializedName;

public class SubTaskParam extends BaseParam {

    @SerializedName("subType")
    public int subType;

    @SerializedName("exTime")
    public String exTime;

    @SerializedName("taskId")
    public int taskId;

    @SerializedName("levelId")
    public int levelId;

    public String getExTime() {
        return exTime;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getSubType() {
        return subType;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setExTime(String exTime) {
        this.exTime = exTime;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
