/*
 * Lists exception summaries for the saved project and the device's current date, filtered by a
 * flag taken from the fragment arguments, where -1 requests every type. init attaches the
 * presenter, sets up pull-to-refresh and the list, then sends the request. The presenter answers
 * through AlertContract.View, and both list callbacks go through refreshData, which fills the
 * shared list, copies per-type counts into each bean and switches between the list and the no-data
 * view. Tapping a row opens ExceptionMessageActivity with that row's bean.
 */
package com.zenvavan.badge.fragment.home.exception;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.fragment.home.adapter.ExceptionInfoAdapter;
import com.zenvavan.badge.fragment.home.bean.ExceptionInfoBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.message.bean.MessageDetailBean;
import com.zenvavan.badge.mvp.contract.AlertContract;
import com.zenvavan.badge.mvp.presenter.AlertPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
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
 * Only the error callbacks and the two exception-list callbacks do any work, and the other
 * AlertContract.View methods are left empty.
 */
public class ExceptionFragment extends BaseMvpFragment<AlertPresenter> implements AlertContract.View {

    @BindView(R.id.recyclerExceptionInfo)
    RecyclerView recyclerExceptionInfo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;

    private ExceptionInfoAdapter adapter;
    /**
     * The same list is given to the adapter and indexed by adapter position in the click handler.
     * It is only changed in place (clear, addAll), followed by notifyDataSetChanged.
     */
    private List<ExceptionInfoBean> exceptionList = new ArrayList<>();
    /**
     * If the fragment has no arguments, this stays at the int default of 0, which asks for the
     * same filter as the 0 tab.
     */
    private int flag;

    public ExceptionFragment() {
    }

    /**
     * The flag is stored in the arguments Bundle rather than a field, so the fragment can read it
     * again if it is recreated.
     */
    public static ExceptionFragment getInstance(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        ExceptionFragment fragment = new ExceptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_exception;
    }


    @Override
    protected void init() {
        // The presenter must be attached before getExceptionList, and the request is sent last so
        // that adapter and refreshLayout, which the callbacks use, are already built.
        mPresenter = new AlertPresenter();
        mPresenter.attachView(this);
        Bundle arguments = getArguments();
        if (arguments != null)
            flag = arguments.getInt("flag");
        initRefresh();
        initRecyclerView(recyclerExceptionInfo);
        getExceptionList();
    }

    private void getExceptionList() {
        // For example, flag -1 calls getAllExceptionInfoList, while flag 2 calls
        // getExceptionInfoList with 2 as the type.
        if (flag == -1)
            mPresenter.getAllExceptionInfoList(SPHelper.getProjectId(), BasisTimesUtils.getDeviceTimeOfYMD());
        else
            mPresenter.getExceptionInfoList(SPHelper.getProjectId(), BasisTimesUtils.getDeviceTimeOfYMD(), flag);
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ExceptionInfoAdapter(getActivity(), exceptionList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes exceptionList directly, so it relies on the list and the
                // adapter rows being in the same order.
                ExceptionInfoBean exceptionInfoBean = exceptionList.get(position);
                Intent intent = new Intent(getActivity(), ExceptionMessageActivity.class);
                // Passing the bean as an extra requires ExceptionInfoBean to be Serializable or
                // Parcelable.
                intent.putExtra("exceptionInfoBean", exceptionInfoBean);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        // The creator is a static default, and each fragment instance sets it again on init.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {//全局设置（优先级最低）
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The rows disappear at once, and the list stays empty until a success callback
                // reaches refreshData, because the error callbacks only stop the refresh header.
                exceptionList.clear();
                adapter.notifyDataSetChanged();
                getExceptionList();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {
        // finishRefresh(0) stops the header with no delay, and onError shows no message.
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onNetError(String msg) {
        refreshLayout.finishRefresh(0);
        Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void clearListData() {

    }

    @Override
    public void onGetExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> data) {
        // Both success callbacks share refreshData, so filtered and all-type results are handled
        // the same way.
        refreshData(data);
    }

    @Override
    public void onGetAllExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> data) {
        refreshData(data);
    }

    /**
     * If data or data.data is null, the list keeps its old contents and finishRefresh is not
     * called, but the empty check below still runs.
     */
    private void refreshData(BaseObjectEntity<List<ExceptionInfoBean>> data) {
        if (data != null) {
            List<ExceptionInfoBean> dataList = data.data;
            if (dataList != null) {
                exceptionList.clear();
                exceptionList.addAll(dataList);
                for (int i = 0; i < exceptionList.size(); i++) {
                    ExceptionInfoBean bean = exceptionList.get(i);
                    // Each ruleType from 0 to 3 fills one count field, and the values match the
                    // flags of the activity's tabs (0 出界, 1 长停, 2 重合, 3 离线). Other types are
                    // ignored, and if a type repeats, the last count wins. For example, [{ruleType
                    // 1, count 4}, {ruleType 3, count 2}] sets longStayCount 4 and offlineCount 2
                    // and leaves the other two fields as received.
                    for (ExceptionInfoBean.ExceptionDataBean exceptionDataBean : bean.alertCountDetailResponses) {
                        if (exceptionDataBean.ruleType == 3) {
                            //离线
                            bean.offlineCount = exceptionDataBean.count;
                        } else if (exceptionDataBean.ruleType == 2) {
                            //重合
                            bean.coincideCount = exceptionDataBean.count;
                        } else if (exceptionDataBean.ruleType == 1) {
                            //长停
                            bean.longStayCount = exceptionDataBean.count;
                        } else if (exceptionDataBean.ruleType == 0) {
                            //出界
                            bean.outRangeCount = exceptionDataBean.count;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(0);
            }
        }
        // With zero items, the no-data layout replaces the whole refresh layout, and otherwise the
        // list is shown.
        if (exceptionList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The remaining callbacks belong to other screens that share the contract and do nothing here.
     */
    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> data) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> data) {

    }

    @Override
    public void onUpdateMessageReadSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onGetAlertDetailSuccess(BaseObjectEntity<MessageDetailBean> data) {

    }

    @Override
    public void onGetAlertListSuccess(BaseObjectEntity<List<MessageBean>> data) {

    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> data) {

    }

    @Override
    public void onGetRealtimeTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> data) {

    }

    @Override
    public void onGetPersonAlertListSuccess(BaseObjectEntity<List<MessageBean>> data) {

    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity data) {

    }

    @Override
    public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> data) {

    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> data) {//无用

    }
}
