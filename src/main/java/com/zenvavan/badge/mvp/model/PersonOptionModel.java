/*
 * Handles the task-staff editing requests: listing the people and roles for a task, adding,
 * updating or deleting a person, and looking up a user by phone number. Each method hands its
 * arguments straight to the shared Retrofit API from RetrofitClient. The add, update and delete
 * calls take caller-built bodies and return a raw BaseObjectEntity without a typed payload. No
 * list is held here, so the caller must reload getTaskPersonList after a change.
 */
package com.zenvavan.badge.mvp.model;

import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.RoleBean;
import com.zenvavan.badge.fragment.v2.stage.bean.UserDetailBean;
import com.zenvavan.badge.mvp.contract.PersonOptionContract;
import com.zenvavan.badge.network.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class PersonOptionModel implements PersonOptionContract.Model {

    @Override
    public Observable<BaseObjectEntity<List<PersonInfoBean>>> getTaskPersonList(String taskId, int typeId) {
        return RetrofitClient.getInstance().getApi().getTaskPersonList(taskId, typeId);
    }

    @Override
    public Observable<BaseObjectEntity<List<RoleBean>>> getTaskRoleList() {
        return RetrofitClient.getInstance().getApi().getTaskRoleList();
    }

    @Override
    public Observable<BaseObjectEntity> addTaskPerson(RequestBody body) {
        return RetrofitClient.getInstance().getApi().addTaskPerson(body);
    }

    @Override
    public Observable<BaseObjectEntity> updateTaskPerson(RequestBody body) {
        return RetrofitClient.getInstance().getApi().updateTaskPerson(body);
    }

    @Override
    public Observable<BaseObjectEntity> deleteTaskPerson(RequestBody body) {
        return RetrofitClient.getInstance().getApi().deleteTaskPerson(body);
    }

    /**
     * The phone string is sent as given, without trimming or format checks.
     */
    @Override
    public Observable<BaseObjectEntity<UserDetailBean>> getUserDetailByPhone(String phone) {
        return RetrofitClient.getInstance().getApi().getUserDetailByPhone(phone);
    }
}
