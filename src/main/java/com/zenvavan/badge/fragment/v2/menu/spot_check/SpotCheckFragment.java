/*
 * Shows the stored project's spot-check orders in a pull-to-refresh list and opens a detail screen
 * for a tapped order. init attaches the presenter and, when a project id is stored, asks it for
 * the list. The presenter answers through the OrderSpotContract.View callbacks, and
 * onGetSpotOrderListSuccess fills spotOrderList, which the adapter also reads. Pull-to-refresh,
 * refreshView and an OK result from a detail screen all go through reset, which sets isNeedClear
 * so that the next successful response replaces the list instead of adding to it. noDataOption
 * ends the refresh animation and switches between the empty layout and the list.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.menu.spot_check.adapter.OrderSpotAdapter;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.OrderSpotBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.ReformOrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.SpotOrderDetailBean;
import com.zenvavan.badge.mvp.contract.OrderSpotContract;
import com.zenvavan.badge.mvp.presenter.OrderSpotPresenter;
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
import java.util.List;

public class SpotCheckFragment extends BaseMvpFragment<OrderSpotPresenter> implements OrderSpotContract.View {

    @BindView(R.id.layoutSpotOrderNoData)
    LinearLayout layoutSpotOrderNoData;
    @BindView(R.id.refreshSpotOrder)
    SmartRefreshLayout refreshSpotOrder;
    @BindView(R.id.recyclerSpotOrder)
    RecyclerView recyclerSpotOrder;

    /**
     * This is the same list instance the adapter is given, so it is changed in place with clear
     * and addAll and never reassigned; a new list object would not be seen by the adapter.
     */
    private List<OrderSpotBean> spotOrderList = new ArrayList<>();
    private OrderSpotAdapter orderSpotAdapter;
    /**
     * When true, the next successful list response clears the old items first, and the flag then
     * drops to false, so a later response without a reset would be appended.
     */
    private boolean isNeedClear = true;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_spot_check;
    }

    @Override
    protected void init() {
        // The presenter must exist and be attached before getSpotOrderList, which sends nothing
        // while mPresenter is null.
        mPresenter = new OrderSpotPresenter();
        mPresenter.attachView(this);
        initRefresh();
        initRecyclerView(recyclerSpotOrder);
        // Without a stored project id no request is made and the empty layout is shown straight
        // away.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            getSpotOrderList();
        } else {//无项目
            layoutSpotOrderNoData.setVisibility(View.VISIBLE);
            refreshSpotOrder.setVisibility(View.GONE);
        }
    }


    private void getSpotOrderList() {
        // This check is repeated because reset can reach here later from a refresh or a detail
        // result; with no project id nothing is sent and noDataOption is never reached.
        if (!TextUtils.isEmpty(SPHelper.getProjectId()) && mPresenter != null) {
            mPresenter.getSpotOrderList(SPHelper.getProjectId());
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        orderSpotAdapter = new OrderSpotAdapter(getActivity(), spotOrderList);
        orderSpotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes spotOrderList directly because it is the adapter's
                // own data.
                OrderSpotBean orderSpotBean = spotOrderList.get(position);
                Intent orderIntent;
                // A taskType of 2 opens the reform-order detail and any other value opens the
                // spot-order detail; both get the bean under "spotBean" and request code 1000,
                // which onActivityResult checks.
                if (orderSpotBean.taskType == 2) {
                    //整改订单
                    orderIntent = new Intent(getActivity(), ReformOrderDetailActivity.class);
                } else {
                    orderIntent = new Intent(getActivity(), SpotOrderDetailActivity.class);
                }
                orderIntent.putExtra("spotBean", orderSpotBean);
                startActivityForResult(orderIntent, 1000);
            }
        });
        recyclerView.setAdapter(orderSpotAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新页面
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            reset();
        }
    }

    private void initRefresh() {
        // This setter is static, so the header colours and ClassicsHeader become the default for
        // every SmartRefreshLayout that relies on the default creator, not only this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshSpotOrder.setEnableRefresh(true);
        // Load-more is off because one response holds the whole list, so each refresh is a full
        // reload.
        refreshSpotOrder.setEnableLoadMore(false);
        refreshSpotOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reset();
            }
        });
    }


    private void reset() {
        // The flag is set before the request so that its response replaces the list.
        isNeedClear = true;
        getSpotOrderList();
    }


    /**
     * 通知刷新信息
     */
    @Override
    public void refreshView() {
        reset();
    }


    @Override
    public void clearListData() {
        // The list is emptied without notifying the adapter; the rows change on the next
        // notifyDataSetChanged.
        spotOrderList.clear();
    }

    /**
     * This and hideLoading cast the host to MainNewActivity, so the fragment must be hosted by
     * that activity.
     */
    @Override
    public void showLoading() {
        ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String msg) {
        // When connected, the presenter's message is shown; otherwise a fixed network-error
        // message replaces it.
        if (Utils.isNetworkConnected(getActivity())) {
            Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }


    @Override
    public void onGetSpotOrderListError(String message) {
        // On failure the current items are kept; noDataOption still stops the refresh spinner and
        // shows the empty layout only if nothing was loaded before.
        noDataOption();
    }

    @Override
    public void onGetSpotOrderListSuccess(BaseObjectEntity<List<OrderSpotBean>> listBaseObjectEntity) {
        if (listBaseObjectEntity != null) {
            List<OrderSpotBean> orderSpotBeanList = listBaseObjectEntity.data;
            // With 3 old items and a 5-item response after a reset, the list ends with 5; a second
            // response without a reset would bring it to 10.
            if (isNeedClear) {
                spotOrderList.clear();
                isNeedClear = false;
            }
            // Null data after a reset still leaves the list cleared, so the empty layout is shown.
            if (orderSpotBeanList != null) {
                spotOrderList.addAll(orderSpotBeanList);
            }
            recyclerSpotOrder.getRecycledViewPool().clear();
            orderSpotAdapter.notifyDataSetChanged();
            // After the views are switched, the new total is passed to the host activity through
            // refreshOrderNumber.
            noDataOption();
            ((MainNewActivity) getActivity()).refreshOrderNumber(spotOrderList.size());
        }
    }

    private void noDataOption() {
        refreshSpotOrder.finishRefresh(0);
        refreshSpotOrder.finishLoadMore(0);
        // An empty list hides the refresh layout, so it cannot be pulled; a reload then comes only
        // from refreshView or a detail result.
        if (spotOrderList.size() == 0) {
            layoutSpotOrderNoData.setVisibility(View.VISIBLE);
            refreshSpotOrder.setVisibility(View.GONE);
        } else {
            layoutSpotOrderNoData.setVisibility(View.GONE);
            refreshSpotOrder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The detail and submit callbacks belong to the contract, but this list screen does nothing
     * with them.
     */
    @Override
    public void onGetSpotOrderDetailSuccess(BaseObjectEntity<SpotOrderDetailBean> spotOrderDetailBean) {

    }

    @Override
    public void onGetReformOrderDetailSuccess(BaseObjectEntity<ReformOrderDetailBean> reformOrderDetailBeanBaseObjectEntity) {

    }

    @Override
    public void onSubmitSpotOrderSuccess(BaseObjectEntity base) {

    }

    @Override
    public void onSubmitReformOrderSuccess(BaseObjectEntity base) {

    }

}
