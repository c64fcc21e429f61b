/*
 * Shows the paged list of orders with status value 0 for the saved project, fetched through
 * OrderPresenter with pull-to-refresh and load-more, and lets the user recall an order, play its
 * voice note or open the photo upload screen. Each request is built by getNoDealOrderList from the
 * shared paging fields pageNum, isNeedClear and isAllLoaded, and its result comes back
 * asynchronously in onGetOrderListSuccess or onGetOrderListError. Those callbacks replace or
 * append rows, update the parent OrderWorkFragment's first tab title, and finish through
 * noDataOption. A reload goes through reset, which is reached from pull-to-refresh, refreshView
 * and a successful recall.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.dialog.CommonDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.UploadOrderPicActivity;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;
import com.zenvavan.badge.fragment.v2.menu.order_manage.adapter.NoDealOrderAdapter;
import com.zenvavan.badge.fragment.v2.menu.order_manage.bean.OrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.spot_check.OrderWorkFragment;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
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

/**
 * Presenter view for one tab inside OrderWorkFragment; the parent-fragment casts assume it is
 * always hosted there.
 */
public class NoDealOrderFragment extends BaseMvpFragment<OrderPresenter> implements OrderContract.View {

    @BindView(R.id.layoutNoDealOrderNoData)
    LinearLayout layoutNoDealOrderNoData;
    @BindView(R.id.refreshNoDealOrder)
    SmartRefreshLayout refreshNoDealOrder;
    @BindView(R.id.recyclerNoDealOrder)
    RecyclerView recyclerNoDealOrder;

    /**
     * Backing list shared with the adapter and changed in place, so adapter positions index
     * straight into it; cleared only when a fresh first page arrives.
     */
    private List<OrderBean> noDealOrderList = new ArrayList<>();
    private NoDealOrderAdapter noDealOrderAdapter;

    /**
     * True for the first load and for refreshView, false for pull-to-refresh, where the layout's
     * own header already shows progress, so no dialog appears.
     */
    private boolean isNeedShowProgress = true;

