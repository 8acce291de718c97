// Stand-in for the Huawei (HMS) tasks library's OnCompleteListener: told when a task ends.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
