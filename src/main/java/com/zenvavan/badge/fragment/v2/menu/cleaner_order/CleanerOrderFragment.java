/*
 * Shows a cleaner's order list for the saved project as a paged, pull-to-refresh list, with speech
 * playback, order acceptance and photo upload per row. Loading begins in init or refreshView, or
 * from the refresh and load-more listeners. Each path sets the paging fields, then calls
 * getCleanerOrderList, which sends the request through OrderPresenter. The presenter answers
 * through the OrderContract.View callbacks. onGetOrderListSuccess replaces or appends to
 * cleanerOrderList, the same list the adapter was built with and the one the row click handlers
 * index. Callbacks for other order operations are left empty.
 */
package com.zenvavan.badge.fragment.v2.menu.cleaner_order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.dialog.PointTaskOptionDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.adapter.CleanerOrderAdapter;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;
import com.zenvavan.badge.fragment.v2.menu.order_manage.bean.OrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.mvp.contract.OrderContract;
import com.zenvavan.badge.mvp.presenter.OrderPresenter;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.MediaPlayerUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.TextSpeechTools;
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

/**
 * 保洁工订单
 */
public class CleanerOrderFragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View {

    @BindView(R.id.textOrderNumber)
    TextView textOrderNumber;
    @BindView(R.id.layoutCleanerOrderNoData)
    LinearLayout layoutCleanerOrderNoData;
    @BindView(R.id.refreshCleanerOrder)
    SmartRefreshLayout refreshCleanerOrder;
    @BindView(R.id.recyclerCleanerOrder)
    RecyclerView recyclerCleanerOrder;

