/*
 * Shows the per-task cover details of one public area on a chosen date. init reads the area bean
 * and date from the launching intent, attaches the presenter and asks it for the cover detail; the
 * presenter answers through the WorkGeneralContract.View callbacks.
 * onGetPublicPersonWorkCoverDetailSuccess refills the list shared with the adapter and resizes two
 * divider lines to match the table height. Error callbacks show toasts, and the close image
 * finishes the screen.
 */
package com.zenvavan.badge.fragment.v2.area;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.area.adapter.PublicPersonWorkCoverDetailAdapter;
import com.zenvavan.badge.fragment.v2.area.bean.AreaPublicWorkDetailBean;
import com.zenvavan.badge.fragment.v2.area.bean.CleanDeviceWorkTimeBean;
import com.zenvavan.badge.fragment.v2.area.bean.GarageCoverInfoBean;
import com.zenvavan.badge.fragment.v2.area.bean.PersonWorkCoverInfoBean;
import com.zenvavan.badge.fragment.v2.area.bean.PublicPersonWorkInfoBean;
import com.zenvavan.badge.mvp.contract.WorkGeneralContract;
import com.zenvavan.badge.mvp.presenter.WorkGeneralPresenter;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class AreaPublicCoverInfoActivity extends BaseMvpActivity<WorkGeneralPresenter> implements WorkGeneralContract.View {
    @BindView(R.id.recyclerCoverInfo)
    RecyclerView recyclerCoverInfo;
    /**
     * The adapter is created over this list, and the success handler clears and refills this same
     * list before notifying the adapter.
     */
    private List<PersonWorkCoverInfoBean.CoverDetailBean> coverInfoList = new ArrayList<>();
    private PublicPersonWorkCoverDetailAdapter adapter;
    private String selectDate;
    private AreaPublicWorkDetailBean areaPublicWorkDetailBean;
    @BindView(R.id.layoutDialog)
    LinearLayout layoutDialog;
    @BindView(R.id.textAreaPublic)
    TextView textAreaPublic;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;

    private boolean isShowLoading = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_area_public_cover_info;
    }

    @Override
    protected void init() {
        // The presenter must be attached before getCoverInfoList runs, since that call sends the
        // request whose results come back to this view.
        mPresenter = new WorkGeneralPresenter();
        mPresenter.attachView(this);

        // Both extras are read before the request; the bean must be present, because
        // getCoverInfoList reads its name and id without a null check.
        areaPublicWorkDetailBean = (AreaPublicWorkDetailBean) getIntent().getSerializableExtra("areaPublicWorkDetailBean");
        selectDate = getIntent().getStringExtra("selectDate");

        initRecyclerView(recyclerCoverInfo);

        // Sets the container width to the screen width held by SPHelper before any data arrives.
        layoutDialog.getLayoutParams().width = SPHelper.getScreenWidth();

        getCoverInfoList();
    }

    private void getCoverInfoList() {
        textAreaPublic.setText(areaPublicWorkDetailBean.resourceName);
        // The request is keyed by the saved project id, the date from the intent and the area's
        // resource id.
        mPresenter.getPublicPersonWorkCoverDetail(SPHelper.getProjectId(), selectDate, areaPublicWorkDetailBean.resourceId);
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new PublicPersonWorkCoverDetailAdapter(this, coverInfoList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        // The progress dialog appears only while isShowLoading is true, whereas hideLoading
        // dismisses it unconditionally.
        if (isShowLoading) {
            showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String error) {
        // Any message containing "Exception" is replaced by a fixed warning toast; other messages
        // are shown as they are in an error toast.
        if (error.contains("Exception")) {
            Toasty.warning(this, "暂无轨迹数据", Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, error, Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onNetError(String error) {
        // With a connection the given message is shown; without one a fixed network-failure
        // message replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, error, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @OnClick(R.id.imageClose)
    public void onViewClicked(View view) {
        // Only the close image is wired to this handler, and it ends the activity.
        if (view.getId() == R.id.imageClose) {
            finish();
        }
    }

    /**
     * The other contract callbacks have empty bodies, so their results leave this screen
     * unchanged; only the cover-detail result updates it.
     */
    @Override
    public void onGetCleanDeviceListSuccess(BaseObjectEntity<List<CleanDeviceWorkTimeBean>> event) {

    }

    @Override
    public void onGetCleanDeviceListError(String msg) {

    }

    @Override
    public void onGetPublicCleanDeviceListSuccess(BaseObjectEntity<List<CleanDeviceWorkTimeBean>> event) {

    }

    @Override
    public void onGetPublicCleanDeviceListError(String msg) {

    }

    @Override
    public void onGetPublicAreaCountSuccess(BaseObjectEntity<Integer> event) {

    }

    @Override
    public void onGetPublicAreaCountError(String msg) {

    }

    @Override
    public void onGetPublicAreaCoverRateSuccess(BaseObjectEntity<List<AreaPublicWorkDetailBean>> event) {

    }

    @Override
    public void onGetPublicAreaCoverRateError(String msg) {

    }

    @Override
    public void onGetPublicKeyAreaCoverRateSuccess(BaseObjectEntity<String> event) {

    }

    @Override
    public void onGetPublicPersonWorkInfoListSuccess(BaseObjectEntity<List<PublicPersonWorkInfoBean>> event) {

    }

    @Override
    public void onGetPublicPersonWorkInfoListError(String msg) {

    }

    @Override
    public void onGetGarageAreaCountSuccess(BaseObjectEntity<Integer> event) {

    }

    @Override
    public void onGetGarageAreaCountError(String msg) {

    }

    @Override
    public void onGetGarageAreaCoverRateSuccess(BaseObjectEntity<List<GarageCoverInfoBean>> event) {

    }

    @Override
    public void onGetGarageAreaCoverRateError(String msg) {

    }

    @Override
    public void onGetPublicPersonWorkCoverDetailSuccess(BaseObjectEntity<PersonWorkCoverInfoBean> event) {
        // A null event or null data leaves the current list and line heights as they were.
        if (event != null) {
            PersonWorkCoverInfoBean personWorkCoverInfoBean = event.data;
            if (personWorkCoverInfoBean != null) {
                List<PersonWorkCoverInfoBean.CoverDetailBean> taskCoverList = personWorkCoverInfoBean.taskCoverList;
                // The list is cleared even when taskCoverList is null, so a result with no tasks
                // empties the table.
                coverInfoList.clear();
                if (taskCoverList != null) {
                    coverInfoList.addAll(taskCoverList);
                }
                adapter.notifyDataSetChanged();

                // Counts time ranges over all items, skipping null lists. Example: items with 3
                // and 2 ranges give 5, so both lines become 6 rows, 180dp, converted to pixels.
                int secondTableSize = 0;
                for (PersonWorkCoverInfoBean.CoverDetailBean item : coverInfoList) {
                    List<PersonWorkCoverInfoBean.RangeTimeCoverBean> timeTempList = item.rangeTimeCoverList;
                    if (timeTempList != null) {
                        secondTableSize += timeTempList.size();
                    }
                }

                // Both lines get the same height by assigning to their existing layout params.
                ViewGroup.LayoutParams linearParas1 = line1.getLayoutParams();
                ViewGroup.LayoutParams linearParas2 = line2.getLayoutParams();

                // Divider lines span one 30dp row per time range plus the header row
                linearParas1.height = linearParas2.height = (secondTableSize + 1) * DensityUtils.dip2px(this, 30f);
            }
        }
    }

    @Override
    public void onGetIsTaskHasChangeSuccess(BaseObjectEntity<Boolean> event) {

    }
}
