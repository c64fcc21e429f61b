/*
 * Shows one person's out-of-bounds and long-stay events for the month chosen in the host activity.
 * init reads the person from the arguments, wires the refresh header and list, then asks the
 * presenter for that month's exception messages. The presenter answers through the contract
 * callbacks, and the success callback keeps only ruleType 0 and 1 before redrawing.
 * Pull-to-refresh repeats the same request, and every outcome ends the refresh and switches
 * between the list and the empty view.
 */
package com.zenvavan.badge.fragment.statistics.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.module.inspect.bean.InspectBean;
import com.zenvavan.badge.fragment.statistics.CheckAndActionExceptionActivity;
import com.zenvavan.badge.fragment.statistics.adapter.ActionExceptionAdapter;
import com.zenvavan.badge.fragment.statistics.bean.PersonStatisticsBean;
import com.zenvavan.badge.mvp.contract.PersonStatisticsContract;
import com.zenvavan.badge.mvp.presenter.PersonStatisticsPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description :描述   动作异常详情
 */
public class ActionExceptionFragment extends BaseMvpFragment<PersonStatisticsPresenter> implements PersonStatisticsContract.View {

    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerActionException)
    RecyclerView recyclerActionException;

    private ActionExceptionAdapter messageAdapter;
    private List<MessageBean> messageList = new ArrayList<>();
    private PersonStatisticsBean personStatisticsBean;

    /**
     * Stores the bean under "personStatisticsBean", the key init reads back; passing it through
     * setArguments lets it survive when the system recreates the fragment.
     */
    public static ActionExceptionFragment getInstance(PersonStatisticsBean personStatisticsBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("personStatisticsBean", personStatisticsBean);
        ActionExceptionFragment fragment = new ActionExceptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_action_exception;
    }

    @Override
    protected void init() {
        // The presenter is attached before getMessageList runs, because the request and its
        // callbacks go through it.
        mPresenter = new PersonStatisticsPresenter();
        mPresenter.attachView(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            personStatisticsBean = (PersonStatisticsBean) bundle.getSerializable("personStatisticsBean");
        }

        // The refresh layout and adapter are set up before the first request so that the response
        // callbacks find refreshLayout and messageAdapter ready.
        initRefresh();
        initRecyclerView(recyclerActionException);

        getMessageList();

    }

    /**
     * 获取异常动作消息列表
     **/
    public void getMessageList() {
        if (personStatisticsBean != null) {
            // The host must be CheckAndActionExceptionActivity, or this cast fails. selectMonth is
            // split on "-" and its first two parts are parsed as year and month, so both must be
            // whole numbers.
            String selectMonth = ((CheckAndActionExceptionActivity) getActivity()).selectMonth;
            String[] array = selectMonth.split("-");
            String monthEndDayDate = BasisTimesUtils.getYmdByDate(BasisTimesUtils.getSupportEndDayOfMonth(Integer.parseInt(array[0]), Integer.parseInt(array[1])));  //获取月份最后一天

            // The range runs from day 01 of selectMonth to the last day computed above. When no
            // person was passed in, nothing is requested and the screen stays as laid out.
            mPresenter.getActionExceptionList(personStatisticsBean.userId, SPHelper.getProjectId(), ((CheckAndActionExceptionActivity) getActivity()).selectMonth + "-01", monthEndDayDate);
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter wraps messageList itself, so the success callback must clear and refill this
        // list rather than assign a new one.
        messageAdapter = new ActionExceptionAdapter(getActivity(), messageList);
        recyclerView.setAdapter(messageAdapter);
    }

    /**
     * 下拉刷新
     */
    private void initRefresh() {
        //设置默认 Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // This creator is registered on the SmartRefreshLayout class, not on this layout, so
            // it also affects other refresh layouts that use the default header.
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // Load-more is off, so the list is only ever replaced as a whole, never appended to.
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull re-sends the same request and reads selectMonth from the host again, so a
                // changed month is picked up.
                getMessageList();
            }
        });

    }

    /**
     * clearListData and refreshView are left empty; this screen only reacts to the action
     * exception callback below.
     */
    @Override
    public void clearListData() {

    }

    @Override
    public void refreshView() {

    }

    /**
     * Loading feedback is the host activity's progress dialog, which again relies on the host
     * being CheckAndActionExceptionActivity.
     */
    @Override
    public void showLoading() {
        ((CheckAndActionExceptionActivity) getActivity()).showProgressDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        ((CheckAndActionExceptionActivity) getActivity()).dismissProgressDialog();
    }

    /**
     * finishRefresh(0) stops the header without delay. The current list is kept, so after a failed
     * refresh the earlier rows stay visible, and the empty view appears only if nothing was loaded
     * before.
     */
    @Override
    public void onError(String errorMsg) {
        Toasty.error(getActivity(), errorMsg, Toast.LENGTH_SHORT, true).show();
        refreshLayout.finishRefresh(0);
        if (messageList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetError(String netErrorMsg) {
        // The received netErrorMsg is not shown; a fixed network error message is used instead.
        Toasty.error(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        refreshLayout.finishRefresh(0);
        if (messageList.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty because this fragment only requests action exceptions; the person list and mark
     * callbacks below are empty for the same reason.
     */
    @Override
    public void onGetCheckExceptionListSuccess(BaseObjectEntity<List<InspectBean>> entity) {

    }

    @Override
    public void onGetActionExceptionListSuccess(BaseObjectEntity<List<MessageBean>> baseEntity) {
        // A null entity changes nothing, including the refresh state; a null data list is treated
        // as empty.
        if (baseEntity != null) {
            List<MessageBean> allList = baseEntity.data;

            messageList.clear();
            if (allList != null) {
                for(int i = 0; i < allList.size(); i++){
                    MessageBean messageBean = allList.get(i);
                    // Only ruleType 0 and 1 are kept, so from messages with types 0, 2, 1 and 7,
                    // two rows remain. The adapter's other branches therefore never show on this
                    // screen.
                    if(messageBean.ruleType == 0 || messageBean.ruleType == 1){   //只取出界、长停数据
                        messageList.add(messageBean);
                    }
                }
            }
            messageAdapter.notifyDataSetChanged();

            refreshLayout.finishRefresh(0);
            if (messageList.size() == 0) {
                layoutNoData.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                layoutNoData.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onGetPersonStatisticsListSuccess(BaseObjectEntity<List<PersonStatisticsBean>> entity) {

    }

    @Override
    public void onSetImportantMarkSuccess(BaseObjectEntity baseEntity) {

    }
}
