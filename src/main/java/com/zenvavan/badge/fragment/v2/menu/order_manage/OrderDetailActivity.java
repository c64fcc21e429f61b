/*
 * Shows one work order's details. init reads the OrderBean passed in the launching Intent under
 * "orderBean", sets up the title bar and two three-column photo grids, then asks OrderPresenter
 * for the detail by that order's id. When the presenter answers through onGetOrderDetailSuccess,
 * the text rows are filled from both the fetched OrderDetailBean and the Intent's OrderBean, and
 * the two photo lists are refilled in place before their adapters are refreshed. The voice row is
 * shown only when the detail has a voice URL. Tapping a photo opens PhotoScanActivity at that
 * index, and the voice row plays through the shared MediaPlayerUtils instance, which onDestroy
 * stops.
 */
package com.zenvavan.badge.fragment.v2.menu.order_manage;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.entity.ProjectBuildingUnitFloorEntity;
import com.zenvavan.badge.fragment.v2.menu.cleaner_order.bean.OrderBean;
import com.zenvavan.badge.fragment.v2.menu.order_manage.bean.OrderDetailBean;
import com.zenvavan.badge.fragment.v2.menu.photo.PhotoScanActivity;
import com.zenvavan.badge.fragment.v2.menu.task_trends.adapter.PhotoThreeAdapter;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.mvp.contract.OrderContract;
import com.zenvavan.badge.mvp.presenter.OrderPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.MediaPlayerUtils;
import com.zenvavan.badge.utils.Utils;
import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：工单详情
 */
public class OrderDetailActivity extends BaseMvpActivity<OrderPresenter> implements OrderContract.View {

