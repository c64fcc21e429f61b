/*
 * Shows, for one post, how often each map resource was covered on the date the host activity has
 * selected, either for one person or for the whole post. Loading takes two steps: init asks the
 * presenter for the post's maps, and onGetMapInPostSuccess rebuilds detailList with one item per
 * map and one duration entry per child resource, then calls getAreaCoverDetail. The coverage
 * result goes through dealResultData, which copies each resource's times into the matching entries
 * and calls dealRecordDataBean to scale every entry against the largest count. Pull-to-refresh
 * starts again from step one. The host must be AreaCoverGarageDetailActivity, because
 * getAreaCoverDetail, showLoading and hideLoading cast getActivity() to it.
 */
package com.zenvavan.badge.fragment.home.cover;

import android.content.Context;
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
import com.zenvavan.badge.fragment.home.adapter.AreaCoverGarageDetailAdapter;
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
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class AreaCoverGarageDetailFragment extends BaseMvpFragment<AreaCoverPresenter> implements AreaCoverContract.View {
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerAreaCoverDetail)
    RecyclerView recyclerAreaCoverDetail;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private long postId;
    private AreaCoverGarageDetailAdapter adapter;
    /**
     * The adapter keeps this same list instance, so the code clears and refills it in place and
     * then calls notifyDataSetChanged; it is never reassigned.
     */
    private List<AreaCoverDetailItemBean> detailList = new ArrayList<>();
    /**
     * Null means coverage is requested for all persons in the post rather than for one person.
     */
    private PersonBeanInPost personBeanInPost;

    /**
     * The bundle keys must match the ones read in init. A null personBeanInPost is allowed and
     * selects the whole-post query.
     */
    public static AreaCoverGarageDetailFragment getInstance(PersonBeanInPost personBeanInPost, long postId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("personBeanInPost", personBeanInPost);
        bundle.putLong("postId", postId);
        AreaCoverGarageDetailFragment fragment = new AreaCoverGarageDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_area_cover_garage_detail;
    }

    @Override
    protected void init() {
        // The presenter must be attached before getMapInPostDetail below, which sends the first
        // request through it.
        mPresenter = new AreaCoverPresenter();
        mPresenter.attachView(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            personBeanInPost = (PersonBeanInPost) bundle.getSerializable("personBeanInPost");
            postId = bundle.getLong("postId");
        }
        // The adapter must exist before any presenter callback arrives, since onError and
        // dealResultData call adapter.notifyDataSetChanged.
        initRefresh();
        initRecyclerView(recyclerAreaCoverDetail);
        getMapInPostDetail();
    }

    /**
     * 根据岗位获取地图列表
     */
    public void getMapInPostDetail() {
        // First step of the load; the response comes back in onGetMapInPostSuccess.
        mPresenter.getMapInPostBean(postId, SPHelper.getProjectId());
    }

    /**
     * 根据岗位ID和人员ID获取区域覆盖率详情
     */
    public void getAreaCoverDetail() {
        // The date is read from the host activity on every call, so a refresh uses whatever date
        // is selected at that moment.
        String selectDate = ((AreaCoverGarageDetailActivity) getActivity()).selectDate;
        if (personBeanInPost != null) {
            mPresenter.getAreaCoverDetail(personBeanInPost.personId, postId, SPHelper.getProjectId(), selectDate);
        } else {
            mPresenter.getAreaCoverDetailAll(postId, SPHelper.getProjectId(), selectDate);
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter is given detailList itself, so changes to that list show up after
        // notifyDataSetChanged.
        adapter = new AreaCoverGarageDetailAdapter(getActivity(), detailList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 刷新控件初始化
     */
    private void initRefresh() {
        // This is a static setter on SmartRefreshLayout, so it sets the header for refresh layouts
        // in general, not just this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh repeats the first step, which clears and rebuilds detailList before
                // coverage is requested again.
                mPresenter.getMapInPostBean(postId, SPHelper.getProjectId());
            }

        });
    }

    /**
     * 自定义排序规则
     **/
    private void sortByValue(List<Integer> list) {
        Collections.sort(list, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                // Sorts in descending order, so index 0 holds the largest value, e.g. [3, 7, 5]
                // becomes [7, 5, 3].
                return o2 - o1;
            }
        });
    }

    /**
     * 显示加载动画
     */
    @Override
    public void showLoading() {
        ((AreaCoverGarageDetailActivity) getActivity()).showProgressDialog("加载中...");
    }

    /**
     * 隐藏加载动画
     */
    @Override
    public void hideLoading() {
        ((AreaCoverGarageDetailActivity) getActivity()).dismissProgressDialog();
    }

    /**
     * 错误弹框提示
     */
    @Override
    public void onError(String errorMsg) {
        Toasty.error(getActivity(), errorMsg, Toast.LENGTH_SHORT, true).show();
        // Stops the refresh animation at once and redraws the list with whatever detailList holds.
        refreshLayout.finishRefresh(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * 清空列表数据
     */
    @Override
    public void clearListData() {

    }

    /**
     * 展示网络异常状态页
     */
    @Override
    public void onNetError(String error) {
        // Only dealResultData later makes the list visible again.
        layoutNoData.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * 获取班次巡更时间列表返回
     */
    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> personWorkTimeListBaseEntity) {

    }

    /**
     * 获取班次总巡更时间返回
     */
    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> longBaseEntity) {

    }


    /**
     * 获取岗位人员列表返回
     */
    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> personBeanInPostListBaseEntity) {

    }


    /**
     * 获取人员运动轨迹列表返回
     */
    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> listBaseEntity) {

    }

    /**
     * 获取地图详情返回
     */
    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> mapComplexBeanBaseObjectEntity) {

    }

    /**
     * 根据岗位获取地图列表
     */
    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> listBaseObjectEntity) {
        // When the entity is null, detailList is left as it was and the second request is not
        // sent.
        if (listBaseObjectEntity != null) {
            List<MapInPostBean> list = listBaseObjectEntity.data;

            // Clearing first keeps a refresh from appending the maps a second time.
            detailList.clear();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    MapInPostBean mapInPostBean = list.get(i);

                    AreaCoverDetailItemBean areaCoverDetailItemBean = new AreaCoverDetailItemBean();
                    areaCoverDetailItemBean.unitName = mapInPostBean.remark;
                    List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> childList = new ArrayList<>();
                    List<MapInPostBean.MapInPostChildBean> list1 = mapInPostBean.childList;
                    // Each map's childList must be non-null, because the loop below reads its
                    // size.
                    areaCoverDetailItemBean.garageList = list1;
                    areaCoverDetailItemBean.imageUrl = mapInPostBean.imageUrl;

                    for (int j = 0; j < list1.size(); j++) {
                        MapInPostBean.MapInPostChildBean mapInPostChildBean = list1.get(j);
                        AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean areaCoverDetailItemDurationBean = new AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean();
                        // dealResultData later uses resourceId to match coverage counts to this
                        // entry.
                        areaCoverDetailItemDurationBean.resourceId = mapInPostChildBean.resourceId;
                        areaCoverDetailItemDurationBean.mapName = mapInPostChildBean.remark;
                        childList.add(areaCoverDetailItemDurationBean);
                    }
                    areaCoverDetailItemBean.durationList = childList;
                    detailList.add(areaCoverDetailItemBean);
                }
            }

            //第二步
            getAreaCoverDetail();
        }

    }

    /**
     * 根据岗位ID和人员ID获取区域覆盖率详情返回
     */
    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> detailBeanBaseObjectEntity) {
        // Both the per-person and the whole-post responses go through dealResultData.
        dealResultData(detailBeanBaseObjectEntity);
    }

    /**
     * 根据岗位ID全部人员获取区域覆盖率详情
     */
    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> listBaseObjectEntity) {
        dealResultData(listBaseObjectEntity);
    }

    private void dealResultData(BaseObjectEntity<AreaCoverDetailBean> detailBeanBaseObjectEntity) {
        if (detailBeanBaseObjectEntity != null) {
            AreaCoverDetailBean areaCoverDetailBean = detailBeanBaseObjectEntity.data;
            if (areaCoverDetailBean != null) {
                // Each indoor record is compared with every duration entry of every map, and its
                // times are copied wherever the resourceId matches. Entries with no matching
                // record keep the times value they already had.
                List<AreaCoverDetailBean.IndoorBean> indoorList = areaCoverDetailBean.indoorRecordResponses;
                if (indoorList != null) {
                    if (indoorList != null) {
                        for (int i = 0; i < indoorList.size(); i++) {
                            AreaCoverDetailBean.IndoorBean indoorBean = indoorList.get(i);
                            for (int j = 0; j < detailList.size(); j++) {
                                AreaCoverDetailItemBean areaCoverDetailItemBean = detailList.get(j);
                                List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> childList = areaCoverDetailItemBean.durationList;
                                for (int k = 0; k < childList.size(); k++) {
                                    AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = childList.get(k);
                                    if (durationBean.resourceId.equals(indoorBean.resourceId)) {
                                        durationBean.times = indoorBean.times;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Rates are computed only when there is at least one map item.
            if (detailList.size() > 0) {
                dealRecordDataBean();
            }

            // Whether data exists is decided by the number of maps, not by whether any coverage
            // record matched.
            if(detailList.size()==0){
                //显示无数据
                layoutNoData.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }else{
                layoutNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
            // A delay of 0 ends the pull-to-refresh animation immediately after the list is
            // updated.
            refreshLayout.finishRefresh(0);
        }
    }

    private void dealRecordDataBean() {
        // Collects the times value of every duration entry across all maps.
        List<Integer> recordList = new ArrayList<>();
        for (int i = 0; i < detailList.size(); i++) {
            AreaCoverDetailItemBean areaCoverDetailItemBean = detailList.get(i);
            for (int j = 0; j < areaCoverDetailItemBean.durationList.size(); j++) {
                recordList.add(areaCoverDetailItemBean.durationList.get(j).times);
            }
        }

        // The HashSet removes duplicates and the descending sort puts the maximum first. For
        // example, times 4, 2, 4, 0 become [4, 2, 0], so maxScan is 4.
        HashSet<Integer> h = new HashSet<Integer>(recordList);
        //去重
        recordList.clear();
        recordList.addAll(h);
        sortByValue(recordList);
        // The list is empty only when no map has any child resource, and then no rates are set.
        if (recordList.isEmpty()) {
            return;
        }
        int maxScan = recordList.get(0);

        for (int i = 0; i < detailList.size(); i++) {
            AreaCoverDetailItemBean areaCoverDetailItemBean = detailList.get(i);
            for (int j = 0; j < areaCoverDetailItemBean.durationList.size(); j++) {
                AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = areaCoverDetailItemBean.durationList.get(j);
                // With maxScan 4, entries with times 4 are marked isMax with rate 1, and an entry
                // with times 2 gets rate 0.5. When every value is 0, all entries take this branch,
                // so the division below is not reached.
                if (durationBean.times == maxScan) {
                    durationBean.isMax = true;
                    durationBean.rate = 1;
                } else {
                    durationBean.isMax = false;
                    durationBean.rate = (float) durationBean.times / maxScan;
                }
            }
        }
    }

    /**
     * This is a no-op; the list is redrawn through adapter.notifyDataSetChanged in dealResultData
     * and onError instead.
     */
    @Override
    public void refreshView() {

    }

    /**
     * 获取组内区域覆盖率
     */
    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> baseListObjectEntity) {

    }

    /**
     * 岗位组覆盖率巡更圈数
     */
    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> baseIntegerEntityEntity) {

    }
}
