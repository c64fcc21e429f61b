/*
 * An empty page: it supplies only its layout id, and its init, refresh and clear hooks do nothing.
 */
package com.zenvavan.badge.fragment.v2.task;

import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseFragment;

public class WorkOrderFragment extends BaseFragment{

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_task_work_order;
    }

    @Override
    protected void init() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void clearListData() {

    }
}
