/*
 * Shows the current project's alert messages as a paged list with pull-to-refresh and load-more.
 * Pages are requested from AlertPresenter, and each page is appended to messageList, which the
 * adapter draws. Three fields track the paging: pageNum, isAllLoaded and messageList. reset()
 * starts again from page 1, load-more moves to the next page, and a failed request steps the page
 * back. The success callback can drop test-named items and switches between the list and the empty
 * layout. Tapping a row opens the detail screen and marks the row as read on this side only.
 */
package com.zenvavan.badge.fragment.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.dialog.CommonDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.UserInfoEntity;
import com.zenvavan.badge.fragment.home.bean.ExceptionInfoBean;
import com.zenvavan.badge.fragment.home.bean.GarageAreaListBean;
import com.zenvavan.badge.fragment.home.bean.MapComplexBean;
import com.zenvavan.badge.fragment.message.adapter.MessageAdapter;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.message.bean.MessageDetailBean;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.mvp.contract.AlertContract;
import com.zenvavan.badge.mvp.presenter.AlertPresenter;
import com.zenvavan.badge.network.ConfigManager;
import com.zenvavan.badge.utils.SPHelper;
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

public class MessageFragment extends BaseMvpFragment<AlertPresenter> implements AlertContract.View{

    @BindView(R.id.layoutNoMessage)
    LinearLayout layoutNoMessage;
    @BindView(R.id.refreshMessageLayout)
    SmartRefreshLayout refreshMessageLayout;
    @BindView(R.id.recyclerMessage)
    RecyclerView recyclerMessage;

