/*
 * Shows the current project's unchecked tasks from the last 30 days in a pull-to-refresh list, and
 * opens a detail screen when an item's check action is tapped. init attaches a TaskTrendsPresenter
 * and wires up the refresh layout and the RecyclerView. It then requests the list only if a
 * project id is stored. The presenter answers through the TaskTrendsContract.View callbacks, and
 * the success callback refills the list the adapter shares, in place. A non-null success or either
 * error callback finishes the refresh animation and shows either the list or the no-data layout,
 * depending on whether the list is empty.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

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
import com.zenvavan.badge.fragment.v2.menu.task_trends.adapter.NoCheckTaskTrendsAdapter;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskNumberBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBuildingBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsDetailBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.mvp.contract.TaskTrendsContract;
import com.zenvavan.badge.mvp.presenter.TaskTrendsPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.ClickUtils;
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
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoCheckFragment extends BaseMvpFragment<TaskTrendsPresenter> implements TaskTrendsContract.View {

    @BindView(R.id.layoutNoCheckTaskTrendsNoData)
    LinearLayout layoutNoCheckTaskTrendsNoData;
    @BindView(R.id.refreshNoCheckTaskTrends)
    SmartRefreshLayout refreshNoCheckTaskTrends;
    @BindView(R.id.recyclerNoCheckTaskTrends)
    RecyclerView recyclerNoCheckTaskTrends;

    private NoCheckTaskTrendsAdapter noCheckTaskTrendsAdapter;

    /**
     * The adapter is given this single list instance. It is cleared and refilled in place and
     * never reassigned, so the adapter always sees the current data.
     */
    private List<TaskTrendsBean> noCheckTaskTrendsList = new ArrayList<>();

    /**
     * Controls whether showLoading shows the host's progress dialog. init sets it to true,
     * refreshView sets it to false, and nothing sets it back, so later pull-to-refresh requests
     * also run without the dialog.
     */
    private boolean isNeedShowProgress = true;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_task_trends_no_check;
    }

    @Override
    protected void init() {

        // mPresenter is inherited from BaseMvpFragment and assigned here, and getTaskTrendsList
        // does nothing while it is still null.
        mPresenter = new TaskTrendsPresenter();
        mPresenter.attachView(this);

        initRefresh();
        initRecyclerView(recyclerNoCheckTaskTrends);

        // Without a stored project id, no request is made and the no-data layout replaces the
        // list.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {

            isNeedShowProgress = true;
            getTaskTrendsList();
        } else {

            layoutNoCheckTaskTrendsNoData.setVisibility(View.VISIBLE);
            refreshNoCheckTaskTrends.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {

        // The host activity must be a MainNewActivity or the cast throws. The dialog is skipped
        // for silent reloads.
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
        // finishRefresh(0) ends the pull-to-refresh animation with no delay, whether or not a pull
        // started this request.
        refreshNoCheckTaskTrends.finishRefresh(0);

        // After a failure, data from an earlier successful load stays visible. The no-data layout
        // appears only if the list is empty.
        if (noCheckTaskTrendsList.size() == 0) {

            layoutNoCheckTaskTrendsNoData.setVisibility(View.VISIBLE);
            refreshNoCheckTaskTrends.setVisibility(View.GONE);
        } else {

            layoutNoCheckTaskTrendsNoData.setVisibility(View.GONE);
            refreshNoCheckTaskTrends.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetError(String message) {

        // With a connection, the server's message is shown. Without one, a fixed network-error
        // text replaces it.
        if (Utils.isNetworkConnected(getActivity())) {
            Toasty.error(getActivity(), message, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
        refreshNoCheckTaskTrends.finishRefresh(0);

        if (noCheckTaskTrendsList.size() == 0) {

            layoutNoCheckTaskTrendsNoData.setVisibility(View.VISIBLE);
            refreshNoCheckTaskTrends.setVisibility(View.GONE);
        } else {

            layoutNoCheckTaskTrendsNoData.setVisibility(View.GONE);
            refreshNoCheckTaskTrends.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetNoCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> entity) {

        // A null entity leaves the list, the views and the refresh animation untouched.
        if (entity != null) {

            List<TaskTrendsBean> list = entity.data;

            // Clearing and then adding to the same list keeps the adapter's reference valid. A
            // null data field yields an empty list and so the no-data layout.
            noCheckTaskTrendsList.clear();
            if (list != null) {
                noCheckTaskTrendsList.addAll(list);
            }

            noCheckTaskTrendsAdapter.notifyDataSetChanged();

            refreshNoCheckTaskTrends.finishRefresh(0);

            if (noCheckTaskTrendsList.size() == 0) {

                layoutNoCheckTaskTrendsNoData.setVisibility(View.VISIBLE);
                refreshNoCheckTaskTrends.setVisibility(View.GONE);
            } else {

                layoutNoCheckTaskTrendsNoData.setVisibility(View.GONE);
                refreshNoCheckTaskTrends.setVisibility(View.VISIBLE);
            }
        }
    }

    // Requests unchecked tasks (status 0) of the current project for the last 30 days
    private void getTaskTrendsList() {

        if (!TextUtils.isEmpty(SPHelper.getProjectId()) && mPresenter != null) {
            try {
                JSONObject json = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                // taskStatus is sent as a one-element array holding 0.
                jsonArray.put(0);
                json.put("taskStatus", jsonArray);
                json.put("projectId", SPHelper.getProjectId());
                Calendar calendar = Calendar.getInstance();
                // Calendar.add rolls back across month and year boundaries when subtracting the 30
                // days.
                calendar.add(Calendar.DATE, -30);
                // Calendar.MONTH is zero-based, hence the +1. The fields are not zero-padded, so a
                // month index of 2 and a day of 5 produce "-3-5" in the string.
                json.put("startTime", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE) + " 00:00:00");
                // The range ends at the last second of the device's current day, as
                // BasisTimesUtils formats it.
                json.put("endTime", BasisTimesUtils.getDeviceTimeOfYMD() + " 23:59:59");
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        json.toString());
                mPresenter.getNoCheckTaskTrendsList(body);
            } catch (JSONException e) {
                // On a JSON error the stack trace is printed and no request is sent, so no
                // callback follows.
                e.printStackTrace();
            }
        }
    }

    private void initRefresh() {

        // The header creator is set through a static method, so it is a class-level default rather
        // than a setting on this one layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {

                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });

        refreshNoCheckTaskTrends.setEnableRefresh(true);
        // Load-more is off because each request replaces the whole list.
        refreshNoCheckTaskTrends.setEnableLoadMore(false);
        refreshNoCheckTaskTrends.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // A pull re-runs the same request. Whether the progress dialog also shows depends
                // on isNeedShowProgress at that moment.
                getTaskTrendsList();
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter receives the same list object that the success callback refills.
        noCheckTaskTrendsAdapter = new NoCheckTaskTrendsAdapter(getActivity(), noCheckTaskTrendsList);
        noCheckTaskTrendsAdapter.setOnCheckClickListener(new NoCheckTaskTrendsAdapter.OnCheckClickListener() {
            @Override
            public void onCheckClick(int pos) {

                // The detail screen opens only when ClickUtils.isFastClick returns true.
                if (ClickUtils.isFastClick()) {

                    TaskTrendsBean taskTrendsBean = noCheckTaskTrendsList.get(pos);

                    Intent toNoCheckTaskDetail = new Intent(getActivity(), NoCheckTaskTrendsDetailActivity.class);
                    // The tapped TaskTrendsBean travels as an Intent extra, so it must be
                    // Serializable or Parcelable.
                    toNoCheckTaskDetail.putExtra("noCheckTaskTrendsBean", taskTrendsBean);
                    // Request code 1000 is the only one onActivityResult reacts to.
                    startActivityForResult(toNoCheckTaskDetail, 1000);
                }
            }
        });
        recyclerView.setAdapter(noCheckTaskTrendsAdapter);
    }

    @Override
    public void refreshView() {

        // Reloads without the progress dialog, and the flag stays false for later requests.
        isNeedShowProgress = false;

        getTaskTrendsList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Activity activity = getActivity();
        // Only a RESULT_OK return for request 1000 triggers a refresh. Other results are ignored.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                // The parent fragment must be a TaskTrendsFragment or the cast throws. Its
                // refreshView runs, not this fragment's own.
                case 1000: {

                    ((TaskTrendsFragment) getParentFragment()).refreshView();
                    break;
                }
            }
        }
    }

    /**
     * The remaining TaskTrendsContract.View callbacks play no part in this list and are empty
     * here, so any results delivered to them are dropped.
     */
    @Override
    public void onGetCheckTaskTotalSuccess(BaseObjectEntity<TaskNumberBean> entity) {

    }

    @Override
    public void onGetCheckTaskTotalError(String message) {

    }

    @Override
    public void onGetFinishCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> entity) {

    }

    @Override
    public void onGetFinishCheckTaskTrendsListError(String message) {

    }

    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> entity) {

    }

    @Override
    public void onGetTaskPersonListError(String message) {

    }

    @Override
    public void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> entity) {

    }

    @Override
    public void onGetTaskTrendsDetailSuccess(BaseObjectEntity<TaskTrendsDetailBean> entity) {

    }

    @Override
    public void onSubmitTaskTrendsSuccess(BaseObjectEntity entity) {

    }

    @Override
    public void clearListData() {

    }

    @Override
    public void onGetCheckTaskCompleteListSuccess(BaseObjectEntity<List<TaskTrendsBean>> entity) {

    }

    @Override
    public void onRefreshNoCompleteCheckTaskListSuccess(BaseObjectEntity<List<TaskTrendsBuildingBean>> entity) {

    }

    @Override
    public void onGetNoCheckTaskTrendsBuildingListSuccess(BaseObjectEntity<List<TaskTrendsBuildingBean>> entity) {

    }

    @Override
    public void onGetNoCheckTaskTrendsBuildingListError(String message) {

    }
}
