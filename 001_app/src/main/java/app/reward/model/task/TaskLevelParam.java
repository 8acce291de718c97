/*
 * A BaseParam subclass that adds taskId and levelId with plain accessors; unset ids serialize as
 * 0.
 */
package app.reward.model.task;

import app.reward.model.task.base.BaseParam;
import com.google.gson.annotations.SerializedName;

public class TaskLevelParam extends BaseParam {

    @SerializedName("taskId")
    public int taskId;

    @SerializedName("levelId")
    public int levelId;

    public int getLevelId() {
        return levelId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
