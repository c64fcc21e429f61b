/*
 * Shows one work-alert message, fetched by the id passed in the launching intent, and lets the
 * user submit a reason for it. init attaches MainMessagePresenter, sets up the title bar, the
 * description counter and the floor time list, then asks the presenter for the detail; the
 * presenter answers through the MainMessageContract.View callbacks below. The detail callback
 * picks the duration or coverage panel from eventType, and the reason form or the saved reason
 * from handleStatus. For unhandled coverage events it also asks for per-floor work times, which
 * addCoverDetailData turns into timeList rows scaled by getStandardMinute. doSave sends the chosen
 * reason as JSON and, once the presenter reports success, closes with RESULT_OK.
 */
package com.zenvavan.badge.fragment.v2.message;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.home.bean.FloorWorkTimeBean;
import com.zenvavan.badge.fragment.v2.building.adapter.BuildingFloorCoverTimeAdapter;
import com.zenvavan.badge.fragment.v2.building.bean.BuildingWorkTimeDetailInfoBean;
import com.zenvavan.badge.fragment.v2.message.bean.MessageMainBean;
import com.zenvavan.badge.fragment.v2.message.bean.MessageMainDetailBean;
import com.zenvavan.badge.mvp.contract.MainMessageContract;
import com.zenvavan.badge.mvp.presenter.MainMessagePresenter;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageMainDetailActivity extends BaseMvpActivity<MainMessagePresenter> implements MainMessageContract.View {

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.layoutCoverInfo)
    LinearLayout layoutCoverInfo;
    @BindView(R.id.layoutWorkLengthInfo)
    LinearLayout layoutWorkLengthInfo;
    @BindView(R.id.layoutCoverDetail)
    LinearLayout layoutCoverDetail;

    @BindView(R.id.textMinCoveRate)
    TextView textMinCoveRate;
    @BindView(R.id.textRealWorkRate)
    TextView textRealWorkRate;

    @BindView(R.id.textWorkDate)
    TextView textWorkDate;
    @BindView(R.id.textMessageTitle)
    TextView textMessageTitle;
    @BindView(R.id.textResourceName)
    TextView textResourceName;
    @BindView(R.id.textMessageDuration)
    TextView textMessageDuration;
    @BindView(R.id.textMinWorkDuration)
    TextView textMinWorkDuration;
    @BindView(R.id.textName)
    TextView textName;

    @BindView(R.id.layoutHasReason)
    LinearLayout layoutHasReason;
    @BindView(R.id.textReason)
    TextView textReason;
    @BindView(R.id.textReasonDesc)
    TextView textReasonDesc;
    @BindView(R.id.textWriteName)
    TextView textWriteName;
    @BindView(R.id.textWriteTime)
    TextView textWriteTime;


    @BindView(R.id.layoutLine)
    RelativeLayout layoutLine;
    @BindView(R.id.layoutNoTimeData)
    LinearLayout layoutNoTimeData;
    @BindView(R.id.layoutTimeInfo)
    RelativeLayout layoutTimeInfo;
    @BindView(R.id.text60)
    TextView text60;
    @BindView(R.id.text30)
    TextView text30;
    @BindView(R.id.recyclerFloorWorkTime)
    RecyclerView recyclerFloorWorkTime;


    @BindView(R.id.layoutNoReason)
    LinearLayout layoutNoReason;
    @BindView(R.id.layoutSelectOtherTask)
    LinearLayout layoutSelectOtherTask;
    @BindView(R.id.layoutSelectAskForLeave)
    LinearLayout layoutSelectAskForLeave;
    @BindView(R.id.layoutSelectOtherReason)
    LinearLayout layoutSelectOtherReason;
    @BindView(R.id.editDesc)
    EditText editDesc;
    @BindView(R.id.textInputNumber)
    TextView textInputNumber;
    @BindView(R.id.textInputTitle)
    TextView textInputTitle;


    /**
     * Read from the launching intent's "messageId" extra and stays null if that extra is absent;
     * it is used both to fetch the detail and as "id" in the submitted reason.
     */
    private String messageId;

    /**
     * This same list instance is handed to the adapter in initRecyclerView, so addCoverDetailData
     * refills it in place and then notifies, rather than replacing it.
     */
    private List<FloorWorkTimeBean> timeList=new ArrayList<>();
    private BuildingFloorCoverTimeAdapter adapter;
    /**
     * -1 means nothing has been chosen yet, and doSave refuses to submit in that state.
     */
    private int reasonType=-1;//0 其他任务  1 请假  2 其他原因
    /**
     * Fixed label set together with reasonType by the doSelect methods and sent as "reason", so
     * the two always describe the same choice.
     */
    private String reasonContent="";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message_main_detail;
    }

    @Override
    protected void init() {
        // The presenter must be attached before getMessageDetail at the end of init, because its
        // callbacks are delivered to this view.
        mPresenter = new MainMessagePresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        messageId = getIntent().getStringExtra("messageId");

        initTitleBar();
        initEdit();
        // Built before the detail request so that the adapter already exists when
        // addCoverDetailData calls it.
        initRecyclerView(recyclerFloorWorkTime);


        getMessageDetail();
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        // 让每个Item的高度固定，这样在RecyclerView高度一定的情况下，它的内容不会被重新测量高度，节省性能。
        recyclerView.setHasFixedSize(true);
        // 创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        //禁用滑动
        recyclerView.setNestedScrollingEnabled(false);
        //设置适配器
        adapter = new BuildingFloorCoverTimeAdapter(this, timeList);
        recyclerView.setAdapter(adapter);
        // Keeps no recycled views for view type 1, so rows of that type are rebuilt instead of
        // reused.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
    }

    /**
     * The result arrives asynchronously in onGetMainMessageDetailSuccess.
     */
    private void getMessageDetail() {
        mPresenter.getMainMessageDetail(messageId);
    }

    private void initEdit() {
        editDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the whole text, e.g. 12 characters show "12/30"; this
                // watcher only updates the counter and does not trim input.
                int len = editDesc.getText().toString().length();
                textInputNumber.setText(len + "/30");
            }
        });

    }

    /**
     * One handler serves the three reason choices and the confirm button, dispatched by view id.
     */
    @OnClick({R.id.layoutSelectOtherTask, R.id.layoutSelectAskForLeave, R.id.layoutSelectOtherReason, R.id.textConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectOtherTask:
                doSelectOtherTask();
                break;
            case R.id.layoutSelectAskForLeave:
                doSelectAskForLeave();
                break;
            case R.id.layoutSelectOtherReason:
                doSelectOtherReason();
                break;
            case R.id.textConfirm:
                doSave();
                break;
        }
    }

    private void doSave() {
        // Checks run in order: a reason must be picked, and type 2 also needs a non-empty
        // description, while types 0 and 1 may submit an empty remark.
        if(reasonType==-1){
            Toasty.warning(this, "请选择原因").show();
            return;
        }
        String reasonDesc = editDesc.getText().toString();
        if (reasonType == 2 && TextUtils.isEmpty(reasonDesc)) {
            Toasty.warning(this, "请输入说明").show();
            return;
        }
        // The body carries "id", "reason" and "remark" as UTF-8 JSON; success comes back through
        // onSubmitMessageReasonSuccess.
        JSONObject submitJson = null;
        try {
            submitJson = new JSONObject();
            submitJson.put("id",messageId);
            submitJson.put("reason", reasonContent);
            submitJson.put("remark", reasonDesc);

            RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), submitJson.toString());
            mPresenter.submitMessageReason(body);


        } catch (JSONException e) {
            // A JSON error is only logged; nothing is sent and the user sees no message.
            e.printStackTrace();
        }


    }

    /**
     * The three doSelect methods act as a radio group. Each one sets reasonType and reasonContent,
     * marks only its own layout as selected, and relabels the description as optional or required
     * to match doSave's check.
     */
    private void doSelectOtherTask() {
        reasonType=0;
        reasonContent="临时有其他任务";

        layoutSelectOtherTask.setSelected(true);
        layoutSelectAskForLeave.setSelected(false);
        layoutSelectOtherReason.setSelected(false);
        textInputTitle.setText("说明（非必填）");
    }

    private void doSelectAskForLeave() {
        reasonType=1;
        reasonContent="请假";

        layoutSelectOtherTask.setSelected(false);
        layoutSelectAskForLeave.setSelected(true);
        layoutSelectOtherReason.setSelected(false);
        textInputTitle.setText("说明（非必填）");
    }

    private void doSelectOtherReason() {
        reasonType=2;
        reasonContent="其他原因";
        layoutSelectOtherTask.setSelected(false);
        layoutSelectAskForLeave.setSelected(false);
        layoutSelectOtherReason.setSelected(true);
        textInputTitle.setText("说明（必填）");
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The back arrow closes the screen without setting a result.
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
        Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();

    }

    @Override
    public void onNetError(String msg) {
        // When the device is offline, a fixed network message replaces the one passed in.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * The list, read and unread-count callbacks belong to the shared contract and do nothing on
     * this screen.
     */
    @Override
    public void onGetMainMessageListSuccess(BaseObjectEntity<List<MessageMainBean>> messageMainBeans) {

    }

    @Override
    public void onGetMainMessageDetailSuccess(BaseObjectEntity<MessageMainDetailBean> messageMainDetailBean) {
        // A null entity or null data leaves the screen as it was laid out.
        if (messageMainDetailBean != null && messageMainDetailBean.data != null) {
            MessageMainDetailBean detailBean = messageMainDetailBean.data;

            textResourceName.setText(detailBean.resourceName);
            textWorkDate.setText(detailBean.recordDate);
            textName.setText(detailBean.cleanerNames);

            textMessageTitle.setText(detailBean.title);

            // INCOMPLETE_POINT shows the time window and minimum duration; any other eventType is
            // treated as a coverage event and shows the minimum and real rates.
            if(detailBean.eventType.equals("INCOMPLETE_POINT")){
                layoutWorkLengthInfo.setVisibility(View.VISIBLE);
                layoutCoverInfo.setVisibility(View.GONE);

                textMessageDuration.setText(detailBean.startTime+" ~ "+detailBean.endTime);
                // leastWorkValue is divided by 60 before display, e.g. 900 becomes 15.0, which is
                // then formatted by Utils.parseOne.
                float min=detailBean.leastWorkValue/(float)60;
                textMinWorkDuration.setText(Utils.parseOne(min)+"分钟");

            }else{
                layoutWorkLengthInfo.setVisibility(View.GONE);
                layoutCoverInfo.setVisibility(View.VISIBLE);

                textMinCoveRate.setText(detailBean.leastWorkValue + "%");
                textRealWorkRate.setText(detailBean.realWorkValue + "%");
            }


            // handleStatus 0 means no reason has been submitted yet, so the form is shown. Any
            // other value shows the stored reason, the remark (or a placeholder when it is empty),
            // the handler and the time.
            if (detailBean.handleStatus == 0) {
                layoutHasReason.setVisibility(View.GONE);
                layoutNoReason.setVisibility(View.VISIBLE);


                if(detailBean.eventType.equals("INCOMPLETE_POINT")){
                    layoutCoverDetail.setVisibility(View.GONE);
                }else{
                    // Only unhandled coverage events load per-floor times; the reply goes to
                    // onGetUnitWorkTimeInfoSuccess.
                    layoutCoverDetail.setVisibility(View.VISIBLE);

                    //查询各个楼层的保洁时间
                    mPresenter.getUnitWorkTimeInfo(SPHelper.getProjectId(), detailBean.resourceId, detailBean.recordDate);
                }

            } else {
                layoutCoverDetail.setVisibility(View.GONE);

                layoutHasReason.setVisibility(View.VISIBLE);
                layoutNoReason.setVisibility(View.GONE);

                textReason.setText(detailBean.reason);

                if (!TextUtils.isEmpty(detailBean.remark)) {
                    textReasonDesc.setText(detailBean.remark);
                } else {
                    textReasonDesc.setText("无");
                }
                textWriteName.setText(detailBean.handleUser);
                textWriteTime.setText(detailBean.handleTime);
            }


        }
    }

    @Override
    public void onReadMessageOptionSuccess(BaseObjectEntity baseResult) {

    }

    @Override
    public void onGetUnreadMessageNumberSuccess(BaseObjectEntity<Integer> unreadMessageNumberEntity) {

    }

    @Override
    public void onSubmitMessageReasonSuccess(BaseObjectEntity baseResult) {
        Toasty.success(this, "提交成功").show();
        // RESULT_OK tells the caller that a reason was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGetUnitWorkTimeInfoSuccess(BaseObjectEntity<BuildingWorkTimeDetailInfoBean> baseResult) {
        // When data is null, addCoverDetailData shows the no-data layout instead of rows.
        addCoverDetailData(baseResult.data);
    }



    /**
     * Rebuilds timeList with one row per child resource, taking each row's time from the matching
     * work record. It then sizes layoutLine to the row count and sets the adapter's scale from
     * getStandardMinute before refreshing.
     */
    private void addCoverDetailData(BuildingWorkTimeDetailInfoBean timeBean) {
        timeList.clear();
        if(timeBean!=null) {
            List<BuildingWorkTimeDetailInfoBean.TimeChildResourceBean> childrenResources = timeBean.childrenResources;
            List<BuildingWorkTimeDetailInfoBean.TimeChildBean> myRecords = timeBean.children;

            for (BuildingWorkTimeDetailInfoBean.TimeChildResourceBean resourceBean : childrenResources) {
                FloorWorkTimeBean bean = new FloorWorkTimeBean();
                bean.floor = resourceBean.resourceName;

                bean.time = getWorkTime(resourceBean.id, myRecords);


                timeList.add(bean);
            }

            //调整下高度
            int height2 = timeList.size() * DensityUtils.dip2px(MessageMainDetailActivity.this, 21.0F)
                    + DensityUtils.dip2px(MessageMainDetailActivity.this, 2.0F);
            // The height is 21dp per row plus 2dp, converted to px; for example, 3 floors give
            // 65dp.
            layoutLine.getLayoutParams().height = height2;


            // Must run after timeList is filled, because it reads the row times.
            long standardMiutes = getStandardMinute();
            adapter.setStandardMinute(standardMiutes);
            adapter.notifyDataSetChanged();
        }else {
            layoutNoTimeData.setVisibility(View.VISIBLE);
            layoutTimeInfo.setVisibility(View.GONE);
        }


    }

    /**
     * Returns workTimes of the first record whose resourceId equals id, or 0 when the list is null
     * or nothing matches; id itself must not be null.
     */
    public long getWorkTime(String id, List<BuildingWorkTimeDetailInfoBean.TimeChildBean> list) {
        if (list != null) {

            for (BuildingWorkTimeDetailInfoBean.TimeChildBean record : list) {
                if (id.equals(record.resourceId)) {

                    return record.workTimes;
                }
            }
        }
        return 0;

    }

    /**
     * Takes the largest distinct row time (deduplicated, then sorted high to low) and converts it
     * with Utils.getMinute2. It rounds the result up to an even number for the full-scale label,
     * and half of that becomes the mid label and the return value: 7 gives 8 and 4, while 6 gives
     * 6 and 3. With no rows it shows the no-data layout and returns 2.
     */
    private long getStandardMinute() {
        List<Long> list = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            list.add(timeList.get(i).time);
        }

        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        sortByValue(list);

        if (list.size() > 0) {
            layoutNoTimeData.setVisibility(View.GONE);
            layoutTimeInfo.setVisibility(View.VISIBLE);

            long standardMinute = Utils.getMinute2(list.get(0));
            long standardValue, value30;
            if (standardMinute % 2 == 0) {
                standardValue = standardMinute;
                value30 = standardValue / 2;
            } else {
                standardValue = standardMinute + 1;
                value30 = standardValue / 2;
            }
            text60.setText("" + standardValue);
            text30.setText("" + value30);
            return value30;
        } else {
            layoutNoTimeData.setVisibility(View.VISIBLE);
            layoutTimeInfo.setVisibility(View.GONE);
            return 2;
        }


    }

    //从高到低排序
    private void sortByValue(List<Long> list) {
        Collections.sort(list, new Comparator<Long>() {
            @Override
            public int compare(Long obj, Long newObj) {
                // Subtracting gives descending order: a larger newObj yields a positive result and
                // so is placed first.
                return (int) (newObj - obj);
            }
        });
    }


}
