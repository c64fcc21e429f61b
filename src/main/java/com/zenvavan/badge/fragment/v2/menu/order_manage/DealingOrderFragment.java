/*
 * Shows a paged list of in-progress orders (status 1) for the project id held in SPHelper, with
 * pull-to-refresh and load-more. init attaches an OrderPresenter and requests page 1, and the
 * presenter answers through showLoading/hideLoading and onGetOrderListSuccess or
 * onGetOrderListError. pageNum, isAllLoaded and isNeedClear are shared by reset, the load-more
 * handler and those callbacks. A reset only marks the list for clearing, so the old rows stay
 * until a successful reply replaces them. Each reply also updates tab 1's title on the parent
 * OrderWorkFragment, and a successful photo upload asks that parent to refresh.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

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

import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.UploadOrderPicActivity;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;
import com.zenvavan.badge.fragment.v2.menu.order_manage.adapter.DealingOrderAdapter;
import com.zenvavan.badge.fragment.v2.menu.order_manage.bean.OrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.OrderWorkFragment;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.interfaces.OnVoicePlayListener;
import com.zenvavan.badge.mvp.contract.OrderContract;
import com.zenvavan.badge.mvp.presenter.OrderPresenter;
import com.zenvavan.badge.utils.MediaPlayerUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealingOrderFragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View {

    @BindView(R.id.layoutDealingOrderNoData)
    LinearLayout layoutDealingOrderNoData;
    @BindView(R.id.refreshDealingOrder)
    SmartRefreshLayout refreshDealingOrder;
    @BindView(R.id.recyclerDealingOrder)
    RecyclerView recyclerDealingOrder;

    private DealingOrderAdapter dealingOrderAdapter;
    private List<OrderBean> dealingOrderList = new ArrayList<>();

    /**
     * True for the first load and for refreshView, which show the activity's progress dialog; a
     * pull-to-refresh sets it false so only the pull header shows.
     */
    private boolean isNeedShowProgress = true;
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Set when a page comes back with a size other than pageSize, and cleared by reset.
     */
    private boolean isAllLoaded = false;
    /**
     * Keeps the clearing of old rows until the first successful reply after a reset, so a failed
     * refresh leaves the current rows on screen.
     */
    private boolean isNeedClear = true;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order_dealing;
    }

    @Override
    protected void init() {
        mPresenter = new OrderPresenter();
        mPresenter.attachView(this);

        initRefresh();
        initRecyclerView(recyclerDealingOrder);

        // Without a project id no request is sent, and the empty layout is shown in place of the
        // list.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            isNeedShowProgress = true;
            getDealingOrderList();
        } else {
            layoutDealingOrderNoData.setVisibility(View.VISIBLE);
            refreshDealingOrder.setVisibility(View.GONE);
        }
    }

    private void getDealingOrderList() {
        // Checked again here because the refresh and load-more handlers call this method directly.
        if (!TextUtils.isEmpty(SPHelper.getProjectId()) && mPresenter != null) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("projectId", SPHelper.getProjectId());
                JSONArray orderStatus = new JSONArray();
                orderStatus.put(1);//1代表处理中
                jo.put("orderStatus", orderStatus);
                // Pages count from 1; after two load-mores the body asks for page 3 with size 20.
                jo.put("page", pageNum);
                jo.put("size", pageSize);
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                RequestBody requestBody = RequestBody.create(mediaType, jo.toString());
                mPresenter.getOrderList(requestBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        dealingOrderAdapter = new DealingOrderAdapter(getActivity(), dealingOrderList);
        dealingOrderAdapter.setOnVoicePlayListener(new OnVoicePlayListener() {
            @Override
            public void onVoicePlay(int position) {
                doPlayVoice(position);
            }

            @Override
            public void onGoTakePhoto(int position) {
                // The adapter position is used as an index into dealingOrderList, the list the
                // adapter was built with.
                OrderBean orderBean = dealingOrderList.get(position);
                Intent intent = new Intent(getActivity(), UploadOrderPicActivity.class);
                intent.putExtra("orderBean", orderBean);
                // Request code 1000 is the one onActivityResult checks for.
                startActivityForResult(intent, 1000);
            }
        });
        recyclerView.setAdapter(dealingOrderAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled upload returns a result other than RESULT_OK and changes nothing; a
        // successful one lets the parent refresh, which requires this fragment to sit inside an
        // OrderWorkFragment.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    ((OrderWorkFragment) getParentFragment()).refreshView();
                    break;
            }
        }
    }

    private void doPlayVoice(int position) {
        // Uses the shared player instance; the completion callback is left empty, so nothing
        // happens when playback ends.
        MediaPlayerUtils mediaPlayerUtils = MediaPlayerUtils.getInstance();
        mediaPlayerUtils.setOnRecordPlayCompleteListener(new MediaPlayerUtils.OnRecordPlayCompleteListener() {
            @Override
            public void onRecordPlayComplete() {

            }
        });
        mediaPlayerUtils.playRecord(getActivity(), dealingOrderList.get(position).voiceUrl);
    }

    private void initRefresh() {
        // setDefaultRefreshHeaderCreator is a static setter, so this header creator is set for the
        // whole process and not only for refreshDealingOrder.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshDealingOrder.setEnableRefresh(true);
        refreshDealingOrder.setEnableLoadMore(true);
        refreshDealingOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isNeedShowProgress = false;
                reset();
            }
        });
        refreshDealingOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When the last page is already known, the load-more indicator is closed at once
                // and a toast says everything has been loaded, without sending a request.
                if (isAllLoaded) {
                    refreshlayout.finishLoadMore(0);
                    Toasty.normal(getActivity(), "数据已全部加载").show();
                } else {
                    // The page number moves forward before the request; onGetOrderListError moves
                    // it back if the request fails.
                    pageNum++;
                    getDealingOrderList();
                }
            }
        });
    }

    /**
     * Goes back to page 1, clears the end-of-data flag and marks the list to be cleared on the
     * next success, then sends the request.
     */
    private void reset() {
        isNeedClear = true;
        pageNum = 1;
        isAllLoaded = false;
        getDealingOrderList();
    }

    @Override
    public void refreshView() {
        isNeedShowProgress = true;
        reset();
    }

    @Override
    public void clearListData() {
        dealingOrderList.clear();
    }

    @Override
    public void showLoading() {
        if (isNeedShowProgress)
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onGetOrderListSuccess(BaseObjectEntity<List<OrderBean>> entity) {
        if (entity != null) {
            // Tab 1's title carries the server's total, for example a total of 7 gives the "in
            // progress (7)" label, and a total of 0 gives the label alone.
            if (entity.total > 0)
                ((OrderWorkFragment) getParentFragment()).refreshTabTitle(1, "处理中(" + entity.total + ")");
            else
                ((OrderWorkFragment) getParentFragment()).refreshTabTitle(1, "处理中");
            List<OrderBean> dealingOrderListTemp = entity.data;
            // Runs once per reset, because the flag drops to false here, so later load-more pages
            // are added after the existing rows.
            if (isNeedClear) {
                dealingOrderList.clear();
                dealingOrderAdapter.notifyDataSetChanged();
                isNeedClear = false;
            }
            // A null data list adds no rows but still ends the refresh states
            // below.
            if (dealingOrderListTemp != null) {
                // With pageSize 20, a page of 13 ends paging, but a page of exactly 20 does not;
                // with 40 orders, page 2 returns 20 and only the empty page 3 sets the flag.
                if (dealingOrderListTemp.size() != pageSize)
                    isAllLoaded = true;
                dealingOrderList.addAll(dealingOrderListTemp);
                // Drops cached row views so that every row is bound again from the updated list.
                recyclerDealingOrder.getRecycledViewPool().clear();
                dealingOrderAdapter.notifyDataSetChanged();
            }
            noDataOption();
        }
    }

    @Override
    public void onGetOrderListError(String errorMessage) {
        // Undoes the forward step of a failed load-more, for example page 3 going back to 2, so
        // the next pull asks for page 3 again; a failed reset stays on page 1.
        if (!isNeedClear && pageNum > 1)
            pageNum--;
        noDataOption();
    }

    /**
     * Closes both refresh indicators, then shows either the empty layout or the list, depending on
     * whether any rows are held.
     */
    private void noDataOption() {
        refreshDealingOrder.finishRefresh(0);
        refreshDealingOrder.finishLoadMore(0);
        if (dealingOrderList.size() == 0) {
            layoutDealingOrderNoData.setVisibility(View.VISIBLE);
            refreshDealingOrder.setVisibility(View.GONE);
        } else {
            layoutDealingOrderNoData.setVisibility(View.GONE);
            refreshDealingOrder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String errorMessage) {
        Toasty.error(getActivity(), errorMessage, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String errorMessage) {
        // If the device is connected, the presenter's message is shown; otherwise a generic
        // "network error, try again later" message replaces it.
        if (Utils.isNetworkConnected(getActivity()))
            Toasty.error(getActivity(), errorMessage, Toast.LENGTH_SHORT, true).show();
        else
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
    }

    /**
     * This fragment only issues getOrderList, so this and the remaining contract callbacks are
     * left empty.
     */
    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> entity) {

    }

    @Override
    public void onGetTaskPersonListError(String errorMessage) {

    }

    @Override
    public void onCreateOrderSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onCompleteOrderSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onAcceptOrderSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetOrderDetailSuccess(BaseObjectEntity<OrderDetailBean> entity) {

    }

    @Override
    public void onDeleteOrderSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> entity) {

    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {

    }

    @Override
    public void onGetBuildingListError(String errorMessage) {

    }

    @Override
    public void onGetOrderQuestionItemListSuccess(BaseObjectEntity<List<String>> entity) {

    }
}
