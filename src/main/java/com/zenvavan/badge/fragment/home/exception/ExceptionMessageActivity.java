/*
 * Shows today's alert messages for one person as a paged list with pull-to-refresh and load-more.
 * init attaches an AlertPresenter to this activity and reads the ExceptionInfoBean from the
 * launching intent. It then sets up the refresh layout and the list, and asks for page 1. The
 * presenter answers through onGetPersonAlertListSuccess, which appends the page to messageList,
 * the same list the adapter draws from. pageNum and isAllLoaded are paging state shared by the
 * load-more listener, reset and the success callback.
 */
package com.zenvavan.badge.fragment.home.exception;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.fragment.home.bean.ExceptionInfoBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.message.MessageDetailActivity;
import com.zenvavan.badge.fragment.message.adapter.MessageExceptionAdapter;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.message.bean.MessageDetailBean;
import com.zenvavan.badge.mvp.contract.AlertContract;
import com.zenvavan.badge.mvp.presenter.AlertPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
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

/**
 * 异常列表消息
 */
public class ExceptionMessageActivity extends BaseMvpActivity<AlertPresenter> implements AlertContract.View {

    /**
     * These view fields are filled in by the matching binding class from the layout ids, so they
     * are null before binding and after unbind.
     */
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.layoutNoMessage)
    LinearLayout layoutNoMessage;
    @BindView(R.id.refreshMessageLayout)
    SmartRefreshLayout refreshMessageLayout;
    @BindView(R.id.recyclerMessage)
    RecyclerView recyclerMessage;
    /**
     * Built in initRecyclerView around messageList, so it must exist before any list result
     * arrives.
     */
    private MessageExceptionAdapter messageAdapter;
    /**
     * This is the same list instance the adapter is given, so adding, clearing or editing items
     * here and then calling notifyDataSetChanged is how the screen updates.
     */
    private List<MessageBean> messageList = new ArrayList<>();
    /**
     * Read only by showLoading; the progress dialog appears only while this is true.
     */
    private boolean isNeedShowProgress = true;
    /**
     * 1-based page index sent to the presenter; reset puts it back to 1 and load-more recomputes
     * it from how many items are held.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Set once a page comes back with a size other than pageSize; after that, load-more only shows
     * a notice until reset clears the flag.
     */
    private boolean isAllLoaded = false;
    /**
     * Supplies the personId for every request; when the intent has no "exceptionInfoBean" extra
     * this stays null and getMessageList sends nothing.
     */
    private ExceptionInfoBean exceptionInfoBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_exception_message;
    }

    @Override
    protected void init() {
        // The presenter must be attached before getMessageList runs at the end of init, because
        // results come back through this view's callbacks.
        mPresenter = new AlertPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        initTitleBar();

        // Read before the first request so getMessageList has the person id to send.
        exceptionInfoBean = (ExceptionInfoBean) getIntent().getSerializableExtra("exceptionInfoBean");

        initRefresh();
        // The adapter is created before the first request so the success callback has something to
        // notify.
        initRecyclerView(recyclerMessage);

        getMessageList();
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

    //获取异常告警列表
    private void getMessageList() {
        // The time window covers only the current device day, from the start of today's date to
        // 23:59:59 of the same date, and is recomputed on every page request.
        if (exceptionInfoBean != null) {
            String today = BasisTimesUtils.getDeviceTimeOfYMD();
            long startTime = BasisTimesUtils.getLongTimeOfYMD(today);
            long endTime = BasisTimesUtils.getLongTimeOfYMDHMS(today + " 23:59:59");
            mPresenter.getPersonAlertList(SPHelper.getProjectId(), exceptionInfoBean.personId, startTime, endTime, pageNum, pageSize);
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        messageAdapter = new MessageExceptionAdapter(this, messageList);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps straight into messageList because the adapter draws from that
                // same list.
                MessageBean messageBean = messageList.get(position);
                Intent intent = new Intent(ExceptionMessageActivity.this, MessageDetailActivity.class);
                intent.putExtra("jobId", messageBean.jobId);
                startActivity(intent);
                // A messageStatus of 0 marks an unread row; only that in-memory item is flipped to
                // 1 and redrawn, and no presenter call is made here.
                if (messageBean.messageStatus == 0) {
                    setMessageHadRead(position);
                }
            }
        });
        recyclerView.setAdapter(messageAdapter);
    }

    //标记单条消息已读
    private void setMessageHadRead(final int position) {
        messageList.get(position).messageStatus = 1;
        messageAdapter.notifyDataSetChanged();
    }

    private void initRefresh() {
        // This sets a static default header creator on SmartRefreshLayout, so it applies beyond
        // this screen: a classic header using the translucent and _333 color resources as primary
        // colors.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });
        refreshMessageLayout.setEnableRefresh(true);
        refreshMessageLayout.setEnableLoadMore(true);
        refreshMessageLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reset();
            }
        });
        refreshMessageLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the end has been reached, the spinner is stopped at once and a toast is
                // shown instead of sending a request.
                if (isAllLoaded) {
                    refreshLayout.finishLoadMore();
                    Toasty.normal(ExceptionMessageActivity.this, "数据已全部加载").show();
                } else {
                    // The next page is derived from the items held. For example, 40 items with
                    // pageSize 20 gives 40 / 20 + 1 = 3.
                    pageNum = messageList.size() / pageSize + 1;
                    getMessageList();
                }
            }
        });
    }

    //刷新列表
    private void reset() {
        // Paging state is cleared and the list emptied before asking for page 1, so the fresh page
        // replaces the old items instead of being appended to them.
        pageNum = 1;
        isAllLoaded = false;
        messageList.clear();
        messageAdapter.notifyDataSetChanged();
        getMessageList();
    }

    @Override
    public void showLoading() {
        if (isNeedShowProgress) {
            showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String message) {
        Toasty.error(ExceptionMessageActivity.this, message, Toast.LENGTH_SHORT, true).show();
        // Both indicators are finished with zero delay, so neither pull-to-refresh nor load-more
        // keeps spinning after a failed request.
        refreshMessageLayout.finishRefresh(0);
        refreshMessageLayout.finishLoadMore(0);
    }

    @Override
    public void onNetError(String message) {
        refreshMessageLayout.finishRefresh(0);
        refreshMessageLayout.finishLoadMore(0);
        // When the device reports a connection, the message passed in is shown; otherwise a fixed
        // network-error text is shown instead.
        if (Utils.isNetworkConnected(ExceptionMessageActivity.this)) {
            Toasty.error(ExceptionMessageActivity.this, message, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(ExceptionMessageActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * This callback and the other empty AlertContract.View callbacks do nothing on this screen;
     * only onGetPersonAlertListSuccess updates it.
     */
    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> baseObjectEntity) {

    }

    @Override
    public void onGetRealtimeTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> baseObjectEntity) {

    }

    @Override
    public void onGetAlertListSuccess(BaseObjectEntity<List<MessageBean>> baseObjectEntity) {

    }

    @Override
    public void onGetPersonAlertListSuccess(BaseObjectEntity<List<MessageBean>> baseObjectEntity) {
        if (baseObjectEntity != null) {
            List<MessageBean> list = baseObjectEntity.data;
            if (list != null) {
                // A page of any size other than pageSize marks the end. For example, 13 items back
                // means no more pages. A full page of 20 leaves loading open, and if that was the
                // last page, the next request returns 0 items and sets the flag then.
                if (list.size() != pageSize) {
                    isAllLoaded = true;
                }
                messageList.addAll(list);
                messageAdapter.notifyDataSetChanged();
            }
            // Visibility depends on the whole accumulated list, not just this page, so an empty
            // later page keeps the shown rows. An empty first page swaps the list for the
            // no-message layout.
            if (messageList.size() == 0) {
                layoutNoMessage.setVisibility(View.VISIBLE);
                refreshMessageLayout.setVisibility(View.GONE);
            } else {
                layoutNoMessage.setVisibility(View.GONE);
                refreshMessageLayout.setVisibility(View.VISIBLE);
            }
            refreshMessageLayout.finishRefresh(0);
            refreshMessageLayout.finishLoadMore(0);
        }
    }

    @Override
    public void onGetAlertDetailSuccess(BaseObjectEntity<MessageDetailBean> baseObjectEntity) {

    }

    @Override
    public void onUpdateMessageReadSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity baseObjectEntity) {

    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> baseObjectEntity) {

    }

    @Override
    public void onGetExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> exceptionInfoListBaseObjectEntity) {

    }

    @Override
    public void onGetAllExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> exceptionInfoListBaseObjectEntity) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> mapComplexBeanBaseObjectEntity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> baseObjectEntity) {

    }

    @Override
    public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> baseObjectEntity) {

    }
}
