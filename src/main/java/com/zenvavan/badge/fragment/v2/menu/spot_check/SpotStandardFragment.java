/*
 * Shows the standard check items of a spot-check order as a pull-to-refresh list. The items are
 * read from the host activity's detail bean, not loaded by this fragment. init attaches the
 * presenter, sets up refresh, builds the adapter over spotStandardList and then fills that list,
 * switching between the list and an empty-state layout. Tapping an unchecked item opens the commit
 * screen for a result. A successful result, like a pull gesture, asks the host activity to reload
 * through refreshData(1).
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
import com.zenvavan.badge.fragment.v2.menu.spot_check.adapter.SpotStandardAdapter;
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

/**
 * 把控标准
 */

public class SpotStandardFragment extends BaseMvpFragment<OrderSpotPresenter> implements OrderSpotContract.View {


    @BindView(R.id.layoutNoDataStandard)
    LinearLayout layoutNoDataStandard;
    @BindView(R.id.refreshStandard)
    SmartRefreshLayout refreshStandard;
    @BindView(R.id.recyclerStandard)
    RecyclerView recyclerStandard;

    /**
     * Created in initRecyclerView, and setSpotStandardList calls notifyDataSetChanged on it, so
     * init must build the RecyclerView before filling the list.
     */
    private SpotStandardAdapter spotStandardAdapter;
    /**
     * This list instance is the one handed to the adapter, so it is refilled in place with clear
     * and addAll rather than reassigned.
     */
    private List<OrderSpotBean> spotStandardList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_spot_standard;
    }

    @Override
    protected void init() {
        // The presenter is attached here, but the standard items themselves come from the host
        // activity rather than from a presenter callback.
        mPresenter = new OrderSpotPresenter();
        mPresenter.attachView(this);

        initRefresh();
        initRecyclerView(recyclerStandard);
        setSpotStandardList();
    }

    /**
     * Exposes the refresh layout so code outside the fragment can drive or finish its refresh.
     */
    public SmartRefreshLayout getRefreshStandard() {
        return refreshStandard;
    }

    private void setSpotStandardList() {
        // The cast requires the host to be SpotOrderDetailActivity; any other host throws
        // ClassCastException. A null detail bean or a null item list leaves the previous rows
        // untouched.
        SpotOrderDetailBean spotOrderDetailBean = ((SpotOrderDetailActivity) getActivity()).detailBean;
        if (spotOrderDetailBean != null) {
            List<OrderSpotBean> list = spotOrderDetailBean.standardCheckItemList;
            if (list != null) {
                spotStandardList.clear();
                spotStandardList.addAll(list);
                spotStandardAdapter.notifyDataSetChanged();
            }
        }
        // Ends any running refresh with no delay, whether or not new data arrived, so the header
        // never stays spinning after a pull.
        refreshStandard.finishRefresh(0);
        //数据为空
        if (spotStandardList.size() == 0) {
            // An empty list, for example a detail bean with zero standard items, shows the no-data
            // layout and hides the whole refresh layout.
            layoutNoDataStandard.setVisibility(View.VISIBLE);
            refreshStandard.setVisibility(View.GONE);
        } else {
            layoutNoDataStandard.setVisibility(View.GONE);
            refreshStandard.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true); //列表尺寸固定
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false); //禁用嵌套滑动
        // The adapter gets spotStandardList itself, so positions reported by the listener index
        // straight into this list.
        spotStandardAdapter = new SpotStandardAdapter(getActivity(), spotStandardList);
        spotStandardAdapter.setOnItemCheckClickListener(new OnItemCheckClickListener() {
            @Override
            public void onItemCheckClick(int position) {
                // position is the holder's adapter position, read at tap time.
                OrderSpotBean orderSpotBean = spotStandardList.get(position);
                Intent intent = new Intent(getActivity(), SpotOrderCommitActivity.class);
                intent.putExtra("orderSpotBean", orderSpotBean);
                intent.putExtra("flag", 0);
                // Request code 1000 must match the check in onActivityResult. Flag 0 is passed to
                // SpotOrderCommitActivity together with the tapped item.
                startActivityForResult(intent, 1000);
            }
        });
        recyclerView.setAdapter(spotStandardAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //提交任务抽检成功
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // Only an OK result for request 1000 triggers a reload; a cancelled commit leaves the
            // list as it is.
            refreshData();
        }
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        // This is a static setter, so it replaces SmartRefreshLayout's default header creator
        // globally and not just for refreshStandard.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        refreshStandard.setEnableRefresh(true);
        // Only pull-down refresh is used; the list has no paging.
        refreshStandard.setEnableLoadMore(false);
        refreshStandard.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
    }

    /**
     * Hands reloading to the host activity with argument 1; this method makes no request of its
     * own.
     */
    private void refreshData() {
        ((SpotOrderDetailActivity) getActivity()).refreshData(1);
    }

    /**
     * Both loading hooks drive the host activity's progress dialog, so they also rely on the
     * SpotOrderDetailActivity host.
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
    public void refreshView() {

    }

    @Override
    public void clearListData() {

    }

    @Override
    public void onGetSpotOrderListSuccess(BaseObjectEntity<List<OrderSpotBean>> list) {

    }

    @Override
    public void onGetSpotOrderListError(String error) {

    }

    @Override
    public void onGetSpotOrderDetailSuccess(BaseObjectEntity<SpotOrderDetailBean> entity) {

    }

    @Override
    public void onSubmitSpotOrderSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onSubmitReformOrderSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetReformOrderDetailSuccess(BaseObjectEntity<ReformOrderDetailBean> entity) {

    }

    @Override
    public void onError(String msg) {
        Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String error) {
        // When the device is online, the caller's error text is shown. When it is offline, a fixed
        // network-error message is shown instead.
        if (Utils.isNetworkConnected(getActivity())) {
            Toasty.error(getActivity(), error, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }
}
