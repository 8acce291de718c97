// Stand-in for com.taobao.mrt.task.MRTJobManager.
package com.taobao.mrt.task;

public class MRTJobManager {
}
