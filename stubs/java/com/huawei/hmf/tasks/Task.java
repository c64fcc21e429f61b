// Stand-in for Huawei hmf tasks (not served): an already completed task; listeners are called at once.
package com.huawei.hmf.tasks;

public class Task<TResult> {

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
