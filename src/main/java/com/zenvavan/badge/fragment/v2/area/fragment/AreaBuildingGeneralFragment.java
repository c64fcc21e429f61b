/*
 * Shows the building coverage overview for the date chosen in the parent AreaGeneralFragment. init
 * attaches a BuildingDataPresenter and sets up a two-column grid and pull-to-refresh.
 * getBuildingData then sends three requests, whose callbacks fill the grid, the overall coverage
 * text and the high-frequency rate. The list callbacks also choose between the content views and
 * the empty placeholder, and they end any running refresh. Tapping a grid item or the
 * high-frequency header logs analytics events and then opens a detail activity with the same date.
 * The parent must be an AreaGeneralFragment and the host a MainNewActivity, because the code casts
 * to both directly.
 */
package com.zenvavan.badge.fragment.v2.area.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.area.AreaGeneralFragment;
import com.zenvavan.badge.fragment.v2.area.HighFrequencyBuildingActivity;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingCoverRateBean;
import com.zenvavan.badge.fragment.v2.area.bean.BuildingHighFrequencyWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.BuildingWorkDetailInfoActivity;
import com.zenvavan.badge.fragment.v2.building.adapter.BuildingWorkDetailAdapter;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.fragment.v2.building.bean.WorkPersonInfoBean;
import com.zenvavan.badge.mvp.contract.BuildingDataContract;
import com.zenvavan.badge.mvp.presenter.BuildingDataPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaBuildingGeneralFragment extends BaseMvpFragment<BuildingDataPresenter> implements BuildingDataContract.View {
    @BindView(R.id.textDeathTime)
    TextView textDeathTime;
    @BindView(R.id.textHighFrequencyRate)
    TextView textHighFrequencyRate;
    @BindView(R.id.textBuildingCoverRate)
    TextView textBuildingCoverRate;
    @BindView(R.id.layoutHighFrequency)
    RelativeLayout layoutHighFrequency;
    @BindView(R.id.layoutNoBuildingData)
    LinearLayout layoutNoBuildingData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerBuilding)
    RecyclerView recyclerBuilding;
    private BuildingWorkDetailAdapter buildingWorkDetailAdapter;
    /**
     * The adapter displays this same list instance, so refilling it and calling
     * notifyDataSetChanged updates the grid, and click positions index straight into it.
     */
    private List<BuildingWorkDetailBean> buildingList = new ArrayList<>();
    /**
     * showLoading reads this flag to decide whether to show the progress dialog; refreshView sets
     * it to true.
     */
    private boolean isNeedShowProgress = true;

    @Override
    protected void init() {
        // The presenter must be attached before getBuildingData runs, since that call uses it at
        // once. The grid and refresh listener are set up first so that responses have views to
        // update.
        mPresenter = new BuildingDataPresenter();
        mPresenter.attachView(this);

        initRecyclerView(recyclerBuilding);
        initRefresh();
        getBuildingData();
    }

    private void getBuildingData() {
        String str = "系统需计算数据，以下非实时情况";
        textDeathTime.setText(str);

        // With no stored project id, no request is sent, so the grid and rate texts keep their
        // previous content.
        if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
            // The three requests are independent, and each result arrives in its own callback
            // below.
            mPresenter.getBuildingCoverRateList(SPHelper.getProjectId(), ((AreaGeneralFragment) getParentFragment()).selectDate);
            mPresenter.getBuildingCoverRate(SPHelper.getProjectId(), ((AreaGeneralFragment) getParentFragment()).selectDate);
            mPresenter.getBuildingHighFrequencyDetail(SPHelper.getProjectId(), ((AreaGeneralFragment) getParentFragment()).selectDate);
        }
    }

    @OnClick({R.id.layoutHighFrequency})
    public void onViewClicked(View view) {
        // Logs events "100" and "42", then passes selectDate so the detail screen uses the date
        // chosen in the parent.
        switch (view.getId()) {
            case R.id.layoutHighFrequency:
                clickAgentCount("100");
                clickAgentCount("42");
                Intent intent = new Intent(getActivity(), HighFrequencyBuildingActivity.class);
                intent.putExtra("selectDate", ((AreaGeneralFragment) getParentFragment()).selectDate);
                startActivity(intent);
                break;
        }
    }

    private void initRefresh() {
        // setDefaultRefreshHeaderCreator is a static setter on SmartRefreshLayout, so this header
        // and its colors become the library default rather than applying only to this
        // refreshLayout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled. A refresh sends the same three requests again, and
        // noDataOption ends the animation when the list result or its error arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBuildingData();
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        buildingWorkDetailAdapter = new BuildingWorkDetailAdapter(getActivity(), buildingList);
        buildingWorkDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickAgentCount("100");
                clickAgentCount("34");
                // The same position indexes buildingList; the unit's id and name are sent with the
                // parent's selectDate.
                BuildingWorkDetailBean buildingWorkDetailBean = buildingList.get(position);
                Intent intent = new Intent(getActivity(), BuildingWorkDetailInfoActivity.class);
                intent.putExtra("unitId", buildingWorkDetailBean.unitId);
                intent.putExtra("unitName", buildingWorkDetailBean.unitName);
                intent.putExtra("selectDate", ((AreaGeneralFragment) getParentFragment()).selectDate);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(buildingWorkDetailAdapter);
    }

    public void clickAgentCount(String eventId) {
        Map<String, Object> map = new HashMap<>();
        // The event's only attribute joins the project name and the lower-cased username, e.g.
        // "Project/user".
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(getActivity(), eventId, map);
    }

    @Override
    public void refreshView() {
        // Turns the loading dialog back on, then reloads using the parent's current selectDate.
        isNeedShowProgress = true;
        getBuildingData();
    }

    @Override
    public void clearListData() {
        // Only empties the backing list; the grid changes on screen at the next
        // notifyDataSetChanged.
        buildingList.clear();
    }

    @Override
    public void showLoading() {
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
        // When the device is connected, the server message is shown; when it is not, a fixed
        // network-error text is shown instead.
        if (Utils.isNetworkConnected(getActivity())) {
            Toasty.error(getActivity(), msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetBuildingCoverRateListError(String msg) {
        // The current list is kept, so the placeholder appears only if no buildings had been
        // loaded before; the refresh is still finished.
        noDataOption();
    }

    @Override
    public void onGetBuildingCoverRateListSuccess(BaseObjectEntity<List<BuildingWorkDetailBean>> data) {
        // A null response leaves the previous list untouched. A null data.data clears it, which
        // then brings up the empty placeholder.
        if (data != null) {
            List<BuildingWorkDetailBean> list = data.data;
            buildingList.clear();
            if (list != null) {
                buildingList.addAll(list);
            }
            buildingWorkDetailAdapter.notifyDataSetChanged();
        }
        noDataOption();
    }

    private void noDataOption() {
        // A non-empty list shows the grid, the overall rate and the high-frequency header. An
        // empty list hides all three and shows layoutNoBuildingData instead.
        if (buildingList.size() > 0) {
            layoutNoBuildingData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            textBuildingCoverRate.setVisibility(View.VISIBLE);
            layoutHighFrequency.setVisibility(View.VISIBLE);
        } else {
            layoutNoBuildingData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            textBuildingCoverRate.setVisibility(View.GONE);
            layoutHighFrequency.setVisibility(View.GONE);
        }
        // Ends pull-to-refresh at once; in this fragment, only this method finishes a refresh.
        refreshLayout.finishRefresh(0);
    }

    @Override
    public void onGetBuildingCoverRateSuccess(BaseObjectEntity<BuildingCoverRateBean> data) {
        if (data != null) {
            BuildingCoverRateBean coverRateBean = data.data;
            // A missing body leaves the previous rate text in place.
            if (coverRateBean != null) {
                calculateCoverRate(coverRateBean.finishResourceIds, coverRateBean.totalResourceIds);
            }
        }
    }

    @Override
    public void onGetBuildingHighFrequencyDetailSuccess(BaseObjectEntity<BuildingHighFrequencyWorkDetailBean> data) {
        if (data != null) {
            BuildingHighFrequencyWorkDetailBean buildingHighFrequencyWorkDetailBean = data.data;
            if (buildingHighFrequencyWorkDetailBean != null) {
                // coverRate is shown exactly as received, with no calculation here.
                textHighFrequencyRate.setText(buildingHighFrequencyWorkDetailBean.coverRate);
            }
        }
    }

    private void calculateCoverRate(int coverCount, int totalCount) {
        // A zero total would mean dividing by zero, so that case shows 0 directly.
        if (totalCount != 0) {
            // Casting to float keeps the fraction, since integer division would give 0 for any
            // partial cover. For example, 3 of 4 gives 75.0.
            float m = (float) coverCount / (float) totalCount * 100;
            // Exactly 100 and exactly 0 get fixed texts, and the 0 text has no percent sign. Any
            // other value goes to Utils.round_half_up as a string with 1 as the second argument;
            // for example, 2 of 3 gives about 66.666664.
            if (m == 100) {
                textBuildingCoverRate.setText("楼栋总覆盖率：100%");
            } else if (m == 0) {
                textBuildingCoverRate.setText("楼栋总覆盖率：0");
            } else {
                String value = Utils.round_half_up(m + "", 1);
                textBuildingCoverRate.setText("楼栋总覆盖率：" + value + "%");
            }
        } else {
            textBuildingCoverRate.setText("楼栋总覆盖率：0");
        }
    }

    @Override
    public void onGetBuildingCoverDetailSuccess(BaseObjectEntity<BuildingWorkDetailInfoBean> data) {

    }

    @Override
    public void onGetBuildingHighFrequencyDetailError(String msg) {

    }

    @Override
    public void onGetUnitCleanerListSuccess(BaseObjectEntity<List<WorkPersonInfoBean>> data) {

    }

    @Override
    public void onGetUnitWorkTimeInfoSuccess(BaseObjectEntity<BuildingWorkTimeDetailInfoBean> data) {

    }

    @Override
    protected int setLayoutId() {
        // This is the layout whose views the @BindView fields above refer to.
        return R.layout.fragment_area_building_general;
    }
}
