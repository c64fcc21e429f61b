/*
 * Supplies the task-trend screens with server calls through TaskTrendsContract.Model. Each method
 * passes its arguments untouched to the same-named method of RetrofitClient.getInstance().getApi()
 * and hands back that Observable. No state is kept, and subscribing, threading and checking the
 * BaseObjectEntity envelope all fall to the caller. Most list queries take a RequestBody the
 * caller builds rather than separate parameters, so their filter fields live inside that body.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskNumberBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBuildingBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsDetailBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.mvp.contract.TaskTrendsContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class TaskTrendsModel implements TaskTrendsContract.Model {
    /**
     * The no-check and finish-check lists share the TaskTrendsBean element type and a RequestBody
     * argument; only the endpoint called differs.
     */
    @Override
    public Observable<BaseObjectEntity<List<TaskTrendsBean>>> getNoCheckTaskTrendsList(RequestBody body) {
        return RetrofitClient.getInstance().getApi().getNoCheckTaskTrendsList(body);
    }

    @Override
    public Observable<BaseObjectEntity<List<TaskTrendsBean>>> getFinishCheckTaskTrendsList(RequestBody body) {
        return RetrofitClient.getInstance().getApi().getFinishCheckTaskTrendsList(body);
    }

    /**
     * UpgradeModel wraps submitTaskTrends with the same signature, so both models reach one API
     * method.
     */
    @Override
    public Observable<BaseObjectEntity> submitTaskTrends(RequestBody body) {
        return RetrofitClient.getInstance().getApi().submitTaskTrends(body);
    }

    @Override
    public Observable<BaseObjectEntity<TaskTrendsDetailBean>> getTaskTrendsDetail(String taskId) {
        return RetrofitClient.getInstance().getApi().getTaskTrendsDetail(taskId);
    }

    /**
     * Returns TaskTrendsBuildingBean elements, as does refreshNoCompleteCheckTaskList below, which
     * needs only the project id instead of a body.
     */
    @Override
    public Observable<BaseObjectEntity<List<TaskTrendsBuildingBean>>> getNoCheckTaskTrendsBuildingList(RequestBody body) {
        return RetrofitClient.getInstance().getApi().getNoCheckTaskTrendsBuildingList(body);
    }

    @Override
    public Observable<BaseObjectEntity<List<TaskTrendsBean>>> getCheckTaskCompleteList(RequestBody body) {
        return RetrofitClient.getInstance().getApi().getCheckTaskCompleteList(body);
    }

    @Override
    public Observable<BaseObjectEntity<List<TaskTrendsBuildingBean>>> refreshNoCompleteCheckTaskList(String projectId) {
        return RetrofitClient.getInstance().getApi().refreshNoCompleteCheckTaskList(projectId);
    }

    @Override
    public Observable<BaseObjectEntity<List<PersonInfoBean>>> getTaskPersonList(String projectId, int pageNum) {
        return RetrofitClient.getInstance().getApi().getTaskPersonList(projectId,pageNum);
    }

    /**
     * Returns a single TaskNumberBean in the envelope, not a list.
     */
    @Override
    public Observable<BaseObjectEntity<TaskNumberBean>> getCheckTaskTotal(RequestBody body) {
        return RetrofitClient.getInstance().getApi().getCheckTaskTotal(body);
    }

    /**
     * Looks up by one resourceId string and returns a single TaskCleanerBean.
     */
    @Override
    public Observable<BaseObjectEntity<TaskCleanerBean>> getCheckTaskCleanerByResourceId(String resourceId) {
        return RetrofitClient.getInstance().getApi().getCheckTaskCleanerByResourceId(resourceId);
    }
}
