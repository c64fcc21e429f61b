/*
 * Declares the MVP contract for managing task staff. It covers listing staff by floor and type;
 * adding, updating and deleting staff from request bodies the caller builds; listing roles; and
 * looking up a user by phone. Model calls return Observables of BaseObjectEntity wrappers, and
 * Presenter methods are void with the same argument types. Each call has a View success callback.
 */
package com.zenvavan.badge.mvp.contract;

import com.zenvavan.badge.base.BaseView;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.RoleBean;
import com.zenvavan.badge.fragment.v2.stage.bean.UserDetailBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface PersonOptionContract {

    interface Model {

        Observable<BaseObjectEntity<List<PersonInfoBean>>> getTaskPersonList(String floor, int type);

        /**
         * Add, update and delete share one shape: a request body in, and a raw BaseObjectEntity
         * out with no typed payload.
         */
        Observable<BaseObjectEntity> addTaskPerson(RequestBody requestBody);

        Observable<BaseObjectEntity> updateTaskPerson(RequestBody requestBody);

        Observable<BaseObjectEntity> deleteTaskPerson(RequestBody requestBody);

        /**
         * Takes no arguments; its RoleBean list goes to onGetTaskRoleListSuccess.
         */
        Observable<BaseObjectEntity<List<RoleBean>>> getTaskRoleList();

        Observable<BaseObjectEntity<UserDetailBean>> getUserDetailByPhone(String phone);

    }

    interface View extends BaseView {

        void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> baseObjectEntity);

        void onAddTaskPersonSuccess(BaseObjectEntity baseObjectEntity);

        void onUpdateTaskPersonSuccess(BaseObjectEntity baseObjectEntity);

        void onDeleteTaskPersonSuccess(BaseObjectEntity baseObjectEntity);

        void onGetTaskRoleListSuccess(BaseObjectEntity<List<RoleBean>> baseObjectEntity);

        void onGetUserDetailByPhoneSuccess(BaseObjectEntity<UserDetailBean> baseObjectEntity);

        void showLoading();

        void hideLoading();

        void onNetError(String errorMsg);

        void onError(String errorMsg);

    }

    interface Presenter {

        void getTaskPersonList(String floor, int unitDepartment);

        void addTaskPerson(RequestBody requestBody);

        void updateTaskPerson(RequestBody requestBody);

        void deleteTaskPerson(RequestBody requestBody);

        void getTaskRoleList();

        void getUserDetailByPhone(String phone);

    }

}