    /**
     * Every BindView field here is assigned by OrderDetailActivity_ViewBinding from the matching
     * id in activity_order_detail, and is set back to null by its unbind.
     */
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.textTaskName)
    TextView textTaskName;

    @BindView(R.id.textAssignOrderName)
    TextView textAssignOrderName;
    @BindView(R.id.textAssignOrderTime)
    TextView textAssignOrderTime;

    @BindView(R.id.textQuestionItems)
    TextView textQuestionItems;

    @BindView(R.id.textOrderDesc)
    TextView textOrderDesc;

    @BindView(R.id.textDealName)
    TextView textDealName;

    @BindView(R.id.textReceiveTime)
    TextView textReceiveTime;

    @BindView(R.id.textOrderFinishTime)
    TextView textOrderFinishTime;

    @BindView(R.id.layoutRecordInfo)
    LinearLayout layoutRecordInfo;
    @BindView(R.id.layoutDoPlay)
    RelativeLayout layoutDoPlay;

    @BindView(R.id.recyclerPic)
    RecyclerView recyclerPic;
    @BindView(R.id.recyclerPicFinish)
    RecyclerView recyclerPicFinish;

    /**
     * Backs photoThreeAdapter and is also the list sent to PhotoScanActivity. It is cleared and
     * refilled, never reassigned, so the instance given to the adapter's constructor stays the one
     * that gets updated.
     */
    private ArrayList<String> photoUrlList = new ArrayList<>();
    private PhotoThreeAdapter photoThreeAdapter;
    /**
     * Same role as photoUrlList, but for the consumer-side photos shown in recyclerPicFinish.
     */
    private ArrayList<String> photoUrlFinishList = new ArrayList<>();
    private PhotoThreeAdapter photoThreeFinishAdapter;

    /**
     * The order handed in by the caller. Its id drives the detail request, and its produce,
     * consume and complete times, description and problem items are shown next to the fetched
     * detail.
     */
    private OrderBean orderBean;

    @Override
    protected void init() {
        // The presenter is attached before any request is made so that its callbacks can reach
        // this view.
        mPresenter = new OrderPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        // Callers must put an OrderBean under "orderBean". Its id is read below without a null
        // check.
        orderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");

        initTitleBar();
        // Both grids are set up before the request so that both adapters exist when
        // onGetOrderDetailSuccess calls notifyDataSetChanged on them.
        initRecyclerView(recyclerPic);
        initFinishRecyclerView(recyclerPicFinish);

        mPresenter.getOrderDetail(orderBean.id);

    }

    /**
     * Builds the producer-photo grid with three columns and nested scrolling off, so the grid
     * scrolls with the enclosing page. It also assigns the photoThreeAdapter field that the detail
     * callback later refreshes.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        //创建布局管理
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);
        //设置适配器
        photoThreeAdapter = new PhotoThreeAdapter(this, photoUrlList);
        photoThreeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到图片预览页面
                Intent intent = new Intent(OrderDetailActivity.this, PhotoScanActivity.class);
                // The tapped index and the whole list go to the viewer so it opens on that photo.
                // For example, tapping the third thumbnail sends currentPosition 2.
                intent.putExtra("currentPosition", position);
                intent.putExtra("mUrlList", photoUrlList);
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(photoThreeAdapter);
    }

    /**
     * Mirrors initRecyclerView but binds photoUrlFinishList and photoThreeFinishAdapter. Tapping a
     * photo sends that list to the viewer instead.
     */
    private void initFinishRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        //创建布局管理
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);
        //设置适配器
        photoThreeFinishAdapter = new PhotoThreeAdapter(this, photoUrlFinishList);
        photoThreeFinishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到图片预览页面
                Intent intent = new Intent(OrderDetailActivity.this, PhotoScanActivity.class);
                intent.putExtra("currentPosition", position);
                intent.putExtra("mUrlList", photoUrlFinishList);
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(photoThreeFinishAdapter);
    }

    private void initTitleBar() {

        // The left button closes the page, and title and right clicks do nothing.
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
    protected int setLayoutId() {
        return R.layout.activity_order_detail;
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
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * When the device still reports a connection, the presenter's message is shown. Otherwise a
     * fixed network-error text replaces it.
     */
    @Override
    public void onNetError(String msg) {
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onCreateOrderSuccess(BaseObjectEntity orderBeanBaseObjectEntity) {

    }

    @Override
    public void onDeleteOrderSuccess(BaseObjectEntity orderBeanBaseObjectEntity) {

    }

    @Override
    public void onAcceptOrderSuccess(BaseObjectEntity orderBeanBaseObjectEntity) {

    }

    @Override
    public void onCompleteOrderSuccess(BaseObjectEntity orderBeanBaseObjectEntity) {

    }

    @Override
    public void onGetOrderListSuccess(BaseObjectEntity<List<OrderBean>> orderBeanBaseObjectEntity) {

    }

    @Override
    public void onGetOrderListError(String msg) {

    }

    /**
     * The names come from the fetched detail, while times, description and problem items come from
     * the Intent's orderBean. An empty description or problem-item string shows "无" instead.
     * Nothing is updated when the response object is null.
     */
    @Override
    public void onGetOrderDetailSuccess(BaseObjectEntity<OrderDetailBean> orderDetailBeanBaseObjectEntity) {
        if (orderDetailBeanBaseObjectEntity != null) {
            final OrderDetailBean detailBean = orderDetailBeanBaseObjectEntity.data;
            Logger.e(detailBean.toString());

            textTaskName.setText(detailBean.positionName);
            textAssignOrderName.setText(detailBean.orderProducerName);
            // The produce time string is parsed with stringToDateymdhms and reformatted by
            // getYmdhmByDateChinese to a Chinese-style date with hour and minute.
            textAssignOrderTime.setText(BasisTimesUtils.getYmdhmByDateChinese(BasisTimesUtils.stringToDateymdhms(orderBean.produceTime)));
            if (!TextUtils.isEmpty(orderBean.orderDesc)) {
                textOrderDesc.setText(orderBean.orderDesc);
            } else {
                textOrderDesc.setText("无");
            }
            if (!TextUtils.isEmpty(orderBean.problemItems)) {
                textQuestionItems.setText(orderBean.problemItems);
            } else {
                textQuestionItems.setText("无");
            }

            //完成信息
            textDealName.setText(detailBean.orderConsumerName);
            // The receive time falls back to "无" when the order has no consumeTime.
            if (!TextUtils.isEmpty(orderBean.consumeTime)) {
                textReceiveTime.setText(BasisTimesUtils.getYmdhmByDateChinese(BasisTimesUtils.stringToDateymdhms(orderBean.consumeTime)));
            } else {
                textReceiveTime.setText("无");
            }

            textOrderFinishTime.setText(BasisTimesUtils.getYmdhmByDateChinese(BasisTimesUtils.stringToDateymdhms(orderBean.completeTime)));

            //图片列表
            photoUrlList.clear();
            if (detailBean.producerPhotoUrls != null) {
                photoUrlList.addAll(detailBean.producerPhotoUrls);
            }
            photoThreeAdapter.notifyDataSetChanged();

            photoUrlFinishList.clear();
            if (detailBean.consumerPhotoUrls != null) {
                photoUrlFinishList.addAll(detailBean.consumerPhotoUrls);
            }
            photoThreeFinishAdapter.notifyDataSetChanged();

            //声音
            if (!TextUtils.isEmpty(detailBean.voiceUrl)) {
                layoutRecordInfo.setVisibility(View.VISIBLE);
                layoutDoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //播放
                        doPlayVoice(detailBean.voiceUrl);
                    }
                });
            } else {
                layoutRecordInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetBuildingListSuccess(BaseObjectEntity<ProjectBuildingUnitFloorEntity> personsLists) {

    }

    @Override
    public void onGetBuildingListError(String msg) {

    }

    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> personsLists) {

    }

    @Override
    public void onGetTaskPersonListError(String msg) {

    }

    @Override
    public void onGetOrderQuestionItemListSuccess(BaseObjectEntity<List<String>> list) {

    }

    @Override
    public void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> list) {

    }

    /**
     * Plays through the shared MediaPlayerUtils instance, so playback continues after this method
     * returns until the player finishes or onDestroy stops it. The completion listener passed here
     * has an empty body.
     */
    private void doPlayVoice(String voiceUrl) {

        MediaPlayerUtils player = MediaPlayerUtils.getInstance();
        player.setOnRecordPlayCompleteListener(new MediaPlayerUtils.OnRecordPlayCompleteListener() {
            @Override
            public void onRecordPlayComplete() {

            }
        });
        player.playRecord(this, voiceUrl);

    }

    @Override
    protected void onDestroy() {
        // Stops the shared player before the base class tears the page down, so a voice clip does
        // not keep playing after the page is gone.
        MediaPlayerUtils.getInstance().stopPlayRecord();
        super.onDestroy();
    }
}