    /**
     * One-based page sent as "page": raised by load-more, lowered again when that page fails, and
     * set back to 1 by reset.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Set when a page returns a row count other than pageSize; with 40 orders, pages of 20 and 20
     * are followed by an empty third page (0 != 20), which sets it and stops further requests.
     */
    private boolean isAllLoaded = false;
    /**
     * True means the next successful response replaces the rows instead of appending; the success
     * handler turns it off after clearing.
     */
    private boolean isNeedClear = true;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order_no_deal;
    }

    @Override
    protected void init() {
        // The presenter must be attached before getNoDealOrderList runs, because a null presenter
        // makes that method send nothing.
        mPresenter = new OrderPresenter();
        mPresenter.attachView(this);

        initRefresh();
        initRecyclerView(recyclerNoDealOrder);

        // Without a project id no request is sent, and the empty placeholder is shown in place of
        // the refresh layout.
        if(!TextUtils.isEmpty(SPHelper.getProjectId())){
            isNeedShowProgress = true;
            getNoDealOrderList();
        } else {
            layoutNoDealOrderNoData.setVisibility(View.VISIBLE);
            refreshNoDealOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one page request as a JSON body with projectId, an orderStatus array, page and size
     * taken from the paging fields; it sends nothing when the project id or presenter is missing,
     * and a JSON failure is only printed.
     */
    private void getNoDealOrderList() {
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            if (mPresenter != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("projectId", SPHelper.getProjectId());
                    JSONArray jsonArray = new JSONArray();
                    // The status filter is an array holding the single value 0.
                    jsonArray.put(0);
                    jsonObject.put("orderStatus", jsonArray);
                    jsonObject.put("page", pageNum);
                    jsonObject.put("size", pageSize);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    mPresenter.getOrderList(requestBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is given the same list instance, so later clear and addAll calls need only a
        // notify to show up.
        noDealOrderAdapter = new NoDealOrderAdapter(getActivity(), noDealOrderList);
        noDealOrderAdapter.setOnVoicePlayListener(new OnVoicePlayListener() {
            @Override
            public void onVoicePlay(int position) {
                doPlayVoice(position);
            }

            @Override
            public void onGoTakePhoto(int position) {
                // The position is resolved against the current list at tap time, so a reload in
                // between changes which order is sent.
                OrderBean orderBean = noDealOrderList.get(position);
                Intent takePhotoIntent = new Intent(getActivity(), UploadOrderPicActivity.class);
                takePhotoIntent.putExtra("orderBean", orderBean);
                // Request code 1000 is the one onActivityResult checks to refresh the parent.
                startActivityForResult(takePhotoIntent, 1000);
            }
        });
        noDealOrderAdapter.setOnRecallAndEditClickListener(new NoDealOrderAdapter.OnRecallAndEditClickListener() {
            @Override
            public void onRecallAndEditClick(int position) {
                doRecallAndEdit(position);
            }
        });
        recyclerView.setAdapter(noDealOrderAdapter);
    }

    /**
     * Only the dialog's confirm button sends the delete; the order is looked up by position when
     * confirm is pressed, not when the dialog opens.
     */
    private void doRecallAndEdit(int position) {
        CommonDialog recallCommonDialog = new CommonDialog(getActivity(), R.style.commonDialog);
        recallCommonDialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                OrderBean orderBean = noDealOrderList.get(position);
                doRecallRequest(orderBean);
            }
        });
        recallCommonDialog.setCanceledOnTouchOutside(true);
        recallCommonDialog.show();
        recallCommonDialog.setDialogContent("确定撤销该工单吗？");
        recallCommonDialog.setDialogConfirmText("撤销");
        recallCommonDialog.setDialogConfirmColor(getResources().getColor(R.color.main_red));
    }

    private void doRecallRequest(OrderBean orderBean) {
        // A null order sends no request, so no success callback or reload follows.
        if(orderBean != null){
            mPresenter.deleteOrder(orderBean.id);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and request code 1000 are needed, then the parent refreshes all its tabs
        // rather than this list alone.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                OrderWorkFragment parentFragment = (OrderWorkFragment) getParentFragment();
                parentFragment.refreshView();
            }
        }
    }

    /**
     * Plays the order's voiceUrl through the shared MediaPlayerUtils instance, replacing any
     * earlier completion listener with an empty one each time.
     */
    private void doPlayVoice(int position) {
        MediaPlayerUtils mediaPlayerUtils = MediaPlayerUtils.getInstance();
        mediaPlayerUtils.setOnRecordPlayCompleteListener(new MediaPlayerUtils.OnRecordPlayCompleteListener() {
            @Override
            public void onRecordPlayComplete() {

            }
        });
        mediaPlayerUtils.playRecord(getActivity(), noDealOrderList.get(position).voiceUrl);
    }

    private void initRefresh() {
        // Called on the SmartRefreshLayout class, not on refreshNoDealOrder, so it sets the
        // default header creator rather than this layout's header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshNoDealOrder.setEnableRefresh(true);
        refreshNoDealOrder.setEnableLoadMore(true);
        refreshNoDealOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh relies on the header for feedback, so the progress dialog is
                // turned off before reloading.
                isNeedShowProgress = false;
                reset();
            }
        });
        refreshNoDealOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once all pages are in, the footer is closed at once with a notice and no
                // request; otherwise the next page is requested.
                if (NoDealOrderFragment.this.isAllLoaded) {
                    refreshLayout.finishLoadMore(0);
                    Toasty.normal(getActivity(), "数据已全部加载").show();
                } else {
                    pageNum++;
                    getNoDealOrderList();
                }
            }
        });
    }

    /**
     * Rows stay visible until the new first page arrives, because clearing is deferred to the
     * success handler through isNeedClear.
     */
    private void reset() {
        isNeedClear = true;
        pageNum = 1;
        isAllLoaded = false;
        getNoDealOrderList();
    }

    @Override
    public void refreshView() {
        // External reload path: unlike pull-to-refresh, it shows the progress dialog.
        isNeedShowProgress = true;
        reset();
    }

    @Override
    public void clearListData() {
        // Empties the rows without notifying the adapter, so the screen changes only on the next
        // notify.
        noDealOrderList.clear();
    }

    @Override
    public void showLoading() {
        // The dialog is shown only when isNeedShowProgress is set, but hideLoading always
        // dismisses; both cast the host activity to MainNewActivity.
        if (isNeedShowProgress) {
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        }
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
        // When the device reports a connection, the server's message is shown; otherwise a fixed
        // network message is shown in its place.
        if (Utils.isNetworkConnected(getActivity())) {
            Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * OrderContract.View callbacks for other screens are left empty here because this list never
     * triggers them.
     */
    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> entity) {

    }

    @Override
    public void onGetBuildingListError(String msg) {

    }

    @Override
    public void onGetOrderQuestionItemListSuccess(BaseObjectEntity<List<String>> entity) {

    }

    @Override
    public void onCreateOrderSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onGetOrderListSuccess(BaseObjectEntity<List<OrderBean>> entity) {
        // A null entity changes nothing, so the refresh and load-more indicators are not finished.
        if (entity != null) {
            // The parent's first tab shows the total in parentheses when it is above 0, and the
            // plain title otherwise.
            if(entity.total > 0){
                OrderWorkFragment fragment = (OrderWorkFragment)getParentFragment();
                fragment.refreshTabTitle(0, "待接单(" + entity.total + ")");
            } else {
                OrderWorkFragment fragment = (OrderWorkFragment)getParentFragment();
                fragment.refreshTabTitle(0, "待接单");
            }
            List<OrderBean> list = entity.data;
            // Clearing happens here rather than in reset so a reload never shows a blank list
            // while waiting; the flag is lowered so later pages append.
            if (isNeedClear) {
                noDealOrderList.clear();
                noDealOrderAdapter.notifyDataSetChanged();
                isNeedClear = false;
            }
            // When data is null, no rows are added, but the indicators are still stopped
            // below.
            if (list != null) {
                // Any short page marks the end; 45 orders give pages of 20, 20 and 5, and the
                // third one sets isAllLoaded.
                if (list.size() != pageSize) {
                    isAllLoaded = true;
                }
                noDealOrderList.addAll(list);
                // The recycled view pool is emptied before the full notify, so cached holders from
                // the old rows are not reused.
                recyclerNoDealOrder.getRecycledViewPool().clear();
                noDealOrderAdapter.notifyDataSetChanged();
            }
            noDataOption();
        }
    }

    @Override
    public void onGetOrderListError(String msg) {
        // On error the current rows are kept, a failed load-more page is stepped back so it can be
        // requested again, and the indicators and the empty state are updated.
        if (!isNeedClear && pageNum > 1) {
            // Only a failed load-more page (not a reload, which keeps isNeedClear true) is stepped
            // back; page 1 is never decremented.
            pageNum--;
        }
        noDataOption();
    }

    /**
     * Finishes both indicators with no delay, then shows the placeholder and hides the refresh
     * layout when there are no rows, or the reverse otherwise.
     */
    private void noDataOption() {
        refreshNoDealOrder.finishRefresh(0);
        refreshNoDealOrder.finishLoadMore(0);
        if (noDealOrderList.size() == 0) {
            layoutNoDealOrderNoData.setVisibility(View.VISIBLE);
            refreshNoDealOrder.setVisibility(View.GONE);
        } else {
            layoutNoDealOrderNoData.setVisibility(View.GONE);
            refreshNoDealOrder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetOrderDetailSuccess(BaseObjectEntity<OrderDetailBean> entity) {

    }

    @Override
    public void onAcceptOrderSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onCompleteOrderSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void onDeleteOrderSuccess(BaseObjectEntity entity) {
        // The list reloads from page 1 after a recall, keeping whatever isNeedShowProgress was
        // last set to.
        Toasty.success(getActivity(), "工单已撤销").show();
        reset();
    }

    @Override
    public void onGetTaskPersonListError(String msg) {

    }

    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> entity) {

    }

    @Override
    public void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> entity) {

    }
}
