/*
 * Shows the signal deployment state for the current project and the list of badge devices to
 * install. init attaches the presenter, registers for events and builds the title bar,
 * pull-to-refresh and list before the first load. Every load goes through getSignalInfo to the
 * presenter, whose answer arrives in onGetSignalInfoListSuccess. That callback picks which status
 * panels and dialogs show from the returned status and refills the shared device list.
 * Pull-to-refresh, a MessageCountEvent and an OK result for request code 1000 all reload the list.
 * The last two also set isAddDeviceJust, which decides which dialog appears when the status is 1.
 */
package com.zenvavan.badge.fragment.v2.stage.signal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.SignalDeploySuccessDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.event.Event;
import com.zenvavan.badge.event.EventBusUtils;
import com.zenvavan.badge.event.MessageCountEvent;
import com.zenvavan.badge.fragment.v2.stage.signal.adapter.SignalInstallAdapter;
import com.zenvavan.badge.fragment.v2.stage.signal.bean.SignalInfoBean;
import com.zenvavan.badge.mvp.contract.SignalDeployContract;
import com.zenvavan.badge.mvp.presenter.SignalDeployPresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View side of SignalDeployContract, but of its result callbacks only the signal info
 * list and the two error callbacks have any effect here.
 */
public class SignalDeployActivity extends BaseMvpActivity<SignalDeployPresenter> implements SignalDeployContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.layoutSignalException)
    LinearLayout layoutSignalException;
    @BindView(R.id.layoutSignalNormal)
    LinearLayout layoutSignalNormal;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleSignalInstall)
    RecyclerView recycleSignalInstall;

    /**
     * Holds the last non-null data from a successful load; it is only assigned in this class.
     */
    private SignalInfoBean signalInfoBean;

    private SignalInstallAdapter installAdapter;
    /**
     * Backs the adapter and is read by index in the item click handler, so it is refreshed in
     * place with clear and addAll rather than replaced.
     */
    private List<SignalInfoBean.SignalInstallBean> signalInstallList = new ArrayList<>();

    /**
     * Chooses between the success and the waiting dialog when status is 1; nothing here sets it
     * back to false, so once set it stays true for the life of the activity.
     */
    private boolean isAddDeviceJust = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_signal_deploy;
    }

    @Override
    protected void init() {
        // The presenter must be created and attached before getSignalInfo runs, since every load
        // calls through mPresenter.
        mPresenter = new SignalDeployPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true).init();

        // Paired with the unregister call in onDestroy, so events stop arriving once the activity
        // is gone.
        EventBusUtils.register(this);

        initTitleBar();
        initRefresh();

        // The adapter has to exist before the first load, because the success callback calls
        // installAdapter.notifyDataSetChanged.
        initRecyclerView(recycleSignalInstall);

        getSignalInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private void getSignalInfo() {
        // Requests the list for the project id kept in SPHelper; the result comes back through
        // onGetSignalInfoListSuccess or one of the error callbacks.
        mPresenter.getSignalInfoList(SPHelper.getProjectId());
    }

    private void initRefresh() {
        // This is a static setter on SmartRefreshLayout, so it sets the default header for the
        // class as a whole, not just for refreshLayout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled; each load replaces the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSignalInfo();
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        installAdapter = new SignalInstallAdapter(this, signalInstallList);
        installAdapter.setOnSignalInstallClickListener(new SignalInstallAdapter.OnSignalInstallClickListener() {
            @Override
            public void onSignalInstallClick(int position) {
                // Only entries with installStatus 0 open the detection intro screen, carrying that
                // entry as the "installBean" extra; taps on any other status do nothing.
                SignalInfoBean.SignalInstallBean installBean = signalInstallList.get(position);
                if (installBean.installStatus == 0) {
                    Intent intent = new Intent(SignalDeployActivity.this, SignalDetectIntroActivity.class);
                    intent.putExtra("installBean", (Serializable) signalInstallList.get(position));
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(installAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // An OK result for request code 1000 reloads the list and marks that a device was just
            // added.
            if (requestCode == 1000) {
                getSignalInfo();
                isAddDeviceJust = true;
            }
        }
    }

    /**
     * Delivered on the main thread; the event's payload is ignored and it only triggers a reload
     * and sets isAddDeviceJust.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageCountSuccessEvent(Event<MessageCountEvent> event) {
        getSignalInfo();
        isAddDeviceJust = true;
    }

    private void showSuccessNoticeDialog() {
        SignalDeploySuccessDialog signalDeploySuccessDialog = new SignalDeploySuccessDialog(this, R.style.commonDialog);
        signalDeploySuccessDialog.setCancelable(false);
        signalDeploySuccessDialog.show();
        SpannableString spannableString = new SpannableString("请在5分钟后返回页面查看，配置是否正常完成");
        // Span positions are start inclusive and end exclusive, so indices 2 to 6 colour
        // characters 2, 3, 4 and 5 red; the bold span below covers the same range.
        spannableString.setSpan(
                new ForegroundColorSpan(Color.RED),//设置文字颜色
                2,
                6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),//粗体
                2,
                6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        signalDeploySuccessDialog.setContent(spannableString);
    }

    private void showWaitingNoticeDialog() {
        // Uses the same dialog class as the success notice, but sets plain text with no spans.
        SignalDeploySuccessDialog signalDeploySuccessDialog = new SignalDeploySuccessDialog(this, R.style.commonDialog);
        signalDeploySuccessDialog.setCancelable(false);
        signalDeploySuccessDialog.show();
        signalDeploySuccessDialog.setContent("正在配置中…");
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    @Override
    public void showLoading() {
        showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String s) {
        // A delay of 0 stops the refresh animation at once, so a failed load does not leave the
        // header spinning.
        refreshLayout.finishRefresh(0);
        Toasty.error(this, s, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String s) {
        refreshLayout.finishRefresh(0);
        // Shows the server message when a network connection exists, and otherwise a fixed
        // network-error message.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, s, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetSignalInfoListSuccess(BaseObjectEntity<SignalInfoBean> baseObjectEntity) {
        // Does nothing more than end the refresh when the response or its data is null. In that
        // case the previous list stays.
        refreshLayout.finishRefresh(0);
        if (baseObjectEntity != null) {
            SignalInfoBean signalInfoBean = baseObjectEntity.data;
            if (signalInfoBean != null) {
                this.signalInfoBean = signalInfoBean;
                int status = signalInfoBean.status;

                // Status -1 shows only the exception panel, 2 shows only the normal panel, and 1
                // hides both and shows a dialog. Any other value hides both panels.
                if (status == -1) {
                    layoutSignalNormal.setVisibility(View.GONE);
                    layoutSignalException.setVisibility(View.VISIBLE);
                } else if (status == 2) {
                    layoutSignalNormal.setVisibility(View.VISIBLE);
                    layoutSignalException.setVisibility(View.GONE);
                } else if (status == 1) {
                    layoutSignalNormal.setVisibility(View.GONE);
                    layoutSignalException.setVisibility(View.GONE);
                    if (isAddDeviceJust) {
                        showSuccessNoticeDialog();
                    } else {
                        showWaitingNoticeDialog();
                    }
                } else {
                    layoutSignalNormal.setVisibility(View.GONE);
                    layoutSignalException.setVisibility(View.GONE);
                }

                // A null deviceList leaves signalInstallList empty, which then counts as no data
                // below.
                List<SignalInfoBean.SignalInstallBean> installBeanList = signalInfoBean.deviceList;
                signalInstallList.clear();
                if (installBeanList != null) {
                    signalInstallList.addAll(installBeanList);
                }
                installAdapter.notifyDataSetChanged();

                refreshLayout.finishRefresh(0);
                // With an empty list the no-data layout replaces the refresh layout, so
                // pull-to-refresh is hidden along with the list.
                if (signalInstallList.size() == 0) {
                    layoutNoData.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    layoutNoData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The shared contract requires these callbacks. This screen only requests the signal info
     * list, so they have nothing to handle.
     */
    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> baseObjectEntity) {

    }

    @Override
    public void onGetBuildingListError(String s) {

    }

    @Override
    public void onInstallSignalDeviceSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetBadgeSignalStrengthSuccess(BaseObjectEntity<String> baseObjectEntity) {

    }
}