    /**
     * The same list object is handed to the adapter and indexed by click position, so it is only
     * cleared and appended to in place, never reassigned.
     */
    private List<MessageBean> messageList = new ArrayList<>();
    private MessageAdapter messageAdapter;
    /**
     * It starts true and is only ever set to false, when onHiddenChanged triggers a reload. After
     * that, no later load in this fragment shows the progress dialog, pull-to-refresh included.
     */
    private boolean isNeedShowProgress = true;//默认加载提示框为显示状态
    /**
     * This is the 1-based page sent to the presenter. Load-more increments it, a failed request
     * rolls it back, and reset() puts it back to 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * This is set when a returned page does not hold exactly pageSize items. It makes load-more
     * stop requesting until reset() clears it.
     */
    private boolean isAllLoaded = false;//是否已全部加载

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void init() {
        // The presenter must exist and be attached before getMessageList runs, because that method
        // calls it directly.
        mPresenter = new AlertPresenter();
        mPresenter.attachView(this);
        initRefresh();
        initRecyclerView(recyclerMessage);
        // With no project id stored, no request is made and the empty layout is shown instead of
        // the list.
        if(!TextUtils.isEmpty(SPHelper.getProjectId())) {
            getMessageList();
        }else {
            layoutNoMessage.setVisibility(View.VISIBLE);
            refreshMessageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The list is reloaded only when it is empty, or when ConfigManager.isChangedProject is
        // set. The flag is cleared here, so each project change causes one reload. These reloads
        // never show the progress dialog.
        if(!hidden) {//切换回当前fragment
            if(!TextUtils.isEmpty(SPHelper.getProjectId())) {
                if(messageList.size()==0){//如果为无数据状态，则重新请求
                    isNeedShowProgress = false;
                    reset();
                }else {//如果已经有数据了
                    if(ConfigManager.isChangedProject) {//且项目ID切换了，刷新数据
                        ConfigManager.isChangedProject = false;
                        isNeedShowProgress = false;
                        reset();
                    }
                }
            }
        }
    }

    /**
     * The result comes back through onGetAlertListSuccess, or through onError or onNetError.
     */
    private void getMessageList() {
        mPresenter.getAlertList(SPHelper.getProjectId(), pageNum,pageSize);
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        messageAdapter = new MessageAdapter(getActivity(),messageList);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes messageList directly, since the adapter was built over that
                // list.
                MessageBean  bean = messageList.get(position);
                Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
                intent.putExtra("jobId", bean.jobId);
                startActivity(intent);
                // A messageStatus of 0 means unread. setMessageHadRead only changes the local item
                // and redraws the list.
                if(bean.messageStatus == 0) {
                    setMessageHadRead(position);
                }
            }
        });
        recyclerView.setAdapter(messageAdapter);
    }

    private void setMessageHadRead(int position) {
        MessageBean messageBean = messageList.get(position);
        messageBean.messageStatus = 1;
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a confirmation dialog. Only the confirm button goes on to deleteMessageRequest, with
     * the same position.
     */
    private void deleteMessage(int position) {
        CommonDialog commonDialog = new CommonDialog(getActivity(), R.style.commonDialog);
        commonDialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                deleteMessageRequest(position);
            }
        });
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
        commonDialog.setDialogContent("确定删除该消息记录吗？");
        commonDialog.setDialogConfirmText("删除");
        commonDialog.setDialogConfirmColor(getResources().getColor(R.color.main_red));
    }

    private void deleteMessageRequest(int position) {
    }

    private void initRefresh() {
        // setDefaultRefreshHeaderCreator is static in SmartRefreshLayout, so this header and its
        // colours apply to every refresh layout created after this call, not just this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        refreshMessageLayout.setEnableRefresh(true);
        refreshMessageLayout.setEnableLoadMore(true);

        //刷新操作
        refreshMessageLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reset();
            }
        });
        refreshMessageLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Once everything is loaded, the load-more spinner is closed at once and a toast
                // is shown instead of asking for another page.
                if(isAllLoaded) {
                    refreshlayout.finishLoadMore();
                    Toasty.normal(getActivity(),"数据已全部加载").show();
                }else {
                    pageNum++;
                    getMessageList();
                }
            }
        });
    };

    /**
     * The list is cleared and redrawn before the request. Stale rows vanish at once, and the
     * success callback then appends page 1 to an empty list.
     */
    private void reset() {
        pageNum = 1;
        isAllLoaded = false;
        messageList.clear();
        messageAdapter.notifyDataSetChanged();
        getMessageList();
    }

    @Override
    public void clearListData() {
        
    }

    @Override
    public void showLoading() {
        // The host activity is cast to MainNewActivity. A fragment hosted by any other activity
        // would throw ClassCastException here.
        if(isNeedShowProgress) {
            ((MainNewActivity) getActivity()).showProgressDialog("加载中...");
        }
    }

    /**
     * This is not gated by isNeedShowProgress, so dismissProgressDialog runs even when no dialog
     * was shown.
     */
    @Override
    public void hideLoading() {
        ((MainNewActivity) getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String message) {
        Toasty.error(getActivity(),message,Toast.LENGTH_SHORT,true).show();
        // Rolling back means the next load-more asks for the same page again. For example, if page
        // 3 fails, pageNum returns to 2 and the next load-more requests 3. Page 1 is never rolled
        // back.
        if(pageNum > 1) {
            pageNum--;
        }
        // Both spinners are closed with no delay, since either a refresh or a load-more may have
        // started the request.
        refreshMessageLayout.finishRefresh(0);
        refreshMessageLayout.finishLoadMore(0);
    }

    @Override
    public void onNetError(String message) {
        // The server message is ignored, and a fixed network-error text is shown.
        Toasty.error(getActivity(),"网络异常，请稍后重试",Toast.LENGTH_SHORT,true).show();
        if(pageNum > 1) {
            pageNum--;
        }
        refreshMessageLayout.finishRefresh(0);
        refreshMessageLayout.finishLoadMore(0);
    }

    @Override
    public void onGetAlertListSuccess(BaseObjectEntity<List<MessageBean>> response) {
        if(response != null) {
            List<MessageBean> list = response.data;
            if(list != null) {
                // The size is checked before the test filter. With pageSize 20, a page of 7 marks
                // the end, while a full page of 20 does not, even if the filter keeps fewer of its
                // items.
                if(list.size() != pageSize) {
                    isAllLoaded = true;
                }
                // The match is case-sensitive: "test" is dropped but "Test" is kept. Items with a
                // null or empty name are always kept.
                if(!SPHelper.getIsTestModel()) {//如果不是测试模式下，则不显示有test字样的项目的预警信息
                    for(int i=0;i<list.size();i++) {
                        MessageBean bean = list.get(i);
                        String name = bean.name;
                        if(!TextUtils.isEmpty(name)) {
                            if(!name.contains("test")) {
                                messageList.add(bean);
                            }
                        }else {
                            messageList.add(bean);
                        }
                    }
                }else {
                    messageList.addAll(list);
                }
                messageAdapter.notifyDataSetChanged();
            }
            // The check uses the accumulated list, not the new page. A first page whose items are
            // all filtered out still shows the empty layout.
            if(messageList.size()==0) {
                layoutNoMessage.setVisibility(View.VISIBLE);
                refreshMessageLayout.setVisibility(View.GONE);
            }else {
                layoutNoMessage.setVisibility(View.GONE);
                refreshMessageLayout.setVisibility(View.VISIBLE);
            }
            refreshMessageLayout.finishRefresh(0);
            refreshMessageLayout.finishLoadMore(0);
        }
    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity response) {

    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> data) {

    }

    @Override
    public void onGetAlertDetailSuccess(BaseObjectEntity<MessageDetailBean> response) {

    }

    @Override
    public void onGetRealtimeTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> listBaseEntity) {

    }

    @Override
    public void onUpdateMessageReadSuccess(BaseObjectEntity response) {

    }

    @Override
    public void onGetExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> response) {

    }

    @Override
    public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> arrBeanEntity) {

    }

    @Override
    public void onGetAllExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> listBaseEntity) {

    }

    @Override
    public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> response) {

    }

    @Override
    public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> userInfoEntityBaseObjectEntity) {

    }

    @Override
    public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> response) {

    }

    @Override
    public void onGetPersonAlertListSuccess(BaseObjectEntity<List<MessageBean>> response) {

    }

    @Override
    public void refreshView() {

    }
}