    /**
     * Item clicks index this list by layoutPosition, so it must stay in step with what the adapter
     * shows; every change to it is followed by notifyDataSetChanged.
     */
    private List<OrderBean> cleanerOrderList = new ArrayList<>();
    private CleanerOrderAdapter cleanerOrderAdapter;
    /**
     * Read by showLoading; refreshView turns it off, so reloads caused by showing the fragment
     * again run without the progress dialog.
     */
    private boolean isNeedShowProgress = true;
    /**
     * One-based page number sent as "page"; load-more raises it and reset puts it back to 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Set once a response returns a page of a size other than pageSize; while true, load-more only
     * shows a message.
     */
    private boolean isAllLoaded = false;
    /**
     * True when the next successful response should replace the list rather than append to it.
     */
    private boolean isNeedClear = true;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_cleaner_order;
    }

    @Override
    protected void init() {
        mPresenter = new OrderPresenter();
        mPresenter.attachView(this);
        initRefresh();
        initRecyclerView(recyclerCleanerOrder);
        // Without a project id no request is made and the empty-state layout is shown in place of
        // the list.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            isNeedShowProgress = true;
            getCleanerOrderList();
        } else {
            layoutCleanerOrderNoData.setVisibility(View.VISIBLE);
            refreshCleanerOrder.setVisibility(View.GONE);
        }
    }

    private void getCleanerOrderList() {
        // Also guarded here, so a call from reset after the project id has gone simply does
        // nothing.
        if (!TextUtils.isEmpty(SPHelper.getProjectId()) && mPresenter != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("projectId", SPHelper.getProjectId());
                JSONArray jsonArray = new JSONArray();
                // Requests only orders whose orderStatus is 0 or 1.
                jsonArray.put(0);
                jsonArray.put(1);
                jsonObject.put("orderStatus", jsonArray);
                jsonObject.put("page", pageNum);
                jsonObject.put("size", pageSize);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
                mPresenter.getOrderList(body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays the order's recorded voice first, then on completion speaks the position name,
     * followed by the description when there is one.
     */
    private void doPlayVoice(String url, final OrderBean orderBean, final String positionName) {
        MediaPlayerUtils mediaPlayerUtils = MediaPlayerUtils.getInstance();
        // The listener is registered before playRecord starts, so it is in place when playback
        // finishes.
        mediaPlayerUtils.setOnRecordPlayCompleteListener(new MediaPlayerUtils.OnRecordPlayCompleteListener() {
            @Override
            public void onRecordPlayComplete() {
                if (!TextUtils.isEmpty(orderBean.orderDesc)) {
                    TextSpeechTools.getInstance().ttsSpeak(positionName + " " + orderBean.orderDesc);
                } else {
                    TextSpeechTools.getInstance().ttsSpeak(positionName);
                }
            }
        });
        mediaPlayerUtils.playRecord(getActivity(), url);
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        cleanerOrderAdapter = new CleanerOrderAdapter(getActivity(), cleanerOrderList);
        cleanerOrderAdapter.setOnOrderOptionClickListener(new CleanerOrderAdapter.OnOrderOptionClickListener() {
            @Override
            public void onSpeechClick(int layoutPosition) {
                // layoutPosition is used directly as an index into cleanerOrderList.
                OrderBean orderBean = cleanerOrderList.get(layoutPosition);
                String positionName = Utils.dealReadText(orderBean.positionName);
                if (!TextUtils.isEmpty(orderBean.voiceUrl)) {//先播放语音
                    doPlayVoice(orderBean.voiceUrl, orderBean, positionName);
                } else {
                    if (!TextUtils.isEmpty(orderBean.orderDesc)) {
                        TextSpeechTools.getInstance().ttsSpeak(positionName + " " + orderBean.orderDesc);
                    } else {
                        TextSpeechTools.getInstance().ttsSpeak(positionName);
                    }
                }
            }

            @Override
            public void onAcceptOrderClick(int layoutPosition) {
                OrderBean orderBean = cleanerOrderList.get(layoutPosition);
                // Accepts at once with no confirmation; a success triggers onAcceptOrderSuccess,
                // which reloads the list.
                mPresenter.acceptOrder(orderBean.id);
            }

            @Override
            public void onTakePhotoClick(int layoutPosition) {
                OrderBean orderBean = cleanerOrderList.get(layoutPosition);
                Intent intent = new Intent(getActivity(), UploadOrderPicActivity.class);
                intent.putExtra("orderBean", orderBean);
                // Request code 1000 is matched in onActivityResult to reload the list once the
                // upload screen returns RESULT_OK.
                startActivityForResult(intent, 1000);
            }
        });
        recyclerView.setAdapter(cleanerOrderAdapter);
    }

    //确认接单
    private void showAcceptOrderDialog(String id) {
        // Builds a confirmation dialog whose confirm button sends acceptOrder for the given id.
        PointTaskOptionDialog pointTaskOptionDialog = new PointTaskOptionDialog(getActivity(), R.style.taskDialog);
        pointTaskOptionDialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                mPresenter.acceptOrder(id);
            }
        });
        pointTaskOptionDialog.setCanceledOnTouchOutside(true);
        pointTaskOptionDialog.show();
        pointTaskOptionDialog.setContent("是否确认接单？");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled upload, leaves the list as it is.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1000:
                    reset();
                    break;
            }
        }
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        //设置全局默认刷新样式代码
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        refreshCleanerOrder.setEnableRefresh(true);
        refreshCleanerOrder.setEnableLoadMore(true);
        refreshCleanerOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reset();
            }
        });
        refreshCleanerOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isAllLoaded) {
                    // With nothing left to load, the load-more animation is ended at once and a
                    // message says all data is loaded.
                    refreshLayout.finishLoadMore(0);
                    Toasty.normal(getActivity(), "数据已全部加载").show();
                } else {
                    // The page is advanced before the request; onGetOrderListError steps it back
                    // if this load fails.
                    pageNum++;
                    isNeedClear = false;
                    getCleanerOrderList();
                }
            }
        });
    }

    /**
     * Restarts paging: the next response replaces the list from page 1 and load-more is allowed
     * again.
     */
    private void reset() {
        isNeedClear = true;
        pageNum = 1;
        isAllLoaded = false;
        getCleanerOrderList();
    }

    @Override
    public void clearListData() {

    }

    @Override
    public void refreshView() {
        isNeedShowProgress = false;
        reset();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads from page 1 without a dialog; becoming hidden resets the click
        // timestamp in ClickUtils and stops any recording or speech still playing.
        if (!isHidden()) {
            refreshView();
        } else {
            ClickUtils.lastClickTimeCleanerOrder = 0L;
            MediaPlayerUtils.getInstance().stopPlayRecord();
            TextSpeechTools.getInstance().closeTTS();
        }
    }

    @Override
    public void showLoading() {
        // Both loading callbacks cast the host to MainNewActivity, so this fragment only works
        // inside that activity.
        if (isNeedShowProgress) {
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String message) {
        Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String error) {
        Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onGetOrderListSuccess(BaseObjectEntity<List<OrderBean>> baseObjectEntity) {
        if (baseObjectEntity != null) {
            List<OrderBean> orderList = baseObjectEntity.data;
            // The count shows the server's total, not the number of rows loaded so far.
            textOrderNumber.setText(baseObjectEntity.total + "");
            if (isNeedClear) {
                // Clearing and notifying before the new rows arrive empties the list even when the
                // response carries no data.
                cleanerOrderList.clear();
                cleanerOrderAdapter.notifyDataSetChanged();
            }
            if (orderList != null) {
                // A short page marks the end: with pageSize 20, a page of 7 orders, or of 0, sets
                // isAllLoaded. A last page of exactly 20 takes one more load-more, which returns
                // fewer rows, before the end is marked.
                if (orderList.size() != pageSize) {
                    isAllLoaded = true;
                }
                cleanerOrderList.addAll(orderList);
                // Discards cached row views, so every row is rebound from the new data instead of
                // reusing a recycled view.
                recyclerCleanerOrder.getRecycledViewPool().clear();
                cleanerOrderAdapter.notifyDataSetChanged();
            }
            noDataOption();
        }
    }

    @Override
    public void onGetOrderListError(String error) {
        // Only a failed load-more is rolled back. For example, if page 3 fails, pageNum returns to
        // 2 and the next load-more asks for page 3 again. A failed refresh keeps page 1.
        if (!isNeedClear && pageNum > 1) {
            pageNum--;
        }
        noDataOption();
    }

    /**
     * Ends both refresh and load-more animations whichever one started the request. It then shows
     * either the list or the empty layout. While the list is empty the refresh layout is gone, so
     * pull-to-refresh is not available until another reload fills it.
     */
    private void noDataOption() {
        refreshCleanerOrder.finishRefresh(0);
        refreshCleanerOrder.finishLoadMore(0);
        if (cleanerOrderList.size() == 0) {
            layoutCleanerOrderNoData.setVisibility(View.VISIBLE);
            refreshCleanerOrder.setVisibility(View.GONE);
        } else {
            layoutCleanerOrderNoData.setVisibility(View.GONE);
            refreshCleanerOrder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAcceptOrderSuccess(BaseObjectEntity object) {
        Toasty.success(getActivity(), "接单成功").show();
        TextSpeechTools.getInstance().ttsSpeak("接单成功");
        // Reloads from page 1 so the accepted order appears with its new status.
        reset();
    }

    /**
     * This and the callbacks below have no effect on this screen.
     */
    @Override
    public void onCreateOrderSuccess(BaseObjectEntity object) {

    }

    @Override
    public void onGetOrderDetailSuccess(BaseObjectEntity<OrderDetailBean> entity) {

    }

    @Override
    public void onCompleteOrderSuccess(BaseObjectEntity object) {

    }

    @Override
    public void onDeleteOrderSuccess(BaseObjectEntity object) {

    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> baseObjectEntity) {

    }

    @Override
    public void onGetBuildingListError(String error) {

    }

    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> baseObjectEntity) {

    }

    @Override
    public void onGetTaskPersonListError(String error) {

    }

    @Override
    public void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> baseObjectEntity) {

    }

    @Override
    public void onGetOrderQuestionItemListSuccess(BaseObjectEntity<List<String>> baseObjectEntity) {

    }
}
