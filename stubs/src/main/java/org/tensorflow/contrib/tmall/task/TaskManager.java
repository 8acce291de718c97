// Stand-in for org.tensorflow.contrib.tmall.task.TaskManager.
package org.tensorflow.contrib.tmall.task;

public class TaskManager {
}
