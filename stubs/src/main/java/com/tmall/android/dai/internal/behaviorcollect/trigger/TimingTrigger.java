// Stand-in for com.tmall.android.dai.internal.behaviorcollect.trigger.TimingTrigger.
package com.tmall.android.dai.internal.behaviorcollect.trigger;

public class TimingTrigger {
}
