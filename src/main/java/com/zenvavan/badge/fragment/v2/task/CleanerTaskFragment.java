package com.zenvavan.badge.fragment.v2.task;

import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseFragment;

/**
 * Page 一线任务 of TaskManageFragment. Like WorkOrderFragment it only inflates its layout.
 */
public class CleanerTaskFragment extends BaseFragment {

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
