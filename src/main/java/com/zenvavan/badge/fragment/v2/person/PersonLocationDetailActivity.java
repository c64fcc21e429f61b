/*
 * Shows one worker's record for a single day: name, last known position, floor coverage, work
 * areas and a track page in a WebView. init reads the user id and an optional date from the
 * intent, sets up the date header, asks the presenter for data and loads the web page; the
 * presenter answers through onGetPersonDetailInfoSuccess and onQueryCleanerAreaInfoSuccess, which
 * fill the views. selectDate is the shared state: the previous-day button, next-day button and
 * date picker each rewrite it, refresh the header and next-day button, then call reload, which
 * queries the presenter again and reloads the web page. onPageFinished then sends the current
 * selectDate to the page script. The next-day button is disabled whenever the selected day equals
 * the device's current day.
 */
package com.zenvavan.badge.fragment.v2.person;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.v2.person.bean.CleanerAreaInfoBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonDetailBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonWorkAreaTimeBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonWorkTimeDetailBean;
import com.zenvavan.badge.mvp.contract.PersonManageContract;
import com.zenvavan.badge.mvp.presenter.PersonManagePresenter;
import com.zenvavan.badge.network.ApiConfig;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

//人员位置详情
public class PersonLocationDetailActivity extends BaseMvpActivity<PersonManagePresenter> implements PersonManageContract.View {
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textLocation)
    TextView textLocation;
    @BindView(R.id.layoutSuper)
    LinearLayout layoutSuper;
    @BindView(R.id.textWorkArea)
    TextView textWorkArea;
    @BindView(R.id.textWorkTime)
    TextView textWorkTime;
    @BindView(R.id.textFloorRate)
    TextView textFloorRate;
    @BindView(R.id.image_add_one_day)
    ImageView image_add_one_day;
    @BindView(R.id.layout_add_one_day)
    RelativeLayout layout_add_one_day;
    @BindView(R.id.textDate)
    TextView textDate;
    @BindView(R.id.layoutExpandOrRetract)
    LinearLayout layoutExpandOrRetract;
    @BindView(R.id.textExpandOrRetract)
    TextView textExpandOrRetract;
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Day on screen as dash-separated year, month and day; getChineseDate, selectDate() and
     * ifDateIsToday all split or parse it in that shape, and every presenter request and the web
     * page payload read it.
     */
    public String selectDate;
    public PersonDetailBean personDetailBean;
    /**
     * Created with the activity, so delayed work posted here runs on the UI thread; onDestroy
     * clears anything still pending.
     */
    Handler handler = new Handler();
    private long userId;
    /**
     * True while textWorkArea shows the full originText and false while it shows the six-line
     * showText; showOriginOrShowText reads it before flipping it.
     */
    private boolean isShowAll = false;
    private String showText;
    private String originText;

    @Override
    protected void init() {
        mPresenter = new PersonManagePresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        // The date must be set by initDate before getPersonLocationDetail, and the presenter
        // attached above before initDate, because initDate already sends the area query.
        userId = getIntent().getLongExtra("userId", 0);
        initDate();
        getPersonLocationDetail();
        initWebView();
    }

    @JavascriptInterface
    public void initWebView() {
        // Cache is cleared, LOAD_NO_CACHE is set below and a timestamp is appended to the URL, so
        // every load fetches the track page afresh.
        mWebView.clearCache(true);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);//能获取到文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebView.setWebViewClient((new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finish, including the delayed reload in reload(), so the page
                // always receives the current project, user, selected day and bearer token; if
                // building the JSON throws, the fields added so far are still sent.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("projectId", SPHelper.getProjectId());
                    jsonObject.put("userId", userId);
                    jsonObject.put("recordDate", selectDate);
                    jsonObject.put("Authorization", "Bearer " + SPHelper.getToken());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendJsData(jsonObject.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String request) {
                // Returning true stops the WebView from following any link the page navigates to,
                // so it stays on the track page.
                return true;
            }
        }));
        mWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the map area records two analytics events with the same project/user
                // attribute.
                clickAgentCount("100");
                clickAgentCount("41");
            }
        });
        mWebView.loadUrl(ApiConfig.PERSON_TRACK_URL + System.currentTimeMillis());
    }

    private void sendJsData(String trackJson) {
        if (mWebView != null) {
            // Posting to the view's queue runs evaluateJavascript on the UI thread. The JSON text
            // is spliced in as a literal object argument to window.sendData, and the script's
            // return value is ignored.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript(
                            "window.sendData(" + trackJson + ")",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {

                                }
                            });
                }
            });
        }
    }

    private void getPersonLocationDetail() {
        // Both requests use the same project, user and selected day; answers come back through the
        // view callbacks.
        mPresenter.getPersonDetailInfo(SPHelper.getProjectId(), userId, selectDate);
        //每天的工作时间
        mPresenter.getPersonWorkTimeDetailList(SPHelper.getProjectId(), userId, selectDate);
    }

    private void reload() {
        // The web reload waits 500 ms on the handler, while the presenter and area queries below
        // start at once; onDestroy removes the pending reload.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        }, 500);
        getPersonLocationDetail();
        queryCleanerAreaInfo();
    }

    /**
     * Calendar carries across month and year, so the first of a month becomes the last day of the
     * previous month, and the first of January becomes the last day of December of the year
     * before.
     */
    private void dateReduceOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        //日期减1
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String navDate = sdf.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(navDate);
        textDate.setText((getChineseDate(navDate) + " " + week));
        selectDate = navDate;
        setAddOneDayClickOption(navDate);
        reload();
    }

    /**
     * Same flow as dateReduceOneDay with one day added; the button is disabled when the selected
     * day is today, so this step cannot be taken from today.
     */
    private void dateAddOneDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BasisTimesUtils.getDateOfYMD(selectDate));
        //日期加1
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String navDate = sdf.format(calendar.getTime());
        String week = BasisTimesUtils.getWeek(navDate);
        textDate.setText((getChineseDate(navDate) + " " + week));
        selectDate = navDate;
        setAddOneDayClickOption(navDate);
        reload();
    }

    /**
     * Applies a date from the intent if present, checking it against today for the next-day
     * button; otherwise it uses the device's current day and disables that button directly. Both
     * branches set selectDate before the area query at the end.
     */
    private void initDate() {
        String tempDate = getIntent().getStringExtra("selectDate");
        //有传入的日期，直接赋值显示该日期
        if (tempDate != null) {
            selectDate = tempDate;
            String week = BasisTimesUtils.getWeek(selectDate);
            textDate.setText((getChineseDate(selectDate) + " " + week));
            setAddOneDayClickOption(selectDate);
        } else {//获取当前系统时间
            String currentDate = BasisTimesUtils.getDeviceTimeOfYMD();
            String week = BasisTimesUtils.getWeek(currentDate);
            textDate.setText((getChineseDate(currentDate) + " " + week));
            selectDate = currentDate;
            //设置日期加一不可点击
            layout_add_one_day.setEnabled(false);
            //设置箭头按钮为灰色
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        }
        queryCleanerAreaInfo();
    }

    private void queryCleanerAreaInfo() {
        try {
            // On a JSONException the error is only printed and no area request is sent, so the
            // work area text keeps its previous value.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("recordDate", selectDate);
            jsonObject.put("userId", userId);
            jsonObject.put("projectId", SPHelper.getProjectId());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            mPresenter.queryCleanerAreaInfo(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void selectDate() {
        // DatePicker months are zero-based, so the stored month is reduced by one here and
        // onDateSet adds one back before formatting.
        String[] dateGroup = selectDate.split("-");
        int currentYear = Integer.parseInt(dateGroup[0]);//当前年
        int currentMonth = Integer.parseInt(dateGroup[1]) - 1;//当前月
        int currentDay = Integer.parseInt(dateGroup[2]);//当前天
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.dialog_date, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String date = year + "-" + Utils.parseNumber(month + 1) + "-" + Utils.parseNumber(dayOfMonth);
                String week = BasisTimesUtils.getWeek(date);
                textDate.setText(getChineseDate(date) + " " + week);
                selectDate = date;
                setAddOneDayClickOption(date);
                reload();
            }
        }, currentYear, currentMonth, currentDay);
        //设置选择当前时间之前
        datePickerDialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(BasisTimesUtils.getDeviceTimeOfYMD()));
        datePickerDialog.show();
    }

    /**
     * Called after every change of the selected day so the next-day button state always follows
     * selectDate.
     */
    private void setAddOneDayClickOption(String compareTime) {
        String currentDate = BasisTimesUtils.getDeviceTimeOfYMD();
        boolean isToday = ifDateIsToday(currentDate, compareTime);
        if (isToday) {
            //设置日期加一不可点击
            layout_add_one_day.setEnabled(false);
            //设置箭头按钮为灰色
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day_gray);
        } else {
            //设置日期加一可点击
            layout_add_one_day.setEnabled(true);
            //设置箭头按钮为正常颜色
            image_add_one_day.setImageResource(R.mipmap.image_add_one_day);
        }
    }

    /**
     * Both strings are parsed to midnight in the default time zone and compared as milliseconds.
     * Any exception, such as a string in another format, returns false, which leaves the next-day
     * button enabled.
     */
    public boolean ifDateIsToday(String currentTime, String compareTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sdf.parse(currentTime);
            Date time = sdf.parse(compareTime);
            if (time.getTime() == date1.getTime()) {//当前选择的时间是当天
                return true;
            } else {//当前选择的时间不是当天
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    //获取中文数字日期
    private String getChineseDate(String date) {
        // Integer parsing drops leading zeros, so a month part of 03 is shown as 3 before its
        // character.
        StringBuilder stringBuilder = new StringBuilder();
        String[] dateGroup = date.split("-");
        //年
        int year = Integer.parseInt(dateGroup[0]);
        stringBuilder.append(year + "年");
        //月
        int month = Integer.parseInt(dateGroup[1]);
        stringBuilder.append(month + "月");
        //日
        int day = Integer.parseInt(dateGroup[2]);
        stringBuilder.append(day + "日");
        return stringBuilder.toString();
    }

    /**
     * Single handler for all six clickable views; the binding class forwards each click here and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.layoutBack, R.id.layout_reduce_one_day, R.id.layout_add_one_day, R.id.layoutSelectDate, R.id.layoutCall, R.id.layoutExpandOrRetract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutBack:
                finish();
                break;
            case R.id.layoutSelectDate://选择日期
                selectDate();
                break;
            case R.id.layout_reduce_one_day://减少一天
                dateReduceOneDay();
                break;
            case R.id.layout_add_one_day://增加一天
                dateAddOneDay();
                break;
            case R.id.layoutCall://拨打电话
                doCallOption();
                break;
            case R.id.layoutExpandOrRetract://展开或者收起
                showOriginOrShowText();
                break;
        }
    }

    //切换文案
    private void showOriginOrShowText() {
        // isShowAll still holds the state being left: when the full text is showing, switch to the
        // six-line text and the expand label, otherwise show the full text and the collapse label.
        if (isShowAll) {//展开显示处理
            textExpandOrRetract.setText("展开全部");
            textWorkArea.setText(showText);
        } else {//收起
            textExpandOrRetract.setText("收起");
            textWorkArea.setText(originText);
        }
        //修改标识
        isShowAll = !isShowAll;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. The warning appears both when
     * no detail has arrived yet and when the phone field is empty.
     */
    private void doCallOption() {
        clickAgentCount("100");
        clickAgentCount("39");
        if (personDetailBean != null && !TextUtils.isEmpty(personDetailBean.phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + personDetailBean.phone);
            intent.setData(data);
            startActivity(intent);
        } else {
            Toasty.warning(this, "该保洁暂无手机号码").show();
        }
    }

    public void clickAgentCount(String eventId) {
        Map<String, Object> map = new HashMap<>();
        // Project name and lower-cased user name joined by a slash form the single attribute sent
        // with every event.
        map.put("project_user_name", SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(this, eventId, map);
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks keeps the delayed WebView reload from running after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_person_location_detail;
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
    public void onError(String err) {
        Toasty.error(this, err, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String err) {
        // A server or request message is shown only while the device reports a connection;
        // otherwise a fixed network message replaces it.
        if (Utils.isNetworkConnected(this)) {
            Toasty.error(this, err, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetPersonDetailInfoSuccess(BaseObjectEntity<PersonDetailBean> obejct) {
        // If the response or its data is null, the views keep whatever they showed before.
        if (obejct != null) {
            personDetailBean = obejct.data;
            if (personDetailBean != null) {
                textName.setText(personDetailBean.userName);
                PersonDetailBean.LastLocationBean lastLocationResponse = personDetailBean.lastLocationResponse;
                if (lastLocationResponse != null) {
                    textLocation.setVisibility(View.VISIBLE);
                    // The timestamp string is parsed to milliseconds and reformatted to hours and
                    // minutes, then followed by the block name.
                    textLocation.setText(BasisTimesUtils.getStringTimeHM(BasisTimesUtils.getLongTimeOfYMDHMS(lastLocationResponse.deviceEntryTimestamp)) + " 在" + lastLocationResponse.block + "附近");
                } else {
                    textLocation.setVisibility(View.GONE);
                }
                textFloorRate.setText(personDetailBean.floorCoverRate);
                // Only workType 1 shows layoutSuper; any other value hides it.
                if (personDetailBean.workType == 1) {//表示有超级任务
                    layoutSuper.setVisibility(View.VISIBLE);
                } else {
                    layoutSuper.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> object) {

    }

    @Override
    public void onGetPersonWorkTimeDetailListSuccess(BaseObjectEntity<List<PersonWorkTimeDetailBean>> object) {

    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity obejct) {

    }

    @Override
    public void onGetUserWorkTaskListSuccess(BaseObjectEntity<List<PersonWorkAreaTimeBean>> object) {

    }

    @Override
    public void onGetUserWorkTaskListError(String err) {

    }

    @Override
    public void onQueryCleanerAreaInfoSuccess(BaseObjectEntity<List<CleanerAreaInfoBean>> object) {
        // Builds one line per area: parent name, then its children in full-width brackets joined
        // by an enumeration comma. For example, a first area with children A and B and a second
        // with none gives "P1（A、B）" and "P2" on separate lines, with no newline after the last.
        if (object != null) {
            List<CleanerAreaInfoBean> list = object.data;
            if (list != null && list.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    CleanerAreaInfoBean cleanerAreaInfoBean = list.get(i);
                    stringBuffer.append(cleanerAreaInfoBean.parentName);
                    List<String> childrenName = cleanerAreaInfoBean.childrenName;
                    if (childrenName != null && childrenName.size() > 0) {
                        stringBuffer.append("（");
                        for (int j = 0; j < childrenName.size(); j++) {
                            if (j == childrenName.size() - 1) {
                                stringBuffer.append(childrenName.get(j) + "）");
                            } else {
                                stringBuffer.append(childrenName.get(j) + "、");
                            }
                        }
                    }
                    if (i != list.size() - 1) {
                        stringBuffer.append("\n");
                    }
                }
                originText = stringBuffer.toString();
                textWorkArea.setText(originText);
                //添加监听事件，当界面高度确定好了后就会触发，在这里获取已经填充了文字的textView的行数就不会是0
                textWorkArea.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override

                    public boolean onPreDraw() {
                        if (textWorkArea.getLineCount() > 6) {
                            layoutExpandOrRetract.setVisibility(View.VISIBLE);
                            StringBuffer stringBuffer = new StringBuffer();
                            Layout layout = textWorkArea.getLayout();
                            int startIndex = 0;
                            // Line end offsets index into originText because it was the text laid
                            // out. For eight lines, the loop copies up to the end of line six, and
                            // trim drops the trailing newline.
                            for (int i = 0; i < 6; i++) {
                                int endIndex = layout.getLineEnd(i);
                                String line = originText.substring(startIndex, endIndex);
                                stringBuffer.append(line);
                                startIndex = endIndex;
                            }
                            showText = stringBuffer.toString().trim();
                            textWorkArea.setText(showText);
                            // Each load starts collapsed, so the flag is reset to match the
                            // truncated text and label.
                            isShowAll = false;
                            textExpandOrRetract.setText("展开全部");
                        } else {//行数不超过6，不需要收起功能，可以直接隐藏
                            layoutExpandOrRetract.setVisibility(View.GONE);
                        }
                        //处理完之后，需要移除监听器
                        textWorkArea.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Returning false cancels the frame that would have drawn the full text;
                        // setText above already schedules a new layout.
                        return false;
                    }
                });
            } else {
                // A null or empty list shows the placeholder and hides the toggle, since there is
                // nothing to truncate.
                textWorkArea.setText("无");
                layoutExpandOrRetract.setVisibility(View.GONE);
            }
        }
    }

    private String getWorkArea(List<PersonDetailBean.TaskInstanceBean> taskInstance) {
        // Joins task names with a full-width comma and no trailing separator; a null or empty list
        // gives the same placeholder as the area view.
        if (taskInstance != null && taskInstance.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < taskInstance.size(); i++) {
                PersonDetailBean.TaskInstanceBean taskInstanceBean = taskInstance.get(i);
                if (i == taskInstance.size() - 1) {
                    stringBuffer.append(taskInstanceBean.taskName);
                } else {
                    stringBuffer.append(taskInstanceBean.taskName + "，");
                }
            }
            return stringBuffer.toString();
        } else {
            return "无";
        }
    }
}
