/*
 * Shows a paged list of alert messages for one tab inside MessageNewFragment. init attaches an
 * AlertPresenter, reads the tab type, sets up pull-to-refresh and the list, then requests page 1
 * if a project id is stored. Each request uses the parent fragment's selectDate and the current
 * pageNum; the reply arrives in onGetTabAlertListSuccess, which appends the page, clearing old
 * items first when reset set isNeedClear. Load-more increments pageNum before requesting, and
 * onError or onNetError step it back. A page whose size is not pageSize marks the list as fully
 * loaded.
 */
package com.zenvavan.badge.fragment.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zenvavan.badge.fragment.message.adapter.HistoryEventAdapter;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.message.bean.MessageDetailBean;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.mvp.contract.AlertContract;
import com.zenvavan.badge.mvp.presenter.AlertPresenter;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.SPHelper;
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

public class MessageTabFragment extends BaseMvpFragment<AlertPresenter>
    implements AlertContract.View {

  @BindView(R.id.layoutNoMessage)
  LinearLayout layoutNoMessage;

  @BindView(R.id.refreshMessageLayout)
  SmartRefreshLayout refreshMessageLayout;

  @BindView(R.id.recyclerMessage)
  RecyclerView recyclerMessage;

  /**
   * The item click handler indexes this list by adapter position, so it must stay in step with
   * what the adapter shows.
   */
  private List<MessageBean> messageList = new ArrayList<>();

  /**
   * 0 requests alerts with the flag false and any other value with the flag true; stays 0 when no
   * arguments are set.
   */
  private int messageType;

  private HistoryEventAdapter messageAdapter;

  /**
   * Gates showLoading; refreshList turns it off for a silent reload and refreshAllList turns it
   * back on.
   */
  private boolean isNeedShowProgress = true;

  /**
   * 1-based page index sent with every request.
   */
  private int pageNum = 1;

  private int pageSize = 20;

  /**
   * Set once a page comes back with a size other than pageSize; load-more then stops requesting.
   */
  private boolean isAllLoaded = false;

  /**
   * Defers clearing the list until the next response, so old items stay visible while a reset
   * reloads.
   */
  private boolean isNeedClear = true;

  public MessageTabFragment() {}

  /**
   * The type travels in the arguments Bundle, so it is still available when init reads it after
   * the fragment is recreated.
   */
  public static MessageTabFragment getInstance(int messageType) {
    Bundle bundle = new Bundle();
    bundle.putInt("messageType", messageType);
    MessageTabFragment fragment = new MessageTabFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int setLayoutId() {
    return R.layout.fragment_message_tab;
  }

  @Override
  protected void init() {
    // The presenter is attached before getMessageList so its callbacks have a view to reach.
    mPresenter = new AlertPresenter();
    mPresenter.attachView(this);

    Bundle bundle = getArguments();
    if (bundle != null) {
      messageType = bundle.getInt("messageType");
    }

    initRefresh();

    initRecyclerView(recyclerMessage);

    // Without a project id no request is made and the empty placeholder is shown instead of the
    // list.
    if (!TextUtils.isEmpty(SPHelper.getProjectId())) {
      getMessageList();
    } else {
      layoutNoMessage.setVisibility(View.VISIBLE);
      refreshMessageLayout.setVisibility(View.GONE);
    }
  }

  public boolean isComputingLayout() {
    if (recyclerMessage.isComputingLayout()) {
      return true;
    }
    return false;
  }

  /**
   * Reloads from page 1 only while the list is empty, and without the progress dialog.
   */
  public void refreshList() {
    if (messageList.size() == 0) {
      isNeedShowProgress = false;
      reset();
    }
  }

  public void refreshAllList() {
    isNeedShowProgress = true;
    reset();
  }

  /**
   * The parent fragment must be a MessageNewFragment; its selectDate filters the request.
   */
  private void getMessageList() {
    MessageNewFragment fragment = (MessageNewFragment) getParentFragment();
    if (messageType == 0) {
      mPresenter.getAlertListSort(
          SPHelper.getProjectId(), false, fragment.selectDate, pageNum, pageSize);
    } else {
      mPresenter.getAlertListSort(SPHelper.getProjectId(), true, fragment.selectDate, pageNum
          , pageSize);
    }
  }

  private void initRecyclerView(RecyclerView recyclerView) {
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setNestedScrollingEnabled(false);

    messageAdapter = new HistoryEventAdapter(getActivity(), messageList);
    messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes messageList directly, matching the rows the adapter was built from.
        MessageBean messageBean = messageList.get(position);
        // Items with ruleType 7 ignore clicks entirely.
        if (messageBean.ruleType != 7) {
          // The detail screen opens only when ClickUtils.isFastClick returns true.
          if (!ClickUtils.isFastClick()) {
            return;
          }

          clickAgentCount("7");
          Intent intent = new Intent(getActivity(), EventDetailActivity.class);
          intent.putExtra("jobId", messageBean.jobId);
          intent.putExtra("isHistory", true);
          // Request code 1000 is what onActivityResult checks to refresh every tab after the
          // detail screen.
          startActivityForResult(intent, 1000);
        }
      }
    });
    recyclerView.setAdapter(messageAdapter);
  }

  /**
   * Reports a click event to Umeng analytics.
   *
   * @param eventId analytics event id
   */
  public void clickAgentCount(String eventId) {
    Map<String, Object> map = new HashMap<>();
    // For project "Site" and user "Admin" the value sent is "Site/admin".
    map.put("project_user_name",
        SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
    MobclickAgent.onEventObject(getActivity(), eventId, map);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result from the detail screen triggers the parent to reload all tabs.
    if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
      MessageNewFragment fragment = (MessageNewFragment) getParentFragment();
      fragment.refreshAllTabMessageListAfterDeal();
    }
  }

  /**
   * Shows a confirmation dialog whose confirm button calls deleteMessageRequest with the same
   * position; tapping outside dismisses it.
   */
  private void deleteMessage(int position) {
    CommonDialog dialog = new CommonDialog(getActivity(), R.style.commonDialog);
    dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
      @Override
      public void onDialogConfirmClick() {
        deleteMessageRequest(position);
      }
    });
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    dialog.setDialogContent("确定删除该消息记录吗？");
    dialog.setDialogConfirmText("删除");
    dialog.setDialogConfirmColor(getResources().getColor(R.color.main_red));
  }

  private void deleteMessageRequest(int position) {

  }

  /**
   * Marks the item read locally by setting messageStatus to 1, then redraws the whole list.
   */
  private void setMessageHadRead(int position) {
    messageList.get(position).messageStatus = 1;
    messageAdapter.notifyDataSetChanged();
  }

  private void initRefresh() {
    // SmartRefreshLayout.setDefaultRefreshHeaderCreator is static, so this header becomes the
    // default for refresh layouts created after this call.
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(
        new DefaultRefreshHeaderCreator() {
          @Override
          public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
            //全局设置主题颜色
            layout.setPrimaryColorsId(R.color.translucent, R.color._333); //默认背景颜色、文字颜色
            return new ClassicsHeader(context);
          }
        });
    refreshMessageLayout.setEnableRefresh(true); // 是否启用下拉刷新功能
    refreshMessageLayout.setEnableLoadMore(true);
    refreshMessageLayout.setOnRefreshListener(
        new OnRefreshListener() {
          @Override
          public void onRefresh(RefreshLayout refreshlayout) {
            // Pull-to-refresh restarts paging at page 1.
            reset();
          }
        });
    refreshMessageLayout.setOnLoadMoreListener(
        new OnLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout refreshLayout) {
            // After a short page, load-more ends at once with a toast instead of sending a
            // request.
            if (isAllLoaded) {
              refreshLayout.finishLoadMore(0);
              Toasty.normal(getActivity(), "数据已全部加载").show();
            } else {
              // Advanced before the request; the error handlers step it back so the same page is
              // retried.
              pageNum++;
              getMessageList();
            }
          }
        });
  }

  /**
   * Only the flags are reset here; the list itself is cleared when the response arrives.
   */
  private void reset() {
    isNeedClear = true;
    pageNum = 1;
    isAllLoaded = false;
    getMessageList();
  }

  @Override
  public void clearListData() {

  }

  @Override
  public void onUpdateMessageReadSuccess(BaseObjectEntity entity) {

  }

  @Override
  public void onGetAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

  }

  @Override
  public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {
    if (entity != null) {
      // Posting the update runs it later on the view's message queue rather than inside this
      // callback.
      recyclerMessage.post(
          new Runnable() {
            @Override
            public void run() {
              List<MessageBean> data = entity.data;
              // The clear runs on the first response after a reset, even when that response
              // carries no data.
              if (isNeedClear) {
                messageList.clear();
                isNeedClear = false;
              }
              if (data != null) {
                // Uses the raw page size before test filtering: with pageSize 20, a page of 20
                // items allows another load-more, while a page of 13 sets isAllLoaded.
                if (data.size() != pageSize) {
                  isAllLoaded = true;
                }
                // Outside test mode, messages whose name contains "test" (case-sensitive) are
                // dropped; messages with an empty or null name are kept.
                if (!SPHelper.getIsTestModel()) {
                  for (int i = 0; i < data.size(); i++) {
                    MessageBean messageBean = data.get(i);
                    String name = messageBean.name;
                    if (!TextUtils.isEmpty(name)) {
                      if (!name.contains("test")) {
                        messageList.add(messageBean);
                      }
                    } else {
                      messageList.add(messageBean);
                    }
                  }
                } else {
                  messageList.addAll(data);
                }

                // The recycled view pool is emptied before the full redraw, so rows are rebuilt
                // rather than reused.
                recyclerMessage.getRecycledViewPool().clear();
                messageAdapter.notifyDataSetChanged();
              }
              // The placeholder replaces the list whenever no items remain, including after
              // filtering.
              if (messageList.size() == 0) {
                layoutNoMessage.setVisibility(View.VISIBLE);
                refreshMessageLayout.setVisibility(View.GONE);
              } else {
                layoutNoMessage.setVisibility(View.GONE);
                refreshMessageLayout.setVisibility(View.VISIBLE);
              }
              // Both indicators are finished because either pull-to-refresh or load-more may have
              // started this request.
              refreshMessageLayout.finishRefresh(0);
              refreshMessageLayout.finishLoadMore(0);
            }
          });
    }
  }

  @Override
  public void onGetRealtimeTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

  }

  @Override
  public void onGetPersonAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {

  }

  @Override
  public void onDealAlertInfoSuccess(BaseObjectEntity entity) {

  }

  @Override
  public void onGetAlertDetailSuccess(BaseObjectEntity<MessageDetailBean> entity) {

  }

  @Override
  public void onGetUserInfoSuccess(BaseObjectEntity<UserInfoEntity> entity) {

  }

  @Override
  public void onGetGarageAreaListSuccess(BaseObjectEntity<List<GarageAreaListBean>> entity) {

  }

  @Override
  public void onGetExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> entity) {

  }

  @Override
  public void onGetExceptionCountSuccess(BaseObjectEntity<Integer> entity) {

  }

  @Override
  public void onGetAllExceptionInfoListSuccess(BaseObjectEntity<List<ExceptionInfoBean>> entity) {

  }

  @Override
  public void onGetMapComplexDetailSuccess(BaseObjectEntity<MapComplexBean> entity) {

  }

  @Override
  public void refreshView() {

  }

  @Override
  public void showLoading() {
    // The progress dialog is only shown when isNeedShowProgress is set, so refreshList reloads
    // without it.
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
    refreshMessageLayout.finishRefresh(0);
    refreshMessageLayout.finishLoadMore(0);
    // Rolls back a failed load-more: a failure at page 3 returns pageNum to 2, so the next
    // load-more asks for page 3 again; page 1 is never lowered.
    if (pageNum > 1) {
      pageNum--;
    }
    // Keeps whatever was already loaded on screen; the placeholder appears only when nothing has
    // been loaded.
    if (messageList.size() == 0) {
      layoutNoMessage.setVisibility(View.VISIBLE);
      refreshMessageLayout.setVisibility(View.GONE);
    } else {
      layoutNoMessage.setVisibility(View.GONE);
      refreshMessageLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onNetError(String message) {
    // Same recovery as onError, but the toast shows a fixed network message instead of the
    // server's.
    Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
    refreshMessageLayout.finishRefresh(0);
    refreshMessageLayout.finishLoadMore(0);
    if (pageNum > 1) {
      pageNum--;
    }
    if (messageList.size() == 0) {
      layoutNoMessage.setVisibility(View.VISIBLE);
      refreshMessageLayout.setVisibility(View.GONE);
    } else {
      layoutNoMessage.setVisibility(View.GONE);
      refreshMessageLayout.setVisibility(View.VISIBLE);
    }
  }
}
