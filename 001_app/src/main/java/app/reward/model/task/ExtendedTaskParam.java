/*
 * A BaseParam subclass that adds nothing, so it serializes only the base fields.
 */
package app.reward.model.task;

import app.reward.model.task.base.BaseParam;

public class ExtendedTaskParam extends BaseParam {
}
