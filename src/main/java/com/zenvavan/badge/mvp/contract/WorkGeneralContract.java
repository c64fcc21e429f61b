/*
 * Declares the View, Presenter and Model roles for the work overview screen, covering public-area
 * and garage coverage rates, mopping counts, two disinfection-device lists, public-area staff and
 * a task-change check. The Presenter's void request methods are keyed by project tenant and date,
 * except the detail query, which adds a badge code, and the task-change check, which needs no
 * date. The Model methods return RxJava Observables of BaseObjectEntity. The payload type of each
 * Model method equals the argument type of the View success callback for the same subject, so a
 * Presenter can pass the wrapped result straight through.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.area.bean.AreaPublicWorkDetailBean;
import com.zenvavan.badge.fragment.v2.area.bean.CleanDeviceWorkTimeBean;
import com.zenvavan.badge.fragment.v2.area.bean.GarageCoverInfoBean;
import com.zenvavan.badge.fragment.v2.area.bean.PersonWorkCoverInfoBean;
import com.zenvavan.badge.fragment.v2.area.bean.PublicPersonWorkInfoBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Only groups the three nested roles and has no members of its own.
 */
public interface WorkGeneralContract {

    /**
     * View 层接口
     */
    interface View extends BaseView {

        //获取公共区域单项覆盖率
        void onGetPublicAreaCoverRateSuccess(BaseObjectEntity<List<AreaPublicWorkDetailBean>> entity);

        /**
         * Errors reach the View as a plain message string, not a Throwable, so the View can only
         * show or log text.
         */
        void onGetPublicAreaCoverRateError(String msg);

        //获取公共区关键节点覆盖率
        void onGetPublicKeyAreaCoverRateSuccess(BaseObjectEntity<String> entity);

        //获取车库区域单项覆盖率
        void onGetGarageAreaCoverRateSuccess(BaseObjectEntity<List<GarageCoverInfoBean>> entity);

        void onGetGarageAreaCoverRateError(String msg);

        //获取宽传消杀设备列表
        void onGetCleanDeviceListSuccess(BaseObjectEntity<List<CleanDeviceWorkTimeBean>> entity);

        void onGetCleanDeviceListError(String msg);

        //获取公共区域拖地次数
        void onGetPublicAreaCountSuccess(BaseObjectEntity<Integer> entity);

        void onGetPublicAreaCountError(String msg);

        //获取车库拖地次数
        void onGetGarageAreaCountSuccess(BaseObjectEntity<Integer> entity);

        void onGetGarageAreaCountError(String msg);

        //获取窄传消杀设备列表
        void onGetPublicCleanDeviceListSuccess(BaseObjectEntity<List<CleanDeviceWorkTimeBean>> entity);

        void onGetPublicCleanDeviceListError(String msg);

        //获取公共区员工列表
        void onGetPublicPersonWorkInfoListSuccess(BaseObjectEntity<List<PublicPersonWorkInfoBean>> entity);

        void onGetPublicPersonWorkInfoListError(String msg);

        //获取公共区员工单项任务覆盖率详情
        void onGetPublicPersonWorkCoverDetailSuccess(BaseObjectEntity<PersonWorkCoverInfoBean> entity);

        //判断任务情况是否有变动的接口
        void onGetIsTaskHasChangeSuccess(BaseObjectEntity<Boolean> entity);
    }

    /**
     * Presenter 层接口
     */
    interface Presenter {

        //获取公共区域单项覆盖率
        void getPublicAreaCoverRate(String projectTenantId, String date);

        //获取公共区关键节点覆盖率
        void getPublicKeyAreaCoverRate(String projectTenantId, String date);

        //获取车库区域单项覆盖率
        void getGarageAreaCoverRate(String projectTenantId, String date);

        //获取宽传消杀设备列表
        void getCleanDeviceList(String projectTenantId, String date);

        //获取公共区拖地次数
        void getPublicAreaCount(String projectTenantId, String date);

        //获取车库拖地次数
        void getGarageAreaCount(String projectTenantId, String date);

        //获取窄传消杀设备列表
        void getAreaCleanDeviceList(String projectTenantId, String date);

        //获取公共区域员工列表
        void getPublicPersonWorkInfoList(String projectTenantId,String date);

        //获取公共区域员工任务覆盖详情
        void getPublicPersonWorkCoverDetail(String projectTenantId, String date, String badgeCode);

        //判断任务情况是否有变动的接口
        void isTaskHasChange(String projectTenantId);
    }

    /**
     * Model 层接口
     */
    interface Model {

        /**
         * Both keys are Strings, so any date formatting happens before this call. The emitted
         * list's element type matches onGetPublicAreaCoverRateSuccess.
         */
        Observable<BaseObjectEntity<List<AreaPublicWorkDetailBean>>> getPublicAreaCoverRate(String projectTenantId,
                                                                                            String date);

        /**
         * The key-node coverage arrives as a String payload rather than a number, and the View
         * receives it as that String.
         */
        Observable<BaseObjectEntity<String>> getPublicKeyAreaCoverRate(String projectTenantId, String date);

        Observable<BaseObjectEntity<List<GarageCoverInfoBean>>> getGarageAreaCoverRate(String projectTenantId,
                                                                                       String date);

        /**
         * This method and getAreaCleanDeviceList emit the same element type,
         * CleanDeviceWorkTimeBean. Only the Presenter comments tell them apart, as the
         * wide-channel and narrow-channel lists. The narrow list matches
         * onGetPublicCleanDeviceListSuccess, not a callback named after the area.
         */
        Observable<BaseObjectEntity<List<CleanDeviceWorkTimeBean>>> getCleanDeviceList(String projectTenantId,
                                                                                       String date);

        /**
         * Counts come boxed as Integer inside the entity, so a payload missing from the reply
         * would unbox as null.
         */
        Observable<BaseObjectEntity<Integer>> getPublicAreaCount(String projectTenantId, String date);

        Observable<BaseObjectEntity<Integer>> getGarageAreaCount(String projectTenantId, String date);

        Observable<BaseObjectEntity<List<CleanDeviceWorkTimeBean>>> getAreaCleanDeviceList(String projectTenantId, String date);

        Observable<BaseObjectEntity<List<PublicPersonWorkInfoBean>>> getPublicPersonWorkInfoList(String projectTenantId,
                                                                                                 String date);

        /**
         * The only call with a third key: badgeCode narrows the tenant-and-date query to one staff
         * member's task coverage detail.
         */
        Observable<BaseObjectEntity<PersonWorkCoverInfoBean>> getPublicPersonWorkCoverDetail(String projectTenantId,
                                                                                             String date,
                                                                                             String badgeCode);

        /**
         * The only Model method here without a date. Its Boolean payload answers whether the
         * tenant's task situation has changed.
         */
        Observable<BaseObjectEntity<Boolean>> isTaskHasChange(String projectTenantId);
    }
}
