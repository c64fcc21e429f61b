/*
 * Shows, for one post on a chosen date, how many times each map area was covered, either by one
 * person or by everyone in the post, with each count scaled against the highest one. init reads
 * the person and post from the arguments, sets up pull-to-refresh and the list, then asks the
 * presenter for data, and each pull repeats that request. Both success callbacks pass the result
 * to dealResultData, which rebuilds detailList in place, matches outdoor records to maps by map
 * id, and then gives each entry its share of the highest count. The host activity supplies the
 * date and the progress dialog, so it must be an AreaCoverParkDetailActivity.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.adapter.AreaCoverParkDetailAdapter;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverDetailItemBean;
import com.zenvavan.badge.fragment.home.bean.AreaCoverInfoBean;
import com.zenvavan.badge.fragment.home.bean.GpsTrackBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.home.bean.MapInPostBean;
import com.zenvavan.badge.fragment.home.bean.PersonBeanInPost;
import com.zenvavan.badge.fragment.home.bean.PersonWorkTimeBean;
import com.zenvavan.badge.mvp.contract.AreaCoverContract;
import com.zenvavan.badge.mvp.presenter.AreaCoverPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Implements the whole AreaCoverContract.View, but only the loading, error and area-cover-detail
 * callbacks do anything here.
 */
