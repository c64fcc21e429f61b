/*
 * Shows the detail of one completed inspection task. The caller passes a TaskTrendsBean as the
 * intent extra "finishCheckTaskTrendsBean". init attaches the presenter and fills the name, time
 * range and content straight from that bean, then asks the presenter for the full detail by id.
 * The answer arrives in onGetTaskTrendsDetailSuccess, which fills the result, problem, responsible
 * person, check time, remark, the three-column photo grid and the voice recording row. Every other
 * contract callback is left empty here. Voice playback goes through the MediaPlayerUtils instance,
 * and onDestroy stops it.
 */
package com.zenvavan.badge.fragment.v2.menu.task_trends;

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
import com.zenvavan.badge.fragment.v2.menu.photo.PhotoScanActivity;
import com.zenvavan.badge.fragment.v2.menu.task_trends.adapter.PhotoThreeAdapter;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskCleanerBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskNumberBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsBuildingBean;
import com.zenvavan.badge.fragment.v2.menu.task_trends.bean.TaskTrendsDetailBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.mvp.contract.TaskTrendsContract;
import com.zenvavan.badge.mvp.presenter.TaskTrendsPresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.MediaPlayerUtils;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title 已完成巡检动态详情
 */
public class FinishCheckTaskTrendsDetailActivity extends BaseMvpActivity<TaskTrendsPresenter> implements TaskTrendsContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.textTaskName)
    TextView textTaskName;
    @BindView(R.id.textTaskTime)
    TextView textTaskTime;
    @BindView(R.id.textCheckContent)
    TextView textCheckContent;
    @BindView(R.id.textCheckResult)
    TextView textCheckResult;
    @BindView(R.id.textCheckTime)
    TextView textCheckTime;
    @BindView(R.id.textSuggestion)
    TextView textSuggestion;
    @BindView(R.id.layoutRecordInfo)
    LinearLayout layoutRecordInfo;
    @BindView(R.id.layoutDoPlay)
    RelativeLayout layoutDoPlay;
    @BindView(R.id.layoutCheckQuestion)
    LinearLayout layoutCheckQuestion;
    @BindView(R.id.layoutDutyPerson)
    LinearLayout layoutDutyPerson;
    @BindView(R.id.textCheckQuestion)
    TextView textCheckQuestion;
    @BindView(R.id.textDutyPerson)
    TextView textDutyPerson;
    @BindView(R.id.recyclerPhoto)
    RecyclerView recyclerPhoto;
    /**
     * Read once in init; null when the extra is missing, and then setInspectDetailInfo only shows
     * a warning and sends no request.
     */
    private TaskTrendsBean finishCheckTaskTrendsBean;
    /**
     * Handed to the adapter and to the photo viewer intent; the detail callback refills it in
     * place with clear and addAll rather than assigning a new list, then notifies the adapter.
     */
    private ArrayList<String> photoUrlList = new ArrayList<>();
    private PhotoThreeAdapter photoAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_finish_check_task_trends_detail;
    }

    @Override
    protected void init() {
        // The presenter must exist and be attached before setInspectDetailInfo runs, because that
        // method calls mPresenter.getTaskTrendsDetail; creating it later would throw a
        // NullPointerException.
        mPresenter = new TaskTrendsPresenter();
        mPresenter.attachView(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        // The key must match the one the caller used; an extra of another Serializable type would
        // fail this cast with a ClassCastException.
        finishCheckTaskTrendsBean = (TaskTrendsBean) getIntent().getSerializableExtra("finishCheckTaskTrendsBean");

        initTitleBar();
        // Builds photoAdapter before the detail request is sent, so the field is set by the time
        // onGetTaskTrendsDetailSuccess calls notifyDataSetChanged on it.
        initRecyclerView(recyclerPhoto);
        setInspectDetailInfo();
    }

    /**
     * 初始化照片适配器
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        // Three columns, so seven photos fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        photoAdapter = new PhotoThreeAdapter(this, photoUrlList);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the full-screen viewer at the tapped index and passes the whole URL list,
                // so the viewer can move between photos.
                Intent intent_scan = new Intent(FinishCheckTaskTrendsDetailActivity.this, PhotoScanActivity.class);
                intent_scan.putExtra("currentPosition", position);
                intent_scan.putExtra("mUrlList", photoUrlList);
                startActivity(intent_scan);
            }
        });
        recyclerView.setAdapter(photoAdapter);
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View titleBar) {
                // The left title button closes the screen; the title and right clicks do nothing.
                finish();
            }

            @Override
            public void onTitleClick(View titleBar) {

            }

            @Override
            public void onRightClick(View titleBar) {

            }
        });
    }

    /**
     * Fills the fields the intent bean already holds, then requests the rest; with a null bean the
     * views stay empty.
     */
    private void setInspectDetailInfo() {
        if (finishCheckTaskTrendsBean == null) {
            Toasty.warning(this, "数据异常").show();
            return;
        }
        textTaskName.setText(finishCheckTaskTrendsBean.checkTaskName);
        // Each time string is parsed into a Date and formatted back through BasisTimesUtils,
        // giving "任务时间段：<start> - <end>".
        textTaskTime.setText("任务时间段：" + BasisTimesUtils.getYmdhmByDateChinese(BasisTimesUtils.stringToDateymdhms(finishCheckTaskTrendsBean.startTime)) + " - " + BasisTimesUtils.getYmdhmByDateChinese(BasisTimesUtils.stringToDateymdhms(finishCheckTaskTrendsBean.endTime)));
        textCheckContent.setText(Utils.getCheckContent(this, finishCheckTaskTrendsBean.resourceType, finishCheckTaskTrendsBean.checkTaskName));

        // The reply comes back asynchronously to onGetTaskTrendsDetailSuccess; failures go to
        // onError or onNetError.
        mPresenter.getTaskTrendsDetail(finishCheckTaskTrendsBean.id);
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
    public void onError(String errorMsg) {
        Toasty.error(this, errorMsg, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * With a connection, the server's message is shown; without one, a fixed "network error, try
     * again later" message replaces it.
     */
    @Override
    public void onNetError(String errorMsg) {
        if (Utils.isNetworkConnected(this))
            Toasty.error(this, errorMsg, Toast.LENGTH_SHORT, true).show();
        else
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
    }

    /**
     * The contract requires these callbacks, but this screen calls only getTaskTrendsDetail on the
     * presenter, so they are left empty.
     */
    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> response) {

    }

    @Override
    public void onGetTaskPersonListError(String errorMsg) {

    }

    @Override
    public void onGetCheckTaskCompleteListSuccess(BaseObjectEntity<List<TaskTrendsBean>> response) {

    }

    @Override
    public void onSubmitTaskTrendsSuccess(BaseObjectEntity response) {

    }

    @Override
    public void onGetCheckTaskTotalSuccess(BaseObjectEntity<TaskNumberBean> response) {

    }

    @Override
    public void onGetCheckTaskTotalError(String errorMsg) {

    }

    @Override
    public void onGetFinishCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> response) {

    }

    @Override
    public void onGetFinishCheckTaskTrendsListError(String errorMsg) {

    }

    @Override
    public void onGetNoCheckTaskTrendsListSuccess(BaseObjectEntity<List<TaskTrendsBean>> response) {

    }

    @Override
    public void onGetNoCheckTaskTrendsBuildingListSuccess(BaseObjectEntity<List<TaskTrendsBuildingBean>> response) {

    }

    @Override
    public void onGetNoCheckTaskTrendsBuildingListError(String errorMsg) {

    }

    @Override
    public void onRefreshNoCompleteCheckTaskListSuccess(BaseObjectEntity<List<TaskTrendsBuildingBean>> response) {

    }

    @Override
    public void onGetCheckTaskCleanerByResourceIdSuccess(BaseObjectEntity<TaskCleanerBean> response) {

    }

    /**
     * Fills every detail view from the response; a null response leaves the screen as
     * setInspectDetailInfo left it.
     */
    @Override
    public void onGetTaskTrendsDetailSuccess(BaseObjectEntity<TaskTrendsDetailBean> response) {
        if (response != null) {
            TaskTrendsDetailBean detailBean = response.data;
            // Only checkResult 1 counts as normal and hides both problem rows; any other value, 0
            // or 2 alike, shows the "problem found" text in an opaque ARGB color.
            if (detailBean.checkResult == 1) {
                textCheckResult.setText("一切正常");
                textCheckResult.setTextColor(0xFF07C160);
                layoutCheckQuestion.setVisibility(View.GONE);
                layoutDutyPerson.setVisibility(View.GONE);
            } else {
                textCheckResult.setText("存在问题");
                textCheckResult.setTextColor(0xFFEE0A24);

                // Each problem row is shown only when its text is non-empty. A problem result with
                // empty items and an empty cleanerName therefore shows neither row.
                if (!TextUtils.isEmpty(detailBean.items)) {
                    layoutCheckQuestion.setVisibility(View.VISIBLE);
                    textCheckQuestion.setText(detailBean.items);
                } else
                    layoutCheckQuestion.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(detailBean.cleanerName)) {
                    layoutDutyPerson.setVisibility(View.VISIBLE);
                    textDutyPerson.setText(detailBean.cleanerName);
                } else
                    layoutDutyPerson.setVisibility(View.GONE);
            }

            // Parsed and reformatted the same way as the task time range above.
            textCheckTime.setText(BasisTimesUtils.getYmdhmByDateChinese(BasisTimesUtils.stringToDateymdhms(detailBean.checkTime)));
            // A null or empty remark shows "无" (none) instead of leaving the field blank.
            if (!TextUtils.isEmpty(detailBean.remark))
                textSuggestion.setText(detailBean.remark);
            else
                textSuggestion.setText("无");

            // Clearing first keeps a repeated callback from stacking photos; null photoUrls leaves
            // the grid empty.
            photoUrlList.clear();
            if (detailBean.photoUrls != null) photoUrlList.addAll(detailBean.photoUrls);
            photoAdapter.notifyDataSetChanged();

            // The recording row appears only when a voice URL exists. The click listener captures
            // detailBean, so each tap plays that URL.
            if (!TextUtils.isEmpty(detailBean.voiceUrl)) {
                layoutRecordInfo.setVisibility(View.VISIBLE);
                layoutDoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doPlayVoice(detailBean.voiceUrl);
                    }
                });
            } else {
                layoutRecordInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 播放录音
     */
    private void doPlayVoice(String voiceUrl) {
        // Takes the shared player instance, sets an empty completion listener, then starts the
        // URL.
        MediaPlayerUtils mediaPlayerUtils = MediaPlayerUtils.getInstance();
        mediaPlayerUtils.setOnRecordPlayCompleteListener(new MediaPlayerUtils.OnRecordPlayCompleteListener() {
            @Override
            public void onRecordPlayComplete() {

            }
        });
        mediaPlayerUtils.playRecord(this, voiceUrl);
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy so a started recording does not keep playing
        // after the screen closes.
        MediaPlayerUtils.getInstance().stopPlayRecord();
        super.onDestroy();
    }
}
