/*
 * Lists one person's abnormal check-in records for the month chosen in the host activity, with
 * photo previews. init reads the person from the arguments, sets up refresh and the list, and asks
 * the presenter for records starting on the first day of selectMonth. The success callback
 * replaces the list and splits each record's comma-separated photoUrl into the lists used by the
 * adapter and the photo viewer. Tapping a photo opens PhotoScanActivity at that photo, and
 * pull-to-refresh repeats the request.
 */
package com.zenvavan.badge.fragment.statistics.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.module.inspect.adapter.InspectRightAdapter;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.statistics.CheckAndActionExceptionActivity;
import com.zenvavan.badge.fragment.statistics.bean.PersonStatisticsBean;
import com.zenvavan.badge.fragment.v2.menu.photo.PhotoScanActivity;
import com.zenvavan.badge.interfaces.OnCheckImageClickListener;
import com.zenvavan.badge.mvp.contract.PersonStatisticsContract;
import com.zenvavan.badge.mvp.presenter.PersonStatisticsPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description :描述  打卡异常详情
 */
public class CheckExceptionFragment extends BaseMvpFragment<PersonStatisticsPresenter> implements PersonStatisticsContract.View {

    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerCheckException)
    RecyclerView recyclerCheckException;

    private InspectRightAdapter inspectAdapter;
    private List<InspectBean> inspectList = new ArrayList<>();
    private PersonStatisticsBean personStatisticsBean;

    /**
     * The Bundle key "personStatisticsBean" must match the one init reads back.
     */
    public static CheckExceptionFragment getInstance(PersonStatisticsBean personStatisticsBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("personStatisticsBean", personStatisticsBean);
        CheckExceptionFragment fragment = new CheckExceptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_check_exception;
    }

    @Override
    protected void init() {
        // Attached before getTaskList so the request has a view to report back to.
        mPresenter = new PersonStatisticsPresenter();
        mPresenter.attachView(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            personStatisticsBean = (PersonStatisticsBean) bundle.getSerializable("personStatisticsBean");
        }

        // The refresh layout and adapter exist before the first request, since the callbacks use
        // refreshLayout and inspectAdapter.
        initRefresh();
        initRecyclerView(recyclerCheckException);

        getTaskList();

    }

    /**
     * 获取打卡异常列表
     **/
    public void getTaskList() {
        if (personStatisticsBean != null) {
            // Only the month's first day is sent, with no end date, unlike the action exception
            // screen. With no person in the arguments, nothing is requested.
            mPresenter.getCheckExceptionList(personStatisticsBean.userId, SPHelper.getProjectId(), ((CheckAndActionExceptionActivity) getActivity()).selectMonth + "-01");
        }

    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter wraps inspectList itself, so later updates must refill this list instead of
        // replacing it.
        inspectAdapter = new InspectRightAdapter(getActivity(), inspectList);
        inspectAdapter.setOnCheckImageClickListener(new OnCheckImageClickListener() {
            @Override
            public void onCheckImageClick(int position, int subPosition) {
                // position picks the record and subPosition the photo inside it. For a record
                // whose photoUrl is "a,b", tapping the second photo sends currentPosition 1
                // together with the list ["a", "b"]. imageUrlList is only built for records with a
                // non-empty photoUrl.
                Intent intent = new Intent(getActivity(), PhotoScanActivity.class);
                intent.putExtra("currentPosition", subPosition);
                intent.putExtra("mUrlList", inspectList.get(position).imageUrlList);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(inspectAdapter);
    }

    /**
     * 下拉刷新
     */
    private void initRefresh() {
        //设置默认 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // This is the same class-wide header registration as on the action exception screen,
            // so it affects other refresh layouts that use the default header.
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // Load-more is off, so each response replaces the whole list.
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each pull reads selectMonth from the host again before sending the request.
                getTaskList();
            }
        });

    }

    /**
     * clearListData and refreshView are left empty; this screen only reacts to the check-in
     * exception callback.
     */
    @Override
    public void clearListData() {

    }

    @Override
    public void refreshView() {

    }

    /**
     * Loading feedback is the host activity's progress dialog, so the host must be
     * CheckAndActionExceptionActivity.
     */
    @Override
    public void showLoading() {
        ((CheckAndActionExceptionActivity) getActivity()).showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        ((CheckAndActionExceptionActivity) getActivity()).dismissProgressDialog();
    }

    /**
     * Existing rows are kept on failure; the empty view appears only if nothing was loaded before.
     */
    @Override
    public void onError(String errorMsg) {
        Toasty.error(getActivity(), errorMsg, Toast.LENGTH_SHORT, true).show();
        refreshLayout.finishRefresh(0);
        if (inspectList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetError(String netErrorMsg) {
        // The received netErrorMsg is not shown; a fixed network error message is used instead.
        Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        refreshLayout.finishRefresh(0);
        if (inspectList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回人员总体巡查情况数据
     *
     * @param entity
     */
    @Override
    public void onGetPersonStatisticsListSuccess(BaseObjectEntity<List<PersonStatisticsBean>> entity) {

    }

    @Override
    public void onGetCheckExceptionListSuccess(BaseObjectEntity<List<InspectBean>> baseEntity) {
        // A null entity changes nothing, including the refresh state; a null data list is treated
        // as empty.
        if (baseEntity != null) {
            List<InspectBean> list = baseEntity.data;

            inspectList.clear();
            if (list != null) {
                inspectList.addAll(list);
            }
            inspectAdapter.notifyDataSetChanged();

            refreshLayout.finishRefresh(0);

            //封装图片uri，否则无法预览
            for (int i = 0; i < inspectList.size(); i++) {
                InspectBean inspectBean = inspectList.get(i);
                if (!TextUtils.isEmpty(inspectBean.photoUrl)) {
                    String[] photoArray = inspectBean.photoUrl.split(",");

                    List<LocalMedia> selectList = new ArrayList<>();
                    ArrayList<String> imagePaths = new ArrayList<>();
                    for (int j = 0; j < photoArray.length; j++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(photoArray[j]);
                        selectList.add(localMedia);
                        imagePaths.add(photoArray[j]);
                    }
                    // Records whose photoUrl is null or empty skip this step and keep whatever
                    // selectList and imageUrlList they already had.
                    inspectBean.selectList = selectList;
                    inspectBean.imageUrlList = imagePaths;
                }
            }

            // The empty view replaces the refresh layout only when the new list has no records.
            if (inspectList.size() == 0) {
                layoutNoData.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                layoutNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }





    /**
     * Left empty because this fragment only requests check-in exceptions; the mark callback below
     * is empty for the same reason.
     */
    @Override
    public void onGetActionExceptionListSuccess(BaseObjectEntity<List<MessageBean>> baseEntity) {

    }

    @Override
    public void onSetImportantMarkSuccess(BaseObjectEntity baseEntity) {

    }

}