public class AreaCoverParkDetailFragment extends BaseMvpFragment<AreaCoverPresenter> implements AreaCoverContract.View {

    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerAreaCoverDetail)
    RecyclerView recyclerAreaCoverDetail;

    /**
     * Person whose coverage is shown; null means the request covers every person in the post.
     */
    private PersonBeanInPost personBeanInPost;
    private AreaCoverParkDetailAdapter adapter;
    /**
     * Rows shown by the adapter, which is created over this list; it is cleared and refilled in
     * place on every result.
     */
    private List<AreaCoverDetailItemBean> detailList = new ArrayList<>();
    /**
     * Post whose maps are queried; stays 0 when the fragment has no arguments, since getLong then
     * returns its default.
     */
    private long postId;

    /**
     * Stores the person and post in the arguments Bundle, which Android keeps when it recreates
     * the fragment; personBeanInPost may be null to request the whole post.
     */
    public static AreaCoverParkDetailFragment getInstance(PersonBeanInPost personBeanInPost, long postId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("personBeanInPost", personBeanInPost);
        bundle.putLong("postId", postId);
        AreaCoverParkDetailFragment fragment = new AreaCoverParkDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_area_cover_park_detail;
    }

    @Override
    protected void init() {
        // The presenter must be attached before getAreaCoverDetail runs at the end of init,
        // because the request's callbacks come back to this view.
        mPresenter = new AreaCoverPresenter();
        mPresenter.attachView(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            personBeanInPost = (PersonBeanInPost) bundle.getSerializable("personBeanInPost");
            postId = bundle.getLong("postId");
        }
        // The list and its adapter are built before the first request so dealResultData always has
        // an adapter to notify.
        initRefresh();
        initRecyclerView(recyclerAreaCoverDetail);
        getAreaCoverDetail();
    }

    public void getAreaCoverDetail() {
        // The date is read from the host activity on every call, so a refresh uses whatever date
        // is selected at that moment; a host of any other type fails this cast.
        String selectDate = ((AreaCoverParkDetailActivity) getActivity()).selectDate;
        //get detail check list 入参：id（人员ID）、postId（岗位ID）、projectId（项目经理部ID）、date（日期）
        if (personBeanInPost != null) {
            // With a person, the person-specific detail is requested and its result arrives in
            // onGetAreaCoverDetailSuccess.
            mPresenter.getAreaCoverDetail(personBeanInPost.personId, postId, SPHelper.getProjectId(), selectDate);
        } else {
            // Without a person, coverage for the whole post is requested and its result arrives in
            // onGetAreaCoverDetailAllSuccess.
            mPresenter.getAreaCoverDetailAll(postId, SPHelper.getProjectId(), selectDate);
        }

    }

    private void initRecyclerView(RecyclerView recyclerCheckMaPark) {
        recyclerCheckMaPark.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerCheckMaPark.setLayoutManager(layoutManager);
        // The list does not take part in nested scrolling with its parents.
        recyclerCheckMaPark.setNestedScrollingEnabled(false);
        adapter = new AreaCoverParkDetailAdapter(getActivity(), detailList);
        recyclerCheckMaPark.setAdapter(adapter);
    }

    private void initRefresh() {
        // The header creator is set through a static method, so it applies to SmartRefreshLayouts
        // created afterwards, not only to this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, refreshLayout) -> {
            //设置全局样式
            refreshLayout.setPrimaryColorsId(R.color.translucent, R.color._333);
            return new ClassicsHeader(context);
        });
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is used, and each pull reissues the same detail request with the
        // activity's current date.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getAreaCoverDetail();
        });
    }

    @Override
    public void showLoading() {
        ((AreaCoverParkDetailActivity) getActivity()).showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        ((AreaCoverParkDetailActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String result) {
        // finishRefresh(0) stops the pull-to-refresh indicator with no delay so a failed request
        // does not leave it spinning.
        Toasty.error(getActivity(), result, Toast.LENGTH_SHORT, true).show();
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onNetError(String result) {
        // A network failure replaces the list area with the no-data view instead of showing a
        // toast.
        layoutNoData.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void clearListData() {

    }

    /**
     * Contract callbacks this screen never triggers are left empty.
     */
    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> entity) {

    }

    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> entity) {

    }

    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> entity) {

    }

    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> entity) {

    }

    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> entity) {
        //do nothing
    }

    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> entity) {

    }

    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> entity) {
        // The single-person and whole-post results have the same shape and go through the same
        // processing.
        dealResultData(entity);
    }

    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> entity) {
        dealResultData(entity);
    }

    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> entity) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> entity) {

    }

    /**
     * Builds at most one row group: each map in mapResponses becomes an entry carrying its id and
     * remark as its name, then outdoor records copy their times onto the entries with the same
     * mapId. A null entity leaves the list and the views untouched.
     */
    private void dealResultData(BaseObjectEntity<AreaCoverDetailBean> entity) {
        if (entity != null) {
            AreaCoverDetailBean areaCoverDetailBean = entity.data;
            // Cleared before parsing so a refresh replaces the previous rows instead of appending
            // to them.
            detailList.clear();
            if (areaCoverDetailBean != null) {
                List<AreaCoverDetailBean.MapBean> unitData = areaCoverDetailBean.mapResponses;
                if (unitData != null && !unitData.isEmpty()) {
                    // All maps share one group named "公区". An empty map list produces no group,
                    // so the no-data view is shown.
                    AreaCoverDetailItemBean bean = new AreaCoverDetailItemBean();
                    bean.unitName = "公区";
                    List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> tempDurations = new ArrayList<>();
                    for (int i = 0; i < unitData.size(); i++) {
                        AreaCoverDetailBean.MapBean bean2 = unitData.get(i);
                        AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = new AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean();
                        durationBean.mapId = bean2.id;
                        durationBean.mapName = bean2.remark;
                        tempDurations.add(durationBean);
                    }
                    bean.durationList = tempDurations;
                    detailList.add(bean);
                }

                // Each outdoor record is checked against every entry; if two records share a mapId
                // the later one wins, a record with no matching map is ignored, and entries
                // without a record keep the times value they were created with.
                List<AreaCoverDetailBean.OutdoorBean> durationData = areaCoverDetailBean.outdoorRecordResponses;
                if (durationData != null) {
                    for (int i = 0; i < durationData.size(); i++) {
                        AreaCoverDetailBean.OutdoorBean outDoorBean = durationData.get(i);
                        for (int j = 0; j < detailList.size(); j++) {
                            AreaCoverDetailItemBean detailBean = detailList.get(j);
                            List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> durationBeans = detailBean.durationList;
                            for (int k = 0; k < durationBeans.size(); k++) {
                                AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBeanItem = durationBeans.get(k);
                                if (durationBeanItem.mapId == outDoorBean.mapId) {
                                    durationBeanItem.times = outDoorBean.times;
                                }
                            }
                        }
                    }
                }
            }
            // Rates are computed only when a row exists, and that row always holds at least one
            // map, so dealRecordDataBean never sees an empty times list.
            if (detailList.size() > 0) {
                dealRecordDataBean();
            }
            if (detailList.size() == 0) {
                layoutNoData.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                layoutNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            // The adapter is notified only after the rows are rebuilt and their rates set, so it
            // draws the new data in a single pass.
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(0);
        }


    }

    /**
     * Collects every entry's times, keeps the distinct values, sorts them from high to low and
     * takes the first as max; entries equal to max get isMax and rate 1, and all others get times
     * divided by max. Example: times 4, 2, 4, 0 give the sorted distinct values 4, 2, 0, so max is
     * 4 and the rates are 1, 0.5, 1 and 0.
     */
    private void dealRecordDataBean() {
        //从高到底排列，最大的次数颜色最深，其他的按照比率进行颜色渲染
        List<Integer> timeList = new ArrayList<>();
        for (int i = 0; i < detailList.size(); i++) {
            AreaCoverDetailItemBean bean = detailList.get(i);
            for (int j = 0; j < bean.durationList.size(); j++) {
                timeList.add(bean.durationList.get(j).times);
            }
        }
        HashSet hs = new HashSet(timeList);
        timeList.clear();
        timeList.addAll(hs);
        sortByValue(timeList);
        // The first element is the largest count, because the list was just sorted from high to
        // low.
        int max = timeList.get(0);
        for (int i = 0; i < detailList.size(); i++) {
            AreaCoverDetailItemBean bean = detailList.get(i);
            for (int j = 0; j < bean.durationList.size(); j++) {
                AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean itemBean = bean.durationList.get(j);
                if (itemBean.times == max) {
                    itemBean.isMax = true;
                    itemBean.rate = 1f;
                } else {
                    itemBean.isMax = false;
                    // The float cast keeps the fraction; integer division would turn 2 / 4 into 0.
                    itemBean.rate = itemBean.times / (float) max;
                }
            }
        }
    }

    /**
     * 从高到低
     */
    private void sortByValue(List<Integer> list) {
        Collections.sort(list, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                // Subtracting o1 from o2 puts larger values first; for example 2, 4, 0 becomes 4,
                // 2, 0.
                return o2 - o1;
            }
        });
    }
}
