/*
 * Lists the position check items of the order shown by SpotOrderDetailActivity and lets the user
 * open each item for submission. It has no data source of its own: on init it copies
 * positionCheckItemList from the activity's detailBean into the list the adapter displays. Every
 * refresh, whether pulled by the user or triggered by a successful submission, asks the activity
 * to reload, and the activity then builds a new instance of this page from the new detail. Loading
 * dialogs are shown through the activity, and errors only raise toasts.
 */
package com.zenvavan.badge.fragment.v2.menu.spot_check;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.menu.spot_check.adapter.SpotPositionAdapter;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.OrderSpotBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.ReformOrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.bean.SpotOrderDetailBean;
import com.zenvavan.badge.interfaces.OnItemCheckClickListener;
import com.zenvavan.badge.mvp.contract.OrderSpotContract;
import com.zenvavan.badge.mvp.presenter.OrderSpotPresenter;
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

public class SpotPositionFragment extends BaseMvpFragment<OrderSpotPresenter> implements OrderSpotContract.View {

    @BindView(R.id.layoutNoDataPosition)
    LinearLayout layoutNoDataPosition;
    @BindView(R.id.refreshPosition)
    SmartRefreshLayout refreshPosition;
    @BindView(R.id.recyclerPosition)
    RecyclerView recyclerPosition;

    /**
     * The adapter displays this list. It is cleared and refilled in place, so the adapter keeps
     * seeing the same instance.
     */
    private List<OrderSpotBean> spotPositionList = new ArrayList<>();
    private SpotPositionAdapter spotPositionAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_spot_position;
    }

    @Override
    protected void init() {
        mPresenter = new OrderSpotPresenter();
        mPresenter.attachView(this);
        initRefresh();
        initRecyclerView(recyclerPosition);
        // Must run after initRecyclerView, because it notifies the adapter that initRecyclerView
        // creates.
        setSpotPositionList();
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void clearListData() {

    }

    /**
     * Lets the activity stop this page's refresh animation when a load fails.
     */
    public SmartRefreshLayout getRefreshPosition() {
        return refreshPosition;
    }

    private void setSpotPositionList() {
        // Reads the activity's latest detail. When the detail is null or has no position list, the
        // list keeps its current contents.
        SpotOrderDetailBean detailBean = ((SpotOrderDetailActivity) getActivity()).detailBean;
        if (detailBean != null) {
            List<OrderSpotBean> positionCheckItemList = detailBean.positionCheckItemList;
            if (positionCheckItemList != null) {
                spotPositionList.clear();
                spotPositionList.addAll(positionCheckItemList);
                spotPositionAdapter.notifyDataSetChanged();
            }
        }

        // Ends any pull-to-refresh at once, then shows the empty layout instead of the list when
        // there are no items.
        refreshPosition.finishRefresh(0);
        if (spotPositionList.size() == 0) {
            layoutNoDataPosition.setVisibility(View.VISIBLE);
            refreshPosition.setVisibility(View.GONE);
        } else {
            layoutNoDataPosition.setVisibility(View.GONE);
            refreshPosition.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads through the activity with tab index 0, so the first tab is selected again after the
     * reload.
     */
    private void refreshData() {
        ((SpotOrderDetailActivity) getActivity()).refreshData(0);
    }

    /**
     * 配置 RecyclerView
     */
    private void initRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);

        spotPositionAdapter = new SpotPositionAdapter(getActivity(), spotPositionList);
        spotPositionAdapter.setOnItemCheckClickListener(new OnItemCheckClickListener() {
            @Override
            public void onItemCheckClick(int position) {
                // Opens the submission screen for the tapped item with flag 1. Request code 1000
                // ties the result back to onActivityResult.
                OrderSpotBean spotBean = spotPositionList.get(position);
                Intent intent = new Intent(getActivity(), SpotOrderCommitActivity.class);
                intent.putExtra("orderSpotBean", spotBean);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, 1000);
            }
        });
        mRecyclerView.setAdapter(spotPositionAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1000 triggers a reload; any other return leaves the list as
        // it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    refreshData();
                    break;
            }
        }
    }

    /**
     * 下拉刷新设置
     */
    private void initRefresh() {
        // The header creator is set statically on SmartRefreshLayout, so it acts as a default for
        // refresh layouts in general, not only for this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        // Pull-down refresh is enabled and load-more is disabled, because the whole list comes
        // with the order detail.
        refreshPosition.setEnableRefresh(true);
        refreshPosition.setEnableLoadMore(false);
        //下拉刷新
        refreshPosition.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * Loading and hiding the progress dialog both go through the hosting activity's dialog
     * methods.
     */
    @Override
    public void showLoading() {
        ((SpotOrderDetailActivity) getActivity()).showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        ((SpotOrderDetailActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Chooses the message the same way as the activity: the presenter's text when the device is
     * connected, and a fixed network-error text otherwise.
     */
    @Override
    public void onNetError(String msg) {
        if (Utils.isNetworkConnected(getActivity())) {
            Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * This callback and the other empty ones below have no work here; this page reads its data
     * from the activity.
     */
    @Override
    public void onSubmitSpotOrderSuccess(BaseObjectEntity baseEntity) {

    }

    @Override
    public void onSubmitReformOrderSuccess(BaseObjectEntity baseEntity) {

    }

    @Override
    public void onGetSpotOrderDetailSuccess(BaseObjectEntity<SpotOrderDetailBean> detailBeanBaseEntity) {

    }

    @Override
    public void onGetSpotOrderListSuccess(BaseObjectEntity<List<OrderSpotBean>> listBaseEntity) {

    }

    @Override
    public void onGetSpotOrderListError(String msg) {

    }

    @Override
    public void onGetReformOrderDetailSuccess(BaseObjectEntity<ReformOrderDetailBean> reformDetailBeanBaseEntity) {

    }
}
