/*
 * Manages the people attached to a task for one view: listing a task's people by role, listing
 * roles, adding, updating and deleting task people, and looking up a user by phone. Each method
 * checks that a view is attached and calls the PersonOptionModel built in the constructor. It
 * applies RxScheduler's transformer, binds the subscription through the view, and routes the
 * response on its status field. Status 200 calls the matching success callback, status 401 starts
 * WindowDialogService, other statuses go to onError, and stream errors go to onNetError. The phone
 * lookup is the exception: it shows no loading indicator, and non-200 statuses and errors produce
 * no result callback.
 */
package com.zenvavan.badge.mvp.presenter;

import android.content.Intent;

import com.zenvavan.badge.base.BadgeApp;
import com.zenvavan.badge.base.BasePresenter;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.RoleBean;
import com.zenvavan.badge.fragment.v2.stage.bean.UserDetailBean;
import com.zenvavan.badge.mvp.contract.PersonOptionContract;
import com.zenvavan.badge.mvp.model.PersonOptionModel;
import com.zenvavan.badge.network.RxScheduler;
import com.zenvavan.badge.service.WindowDialogService;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import okhttp3.RequestBody;

public class PersonOptionPresenter extends BasePresenter<PersonOptionContract.View> implements PersonOptionContract.Presenter {
    /**
     * Set once in the constructor and shared by all six request methods; no other code path
     * replaces it.
     */
    private PersonOptionContract.Model model;

    public PersonOptionPresenter() {
        model = new PersonOptionModel();
    }

    @Override
    public void getTaskPersonList(String taskId, int roleId) {
        // Returns without making a request when no view is attached, because the chain binds
        // through mView and delivers results to it.
        if (!isViewAttached()) return;
        // taskId is passed as a String and roleId as an int, straight to the model with no range
        // or null check here.
        model.getTaskPersonList(taskId, roleId)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<PersonInfoBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The loading indicator is shown at subscription, before the request
                        // completes; each branch below, or onComplete, is responsible for hiding
                        // it.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<PersonInfoBean>> listBaseObjectEntity) {
                        // Success is decided only by the status field in the body, so an
                        // HTTP-level success with a non-200 body status still takes the else
                        // branches.
                        if(listBaseObjectEntity.status == 200){
                            mView.onGetTaskPersonListSuccess(listBaseObjectEntity);
                        }else if(listBaseObjectEntity.status == 401 || listBaseObjectEntity.status == 401){
                            // The 401 branch calls no view method, so the loading indicator here
                            // is hidden only when onComplete runs.
                            BadgeApp.context.startService(new Intent(BadgeApp.context,
                                    WindowDialogService.class));
                        }else{
                            // hideLoading runs before onError, and onComplete may run it again, so
                            // the view's hideLoading must be safe to call more than once.
                            mView.hideLoading();
                            mView.onError(listBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport or parsing failures go to onNetError, separate from
                        // server-side rejections sent to onError; getMessage() may be null.
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // After a 200 response this is the only place the indicator is hidden.
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getTaskRoleList() {
        if (!isViewAttached()) return;
        // The role list takes no parameters; its result goes to onGetTaskRoleListSuccess and
        // follows the same status routing as the person list.
        model.getTaskRoleList()
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<List<RoleBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<List<RoleBean>> listBaseObjectEntity) {
                        if(listBaseObjectEntity.status == 200){
                            mView.onGetTaskRoleListSuccess(listBaseObjectEntity);
                        }else if(listBaseObjectEntity.status == 401 || listBaseObjectEntity.status == 401){
                            BadgeApp.context.startService(new Intent(BadgeApp.context,
                                    WindowDialogService.class));
                        }else{
                            mView.hideLoading();
                            mView.onError(listBaseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void addTaskPerson(RequestBody requestBody) {
        if (!isViewAttached()) return;
        // The add, update and delete methods share one pattern: the caller builds the RequestBody
        // and the presenter forwards it unchanged, with the raw BaseObjectEntity type because no
        // payload is read from the response.
        model.addTaskPerson(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity baseObjectEntity) {
                        if(baseObjectEntity.status == 200){
                            // On success the whole response object goes to the view, which decides
                            // whether to refresh the task's person list; this presenter does not
                            // reload it.
                            mView.onAddTaskPersonSuccess(baseObjectEntity);
                        }else if(baseObjectEntity.status == 401 || baseObjectEntity.status == 401){
                            BadgeApp.context.startService(new Intent(BadgeApp.context,
                                    WindowDialogService.class));
                        }else{
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void updateTaskPerson(RequestBody requestBody) {
        if (!isViewAttached()) return;
        // Same status routing as addTaskPerson; only the model call and the success callback
        // differ.
        model.updateTaskPerson(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity baseObjectEntity) {
                        if(baseObjectEntity.status == 200){
                            mView.onUpdateTaskPersonSuccess(baseObjectEntity);
                        }else if(baseObjectEntity.status == 401 || baseObjectEntity.status == 401){
                            BadgeApp.context.startService(new Intent(BadgeApp.context,
                                    WindowDialogService.class));
                        }else{
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void deleteTaskPerson(RequestBody requestBody) {
        if (!isViewAttached()) return;
        // Same status routing as addTaskPerson, with deletion sent through the caller's
        // RequestBody rather than an id parameter.
        model.deleteTaskPerson(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity baseObjectEntity) {
                        if(baseObjectEntity.status == 200){
                            mView.onDeleteTaskPersonSuccess(baseObjectEntity);
                        }else if(baseObjectEntity.status == 401 || baseObjectEntity.status == 401){
                            BadgeApp.context.startService(new Intent(BadgeApp.context,
                                    WindowDialogService.class));
                        }else{
                            mView.hideLoading();
                            mView.onError(baseObjectEntity.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.onNetError(e.getMessage());
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getUserDetailByPhone(String phone) {
        if (!isViewAttached()) return;
        // The phone string is forwarded unchanged; an empty or malformed number is left for the
        // model or server to handle.
        model.getUserDetailByPhone(phone)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<BaseObjectEntity<UserDetailBean>>() {
                    // No loading indicator is shown for the phone lookup, although onError and
                    // onComplete still call hideLoading, which then hides an indicator this
                    // request never showed.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseObjectEntity<UserDetailBean> baseObjectEntity) {
                        // Only status 200 reaches the view; a 401 does not start
                        // WindowDialogService here, and any other status calls no view method.
                        if(baseObjectEntity.status == 200){
                            mView.onGetUserDetailByPhoneSuccess(baseObjectEntity);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The throwable is not passed to the view, so a failed lookup looks to the
                        // user the same as a lookup that found nothing.
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}
