/*
 * Shows the current project's V2 work assignment list with pull-to-refresh, and opens
 * WorkAssignOptionV2Activity for a tapped item. init attaches a WorkPlanPresenter, builds the
 * title bar, refresh layout and adapter, then requests the list. The presenter answers through
 * onGetWorkPlanV2ListSuccess or the error callbacks. The success path refills workAssignDetailList
 * in place, reorders and annotates each entry's people in dealDetailList, then redraws. A pull or
 * a RESULT_OK from the option screen repeats the request, and dealNoData switches between the list
 * and the empty view after each reply.
 */
package com.zenvavan.badge.fragment.v2.stage.assign_v2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.adapter.WorkAssignDetailV2Adapter;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignDetailV2Bean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.WorkAssignResourceBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.TaskBean;
import com.zenvavan.badge.fragment.v2.stage.bean.WorkAssignDetailBean;
import com.zenvavan.badge.mvp.contract.WorkPlanContract;
import com.zenvavan.badge.mvp.presenter.WorkPlanPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新工作安排列表
 */
public class WorkAssignV2Activity extends BaseMvpActivity<WorkPlanPresenter> implements WorkPlanContract.View {

    /**
     * Created in initRecyclerView before the first request, so it exists when the list reply calls
     * notifyDataSetChanged on it.
     */
    private WorkAssignDetailV2Adapter adapter;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textNoData)
    TextView textNoData;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerWorkAssign)
    RecyclerView recyclerWorkAssign;

    /**
     * Handed to the adapter; it is cleared and refilled rather than replaced, so the adapter keeps
     * showing this same list object.
     */
    private List<WorkAssignDetailV2Bean> workAssignDetailList = new ArrayList<>();

    @Override
    protected void init() {
        // The presenter is attached before any request is made, so replies have a view to report
        // to.
        mPresenter = new WorkPlanPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        initTitleBar();
        initRefresh();
        initRecyclerView(recyclerWorkAssign);
        getWorkAssignData();

    }

    private void getWorkAssignData(){
        // The project id is read from SPHelper on every call, so a refresh uses whatever project
        // is stored at that moment.
        mPresenter.getWorkPlanV2List(SPHelper.getProjectId());
    }

    /**
     * 初始化SmartRefreshLayout
     */
    private void initRefresh() {
        // This sets a static default header creator rather than configuring this layout instance.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Load more is off because each reply replaces the whole list.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner started by this pull is stopped in dealNoData, which the error
                // callbacks and any non-null success reply reach.
                getWorkAssignData();
            }
        });
    }

    /**
     * 初始化RecyclerView
     *
     * @param recyclerView
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new WorkAssignDetailV2Adapter(this, workAssignDetailList);
        // Tapping an item's building area and tapping the item itself both open the same option
        // screen for that position.
        adapter.setOnItemBuildingClickListener(new WorkAssignDetailV2Adapter.OnItemBuildingClickListener() {
            @Override
            public void onItemBuildingClick(int position) {
                skipToAssignOption(position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                skipToAssignOption(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void skipToAssignOption(int position){
        Intent intent = new Intent(this, WorkAssignOptionV2Activity.class);
        // The position indexes workAssignDetailList directly, so it must match the list the
        // adapter currently shows.
        intent.putExtra("workAssignDetailBean", workAssignDetailList.get(position));
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is not checked; any RESULT_OK reloads the list.
        if(resultCode == RESULT_OK){
            getWorkAssignData();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_work_assign;
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    @Override
    public void showLoading() {
        showProgressDialog("请求中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        // The error message becomes the empty-view text when nothing has loaded yet, so a failed
        // first load shows why.
        dealNoData(msg);
    }

    @Override
    public void onNetError(String msg) {
        // With a connection the server's message is toasted; without one a fixed offline message
        // is toasted instead, while the empty view still gets msg.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
        dealNoData(msg);
    }

    private void dealNoData(String msg){
        // Example: a failed first load leaves the list empty, so the empty view appears and the
        // refresh layout is hidden; a failed refresh after a good load keeps the old rows visible.
        if(workAssignDetailList.size() == 0){
            layoutNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            textNoData.setText(msg);
        }else{
            layoutNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            textNoData.setText(msg);
        }
        // Ends any running pull-to-refresh animation with no delay, whatever the outcome.
        refreshLayout.finishRefresh(0);
    }

    /**
     * Only the V2 list reply changes this screen; this and the other contract callbacks below hold
     * no code.
     */
    @Override
    public void onGetWorkPlanListSuccess(BaseObjectEntity<List<WorkAssignDetailBean>> t) {

    }

    @Override
    public void onAddWorkPlanSuccess(BaseObjectEntity t) {

    }

    @Override
    public void onEditWorkPlanSuccess(BaseObjectEntity t) {

    }

    @Override
    public void onGetResourceTaskListSuccess(BaseObjectEntity<List<TaskBean>> t) {

    }

    @Override
    public void onGetResourceDetailSuccess(BaseObjectEntity<ResourceDetailBean> t) {

    }

    @Override
    public void onGetWorkPlanResourceListSuccess(BaseObjectEntity<List<WorkAssignResourceBean>> t) {

    }

    @Override
    public void onSubmitWorkAssignSuccess(BaseObjectEntity t) {

    }

    @Override
    public void onGetResourceTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> t) {

    }

    @Override
    public void onGetWorkPlanV2ListSuccess(BaseObjectEntity<List<WorkAssignDetailV2Bean>> t) {
        // A null response changes nothing, not even the refresh state.
        if(t != null){
            List<WorkAssignDetailV2Bean> data = t.data;
            workAssignDetailList.clear();
            // A null or empty data list leaves workAssignDetailList empty, which dealNoData turns
            // into the 暂无工作安排 empty view.
            if(data != null && data.size() > 0){
                workAssignDetailList.addAll(data);
            }
            // Sorting and text building run before notifyDataSetChanged, so rows bind with their
            // final order and showTaskContent.
            dealDetailList();
            adapter.notifyDataSetChanged();
            dealNoData("暂无工作安排");
        }
    }

    /**
     * 数据处理
     */
    private void dealDetailList(){
        // 将updatedFlag=true排在后面
        for(WorkAssignDetailV2Bean workAssignDetailV2Bean : workAssignDetailList){
            // Null person lists become empty ones, so the text pass below can iterate without
            // checks.
            if(workAssignDetailV2Bean.userTaskScheduleList == null)
                workAssignDetailV2Bean.userTaskScheduleList = new ArrayList<>();
            List<WorkAssignDetailV2Bean.WorkAssignPersonBean> userTaskScheduleList = workAssignDetailV2Bean.userTaskScheduleList;
            List<WorkAssignDetailV2Bean.WorkAssignPersonBean> updatedBeans = new ArrayList<>();
            List<WorkAssignDetailV2Bean.WorkAssignPersonBean> unupdatedBeans = new ArrayList<>();
            // The split keeps relative order within each group: people [A updated, B, C updated,
            // D] become [B, D, A, C].
            for(WorkAssignDetailV2Bean.WorkAssignPersonBean workAssignPersonBean : userTaskScheduleList){
                if(workAssignPersonBean.updatedFlag){
                    updatedBeans.add(workAssignPersonBean);
                }else{
                    unupdatedBeans.add(workAssignPersonBean);
                }
            }
            // Clearing is safe here because the two partitions are separate lists that together
            // hold every entry.
            workAssignDetailV2Bean.userTaskScheduleList.clear();
            workAssignDetailV2Bean.userTaskScheduleList.addAll(unupdatedBeans);
            workAssignDetailV2Bean.userTaskScheduleList.addAll(updatedBeans);
        }

        // 解析文案
        for(WorkAssignDetailV2Bean workAssignDetailList : workAssignDetailList){
            for(WorkAssignDetailV2Bean.WorkAssignPersonBean bean : workAssignDetailList.userTaskScheduleList){
                // Each person must have a non-null resourceNameMap whose value lists are non-null,
                // or this pass throws.
                HashMap<String, List<String>> resourceNameMap = bean.resourceNameMap;
                StringBuffer showTaskContent = new StringBuffer();
                // Keys come out in HashMap iteration order, so the line order of the text need not
                // match the order the server sent.
                List<String> keys = new ArrayList<>(resourceNameMap.keySet());
                for(int i=0 ; i<keys.size() ; i++){
                    String key = keys.get(i);
                    List<String> list = resourceNameMap.get(key);
                    // A key whose only value equals the key itself is shown bare; otherwise its
                    // values follow in full-width brackets, separated by 、. Example: {A:[A],
                    // B:[1,2]} gives the lines A and B（1、2）.
                    if(list.size() == 1 && list.get(0).equals(key)){
                        showTaskContent.append(key);
                    }else{
                        showTaskContent.append(key + "（");
                        for(int j=0 ; j<list.size() ; j++){
                            String value = list.get(j);
                            if(j == list.size() - 1){
                                showTaskContent.append(value + "）");
                            }else{
                                showTaskContent.append(value + "、");
                            }
                        }
                    }
                    // Lines are joined with newlines, and no newline follows the last key.
                    if(i != keys.size() - 1){
                        showTaskContent.append("\n");
                    }
                }
                bean.showTaskContent = showTaskContent.toString();
            }
        }
    }

}
