/*
 * Supplies the project, point-task, trends and inspection requests used by the module screens,
 * each one a direct call into the shared Retrofit API taken from RetrofitClient. Project id and
 * date strings travel unchanged, and request bodies arrive already built by the caller. The class
 * holds no fields, so the paging position, the chosen project and any list already loaded live
 * with the caller.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectEntity;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.module.point.bean.PointTaskBean;
import com.zenvavan.badge.fragment.module.trends.bean.TrendsBean;
import com.zenvavan.badge.mvp.contract.ModuleContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class ModuleModel implements ModuleContract.Model {


    @Override
    public Observable<BaseObjectEntity<List<ProjectEntity>>> getProjectList(RequestBody body) {
        return RetrofitClient.getInstance().getApi().getProjectList(body);
    }

    @Override
    public Observable<BaseObjectEntity<PointTaskBean>> getPointTaskList(String projectId) {
        return RetrofitClient.getInstance().getApi().getPointTaskList(projectId);
    }

    @Override
    public Observable<BaseObjectEntity<List<TrendsBean>>> getTrendsList(String projectId, String date) {
        return RetrofitClient.getInstance().getApi().getTrendsList(projectId, date);
    }

    /**
     * careId and taskId are forwarded in that order. Swapping them at the call site would still
     * compile, because both are strings.
     */
    @Override
    public Observable<BaseObjectEntity> confirmPointTask(String careId, String taskId) {
        return RetrofitClient.getInstance().getApi().confirmPointTask(careId, taskId);
    }

    @Override
    public Observable<BaseObjectEntity> acceptPointTask(String careId, String taskId) {
        return RetrofitClient.getInstance().getApi().acceptPointTask(careId, taskId);
    }

    @Override
    public Observable<BaseObjectEntity> confirmPointTaskCache(String careId, String taskId) {
        return RetrofitClient.getInstance().getApi().confirmPointTask(careId, taskId);
    }

    /**
     * The waiting and completed inspection lists take the same projectId and date arguments and
     * differ only in the API method called.
     */
    @Override
    public Observable<BaseObjectEntity<List<InspectBean>>> getInspectWaitingList(String projectId, String date) {
        return RetrofitClient.getInstance().getApi().getInspectWaitingList(projectId, date);
    }

    @Override
    public Observable<BaseObjectEntity<List<InspectBean>>> getInspectCompleteList(String projectId, String date) {
        return RetrofitClient.getInstance().getApi().getInspectCompleteList(projectId, date);
    }

    @Override
    public Observable<BaseObjectEntity> submitInspectResult(RequestBody body) {
        return RetrofitClient.getInstance().getApi().submitInspectResult(body);
    }

    /**
     * page and pageSize go through without bounds checks or defaults, so the caller must advance
     * page itself between requests.
     */
    @Override
    public Observable<BaseObjectEntity<List<ProjectEntity>>> getTenantProjectList(int page, int pageSize) {
        return RetrofitClient.getInstance().getApi().getTenantProjectList(page,pageSize);
    }
}
