/*
 * Shows, for one post and the date held by the host activity, a list with one row per building
 * unit and per-entry times. Records come either for one person or for the whole post. The
 * presenter reports back through dealResultData, which flattens buildings and units into
 * detailList and copies indoor record times onto entries with a matching resourceName. It then
 * scales each entry against the largest time and refreshes the adapter. Pull-to-refresh repeats
 * the same query, and errors either show a toast or swap the list for the no-data view.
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
import com.zenvavan.badge.fragment.home.adapter.AreaCoverBuildingDetailAdapter;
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

public class AreaCoverBuildingDetailFragment extends BaseMvpFragment<AreaCoverPresenter> implements AreaCoverContract.View{
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerAreaCoverDetail)
    RecyclerView recyclerAreaCoverDetail;
    /**
     * Null when the arguments carry no person; getAreaCoverDetail then asks for the whole post
     * instead of one person.
     */
    private PersonBeanInPost personBeanInPost;//人员
    private long postId;//岗位id
    /**
     * The same instance is handed to the adapter in initRecyclerView and is cleared and refilled
     * in place by dealResultData before notifyDataSetChanged, so it must not be reassigned.
     */
    private List<AreaCoverDetailItemBean> detailList = new ArrayList<>();
    private AreaCoverBuildingDetailAdapter adapter;

    /**
     * The bundle keys here must match the ones read back in init; passing a null bean selects the
     * whole-post query.
     */
    public static AreaCoverBuildingDetailFragment getInstance(PersonBeanInPost bean,long postId) {
        Bundle args = new Bundle();
        args.putSerializable("personBeanInPost",bean);
        args.putLong("postId",postId);
        AreaCoverBuildingDetailFragment fragment = new AreaCoverBuildingDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_area_cover_building_detail;
    }

    /**
     * Order matters: the presenter is attached before any request, and the adapter exists before
     * the first fetch, because the result handler calls adapter.notifyDataSetChanged.
     */
    @Override
    protected void init() {
        mPresenter = new AreaCoverPresenter();
        mPresenter.attachView(this);
        Bundle bundle = getArguments();
        if (bundle!=null){
            personBeanInPost = (PersonBeanInPost) bundle.getSerializable("personBeanInPost");
            // If there are no arguments, postId stays 0 and personBeanInPost stays null.
            postId = bundle.getLong("postId");
        }
        initRefresh();
        initRecyclerView(recyclerAreaCoverDetail);
        getAreaCoverDetail();
    }

    /**
     * Also called on every pull-to-refresh; picks the per-person or whole-post presenter call, and
     * both report to dealResultData.
     */
    public void getAreaCoverDetail() {
        // The cast requires the host to be AreaCoverBuildingDetailActivity, and the date is reread
        // on each call, so a refresh uses the activity's current selection.
        String date = ((AreaCoverBuildingDetailActivity)getActivity()).selectDate;
        if (personBeanInPost!=null){
            mPresenter.getAreaCoverDetail(personBeanInPost.personId,postId,SPHelper.getProjectId(),date);
        }else {
            mPresenter.getAreaCoverDetailAll(postId,SPHelper.getProjectId(),date);
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new AreaCoverBuildingDetailAdapter(getActivity(),detailList);
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // This is a static setter, so it sets a process-wide default header rather than
        // configuring only this layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is offered; the whole result is reloaded each time, with no
        // paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAreaCoverDetail();
            }
        });
    }

    @Override
    public void showLoading() {
        ((AreaCoverBuildingDetailActivity)getActivity()).showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        ((AreaCoverBuildingDetailActivity)getActivity()).dismissProgressDialog();
    }

    @Override
    public void refreshView() {

    }

    /**
     * finishRefresh(0) stops the pull indicator at once, so a failed refresh does not leave it
     * spinning.
     */
    @Override
    public void onError(String error) {
        Toasty.error(getActivity(), error, Toast.LENGTH_SHORT,true).show();
        refreshLayout.finishRefresh(0);
    }

    /**
     * Hides the list and shows the no-data view; a later successful result makes dealResultData
     * switch them back.
     */
    @Override
    public void onNetError(String error) {
        layoutNoData.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> objectEntity) {

    }

    @Override
    public void onGetMapInPostSuccess(BaseObjectEntity<List<MapInPostBean>> listBaseEntity) {

    }

    @Override
    public void onGetAreaCoverInfoSuccess(BaseObjectEntity<List<AreaCoverInfoBean>> listBaseEntity) {

    }

    /**
     * The per-person and whole-post callbacks share dealResultData, so both queries render the
     * same way.
     */
    @Override
    public void onGetAreaCoverDetailSuccess(BaseObjectEntity<AreaCoverDetailBean> baseObjectEntity) {
        dealResultData(baseObjectEntity);
    }

    @Override
    public void onGetAreaRoundMetreBeanSuccess(BaseObjectEntity<Integer> baseEntity) {

    }

    @Override
    public void onGetPersonListInPostSuccess(BaseObjectEntity<List<PersonBeanInPost>> listBaseEntity) {

    }

    @Override
    public void onGetPersonTimeLineListSuccess(BaseObjectEntity<List<PersonWorkTimeBean>> listBaseEntity) {

    }

    @Override
    public void onGetPersonGpsTrackListSuccess(BaseObjectEntity<List<GpsTrackBean>> listBaseEntity) {

    }

    @Override
    public void onGetPersonTotalWorkTimeSuccess(BaseObjectEntity<Long> objectEntity) {

    }

    @Override
    public void onGetAreaCoverDetailAllSuccess(BaseObjectEntity<AreaCoverDetailBean> baseObjectEntity) {
        dealResultData(baseObjectEntity);
    }

    @Override
    public void clearListData() {

    }

    /**
     * A null entity is ignored entirely. Otherwise the list is cleared first, so a null data field
     * ends with an empty list and the no-data view.
     */
    private void dealResultData(BaseObjectEntity<AreaCoverDetailBean> baseObjectEntity) {
        if (baseObjectEntity!=null){
            AreaCoverDetailBean detailBean = baseObjectEntity.data;
            detailList.clear();
            if (detailBean!=null){
                List<AreaCoverDetailBean.BuildingDataBean> buildingDataResponses = detailBean.buildingDataResponses;
                if (buildingDataResponses!=null){
                    //楼栋-单元List
                    for (int i=0;i<buildingDataResponses.size();i++){
                        AreaCoverDetailBean.BuildingDataBean buildingDataBean = buildingDataResponses.get(i);
                        List<AreaCoverDetailBean.UnitDataBean> unitList = buildingDataBean.unitList;
                        // unitList of every building must be non-null here, unlike
                        // buildingDataResponses, which is checked.
                        for (int k=0;k<unitList.size();k++){
                            AreaCoverDetailBean.UnitDataBean unitDataBean = unitList.get(k);
                            List<AreaCoverDetailBean.FloorDataBean> floorDataList = unitDataBean.floorData;
                            AreaCoverDetailItemBean itemBean = new AreaCoverDetailItemBean();
                            // The row title is the building and unit names joined with no
                            // separator, e.g. "B1" + "U2" gives "B1U2".
                            itemBean.unitName = buildingDataBean.buildName + unitDataBean.unitName;
                            ArrayList<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> timeList = new ArrayList<>();
                            //处理楼层数据
                            dealFloorData(getBuildingValue(buildingDataBean.buildName), getUnitValue(unitDataBean.unitName), timeList, floorDataList);
                            // timeList is flipped end-to-end before it is stored, so the adapter
                            // sees its entries in the opposite order to how they were appended.
                            Collections.reverse(timeList);
                            itemBean.durationList = timeList;
                            detailList.add(itemBean);
                        }
                    }
                }

                //处理户内检测数据
                List<AreaCoverDetailBean.IndoorBean> indoorList = detailBean.indoorRecordResponses;
                if (indoorList!=null){
                    for (int i=0;i<indoorList.size();i++){
                        AreaCoverDetailBean.IndoorBean bean = indoorList.get(i);//户内数据
                        for (int k=0;k<detailList.size();k++){
                            AreaCoverDetailItemBean itemBean = detailList.get(k);
                            List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> durationList = itemBean.durationList;
                            // Every indoor record is checked against every entry of every row, so
                            // one record can update several rows. If two records share a
                            // resourceName, the later one wins. Each entry's resourceName must be
                            // non-null.
                            for (int m=0;m<durationList.size();m++){
                                AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = durationList.get(m);
                                if (durationBean.resourceName.equals(bean.resourceName)){
                                    durationBean.times = bean.times;
                                }
                            }
                        }
                    }
                }
            }
            // Rates are only computed when there is at least one row.
            if (detailList.size()>0){
                dealRecordDataBean();
            }
            if (detailList.size()==0){
                layoutNoData.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }else {
                layoutNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            // The adapter is notified even when the list is empty, so stale rows from the last
            // load disappear.
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(0);
        }
    }

    /**
     * 处理数据，找出最大值并设置渲染比例
     */
    private void dealRecordDataBean() {
        // Collects every entry's times and finds the largest. Each entry then gets rate = times /
        // max and is flagged isMax when it equals max. Example: times 4, 8, 8 give max 8, so the
        // rates are 0.5, 1.0 and 1.0, and both 8s are flagged.
        List<Integer> dataList = new ArrayList<>();//找出最大值
        for (int i=0;i<detailList.size();i++){
            AreaCoverDetailItemBean itemBean = detailList.get(i);
            for (int k=0;k<itemBean.durationList.size();k++){
                dataList.add(itemBean.durationList.get(k).times);
            }
        }
        // Duplicates are dropped before sorting; this does not change the maximum.
        HashSet<Integer> hashSet = new HashSet<>(dataList);
        dataList.clear();
        dataList.addAll(hashSet);
        sortByValue(dataList);//排序
        // Rows that exist but hold no entries leave nothing to scale, so the method returns early.
        if (dataList.isEmpty()){
            return;
        }
        // After the descending sort, index 0 holds the largest value.
        int maxData = dataList.get(0);
        for (int i=0;i<detailList.size();i++){
            AreaCoverDetailItemBean itemBean = detailList.get(i);
            for (int k=0;k<itemBean.durationList.size();k++){
                AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean durationBean = itemBean.durationList.get(k);
                // Matching by equality first means a maximum of 0 yields rate 1 rather than a
                // division by zero.
                if (durationBean.times == maxData){
                    durationBean.isMax = true;
                    durationBean.rate = 1.0f;
                }else {
                    durationBean.isMax = false;
                    durationBean.rate = (float)durationBean.times/maxData;
                }
            }
        }
    }

    private void dealFloorData(String buildingDataBean, String unitDataBean, List<AreaCoverDetailItemBean.AreaCoverDetailItemDurationBean> durationList, List<AreaCoverDetailBean.FloorDataBean> floorData) {
    }


    /**
     * Drops the last character, e.g. "12A" becomes "12"; the name must be at least one character
     * long or substring throws.
     */
    private String getBuildingValue(String buildingName){
        int length = buildingName.length();
        return buildingName.substring(0,length-1);
    }

    /**
     * Drops the last two characters, e.g. "A2xy" becomes "A2"; the name must be at least two
     * characters long or substring throws.
     */
    private String getUnitValue(String unitName){
        int length = unitName.length();
        return unitName.substring(0,length-2);
    }

    /**
     *
     * 对value进行从大到小排序
     */
    private void sortByValue(List<Integer> list) {
        // Comparing o2 - o1 sorts largest first, e.g. [3, 9, 5] becomes [9, 5, 3].
        Collections.sort(list, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });
    }
}
