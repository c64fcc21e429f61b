/*
 * Shows the current project's messages as a paged list with pull-to-refresh and load-more, and
 * marks a message read when it is opened. Requests go through the attached presenter with the
 * project id and pageNum, and results come back through the contract callbacks.
 * onGetMainMessageListSuccess appends a page, and noDataOption switches between the empty layout
 * and the list and stops both refresh animations. pageNum, isAllLoaded and messageList are shared
 * state: reset returns to page 1, load-more advances the page and the error callbacks step it
 * back. Once any item has been tapped, leaving the screen returns RESULT_OK.
 */
package com.zenvavan.badge.fragment.v2.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.fragment.v2.message.adapter.MessageMainAdapter;
import com.zenvavan.badge.fragment.v2.message.bean.MessageMainBean;
import com.zenvavan.badge.fragment.v2.message.bean.MessageMainDetailBean;
import com.zenvavan.badge.mvp.contract.MainMessageContract;
import com.zenvavan.badge.mvp.presenter.MainMessagePresenter;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表页面
 */
public class MessageMainActivity extends BaseMvpActivity<MainMessagePresenter> implements MainMessageContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.layoutNoMessage)
    LinearLayout layoutNoMessage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerMessage)
    RecyclerView recyclerMessage;

    /**
     * Handed to the adapter in initRecyclerView and afterwards only changed in place (clear,
     * addAll, readStatus), with notifyDataSetChanged after each change.
     */
    private List<MessageMainBean> messageList = new ArrayList();
    private MessageMainAdapter adapter;
    /**
     * Read by onReadMessageOptionSuccess to pick the row to mark read, so it relies on the list
     * not changing between the tap and that response.
     */
    private int clickItemPosition;
    /**
     * Set on the first item tap and never cleared; it decides whether back or the title bar's left
     * button returns RESULT_OK.
     */
    private boolean isNeedRefreshUnreadNumber = false;

    private int pageNum = 1;
    /**
     * Not sent with the request; it is only compared with the size of each returned page to detect
     * the last page.
     */
    private int pageSize = 20;
    private boolean isAllLoaded = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message_main;
    }

    @Override
    protected void init() {

        // The presenter must be attached before getMessageList runs, since every request and
        // callback goes through it.
        mPresenter = new MainMessagePresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        initTitleBar();
        initRefresh();
        initRecyclerView(recyclerMessage);

        // Runs after initRecyclerView because the success callback calls notifyDataSetChanged on
        // the adapter.
        getMessageList();
    }

    private void getMessageList() {
        mPresenter.getMainMessageList(SPHelper.getProjectId(), pageNum);
    }

    private void initRecyclerView(RecyclerView recyclerView) {

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MessageMainAdapter(this, messageList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Two analytics events per tap, each tagged by clickAgentCount with the project
                // and user.
                clickAgentCount("100");
                clickAgentCount("45");
                clickItemPosition = position;
                isNeedRefreshUnreadNumber = true;
                MessageMainBean bean = messageList.get(position);
                // Only unread rows (readStatus 0) send the read request, and the row is flipped
                // locally only when that request succeeds.
                if (bean.readStatus == 0) {
                    mPresenter.readMessageOption(bean.id);
                }
                Intent intent = new Intent(MessageMainActivity.this, MessageMainDetailActivity.class);
                // The detail screen receives businessId, while marking read uses id.
                intent.putExtra("messageId", bean.businessId);
                // Request code 1000 is matched in onActivityResult, where a RESULT_OK return
                // reloads the list from page 1.
                startActivityForResult(intent, 1000);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    public void clickAgentCount(String eventId) {

        Map<String, Object> map = new HashMap<>();
        // The tag value is "projectName/username" with the username lowercased, for example "Site
        // A/JDoe" becomes "Site A/jdoe".
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(this, eventId, map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK) && requestCode == 1000) {
            reset();
        }
    }

    private void initRefresh() {
        // A static call, so it sets the header creator on SmartRefreshLayout as a class rather
        // than only on refreshLayout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);
                return new ClassicsHeader(context);
            }
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reset();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last page is known, load-more is ended at once with a toast instead of
                // sending a request.
                if (isAllLoaded) {
                    refreshLayout.finishLoadMore();
                    Toasty.normal(MessageMainActivity.this, "数据已全部加载").show();
                } else {
                    // The page is advanced before the request, and onError or onNetError step it
                    // back if the request fails.
                    pageNum++;
                    getMessageList();
                }
            }
        });
    }

    private void reset() {
        // Cleared before requesting so the response fills an empty list; the adapter is notified
        // at once so it never shows rows that are gone.
        pageNum = 1;
        // Cleared so that load-more works again after an earlier short page.
        isAllLoaded = false;
        messageList.clear();
        adapter.notifyDataSetChanged();
        getMessageList();
    }

    @Override
    public void onBackPressed() {
        // the result must be set before the activity finishes
        if (isNeedRefreshUnreadNumber) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
        finish();
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Same result rule as onBackPressed.
                if (isNeedRefreshUnreadNumber) {
                    setResult(RESULT_OK);
                }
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
    public void onError(String msg) {
        Toasty.error(MessageMainActivity.this, msg, Toast.LENGTH_SHORT, true).show();
        // Undoes the load-more increment; for example, if page 3 fails, pageNum returns to 2 and
        // the next load-more asks for page 3 again, while page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
        // Also stops the refresh and load-more animations, so a failed request does not leave them
        // running.
        noDataOption();
    }

    @Override
    public void onNetError(String error) {
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(MessageMainActivity.this, error, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(MessageMainActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
        if (pageNum > 1) {
            pageNum--;
        }
        noDataOption();
    }

    @Override
    public void onGetMainMessageListSuccess(BaseObjectEntity<List<MessageMainBean>> baseEntity) {
        // A null entity does nothing at all, including not calling noDataOption.
        if (baseEntity != null) {
            List<MessageMainBean> messageMainBeans = baseEntity.data;
            if (messageMainBeans != null) {
                // Any size other than 20 marks the end; a page of 20 lets load-more continue,
                // while 7 or 0 items set isAllLoaded, and null data leaves the flag unchanged.
                if (messageMainBeans.size() != pageSize) {
                    isAllLoaded = true;
                }
                messageList.addAll(messageMainBeans);
                adapter.notifyDataSetChanged();
            }
            noDataOption();
        }
    }

    private void noDataOption() {
        //有无数据布局显示
        if (messageList.size() == 0) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoMessage.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        //刷新结束
        refreshLayout.finishRefresh(0);
        // Both animations are stopped with no delay, whichever of refresh or load-more started the
        // request.
        refreshLayout.finishLoadMore(0);
    }

    /**
     * Required by MainMessageContract.View; this screen does nothing with these results.
     */
    @Override
    public void onGetUnreadMessageNumberSuccess(BaseObjectEntity<Integer> baseEntity) {

    }

    @Override
    public void onGetMainMessageDetailSuccess(BaseObjectEntity<MessageMainDetailBean> baseEntity) {

    }

    @Override
    public void onReadMessageOptionSuccess(BaseObjectEntity baseEntity) {
        // Updates the row locally instead of reloading the list.
        messageList.get(clickItemPosition).readStatus = 1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetUnitWorkTimeInfoSuccess(BaseObjectEntity<BuildingWorkTimeDetailInfoBean> baseEntity) {

    }

    @Override
    public void onSubmitMessageReasonSuccess(BaseObjectEntity baseEntity) {

    }


}
