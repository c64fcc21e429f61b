/*
 * Serves the staff-management screens by forwarding the alert, work-task, work-time, person-detail
 * and cleaner-area requests to the shared Retrofit API from RetrofitClient. Arguments go through
 * in the order received, and each Observable is returned unchanged, with no state kept between
 * calls.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.v2.person.bean.CleanerAreaInfoBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonDetailBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonWorkAreaTimeBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonWorkTimeDetailBean;
import com.zenvavan.badge.mvp.contract.PersonManageContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class PersonManageModel implements PersonManageContract.Model {

    /**
     * unitIds is a single String, so joining several unit ids is the caller's job. isRead, page
     * and pageSize are also forwarded without checks.
     */
    @Override
    public Observable<BaseObjectEntity<List<MessageBean>>> getTabAlertList(String projectId, String date, String unitIds, boolean isRead,int page,int pageSize) {
        return RetrofitClient.getInstance().getApi().getTabAlertList(projectId, date, unitIds, isRead,page,pageSize);
    }

    @Override
    public Observable<BaseObjectEntity> dealAlertInfo(RequestBody body) {
        return RetrofitClient.getInstance().getApi().dealAlertInfo(body);
    }

    @Override
    public Observable<BaseObjectEntity<List<PersonWorkAreaTimeBean>>> getUserWorkTaskList(String userId) {
        return RetrofitClient.getInstance().getApi().getUserWorkTaskList(userId);
    }

    /**
     * Unlike getUserWorkTaskList, which takes only a userId, this method and getPersonDetailInfo
     * also need a numeric resourceId and a date string.
     */
    @Override
    public Observable<BaseObjectEntity<List<PersonWorkTimeDetailBean>>> getPersonWorkTimeDetailList(String projectId, long resourceId, String date) {
        return RetrofitClient.getInstance().getApi().getPersonWorkTimeDetailList(projectId, resourceId, date);
    }

    @Override
    public Observable<BaseObjectEntity<PersonDetailBean>> getPersonDetailInfo(String userId, long resourceId, String date) {
        return RetrofitClient.getInstance().getApi().getPersonDetailInfo(userId, resourceId, date);
    }

    @Override
    public Observable<BaseObjectEntity<List<CleanerAreaInfoBean>>> queryCleanerAreaInfo(RequestBody body) {
        return  RetrofitClient.getInstance().getApi().queryCleanerAreaInfo(body);
    }
}
