/*
 * Shows a project's staff list with pull-to-refresh and a live search box, a list of today's SOS
 * alerts that can be dismissed, and a row of shortcut buttons chosen by a stored configuration
 * string. Loading starts from init, pull-to-refresh and becoming visible again:
 * getPersonLocationData asks the presenter for the alerts and for the staff work list, and results
 * come back through the PersonManageContract.View callbacks. The full staff list is kept in
 * personCopyList, while personList holds the filtered rows the adapter shows, and each search and
 * each staff reload rebuilds personList from the full copy. noDataOption toggles the empty-state
 * view and ends the refresh animation after the staff load or an error. Dismissing an alert posts
 * to the presenter and, on success, reloads the alert list.
 */
package com.zenvavan.badge.fragment.v2.person;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvavan.badge.R;
import com.zenvavan.badge.activity.MainNewActivity;
import com.zenvavan.badge.base.BaseMvpFragment;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.message.bean.MessageBean;
import com.zenvavan.badge.fragment.stage.clock.ClockInStatisticsActivity;
import com.zenvavan.badge.fragment.v2.person.adapter.PersonLocationAdapter;
import com.zenvavan.badge.fragment.v2.person.adapter.SosEventAdapter;
import com.zenvavan.badge.fragment.v2.person.bean.CleanerAreaInfoBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonDetailBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonWorkAreaTimeBean;
import com.zenvavan.badge.fragment.v2.person.bean.PersonWorkTimeDetailBean;
import com.zenvavan.badge.mvp.contract.PersonManageContract;
import com.zenvavan.badge.mvp.presenter.PersonManagePresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.ClickUtils;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs the presenter attached in init before any request, and a host that is a MainNewActivity,
 * because the loading dialog is shown and dismissed through it.
 */
public class PersonManageNewFragment extends BaseMvpFragment<PersonManagePresenter> implements PersonManageContract.View {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerPerson)
    RecyclerView recyclerPerson;

    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.editSearch)
    EditText editSearch;

    @BindView(R.id.layoutClean)
    RelativeLayout layoutClean;

    @BindView(R.id.layoutNoPersonData)
    LinearLayout layoutNoPersonData;

    @BindView(R.id.recyclerSosEvent)
    RecyclerView recyclerSosEvent;

    @BindView(R.id.layoutPersonTopMenu)
    LinearLayout layoutPersonTopMenu;

    @BindView(R.id.layoutStationReplace)
    LinearLayout layoutStationReplace;

    @BindView(R.id.layoutPersonStatistics)
    LinearLayout layoutPersonStatistics;

    @BindView(R.id.layoutActionEvents)
    RelativeLayout layoutActionEvents;

    @BindView(R.id.layoutClockStatistics)
    LinearLayout layoutClockStatistics;



    /**
     * Both adapters receive the list objects below at construction; those lists are only cleared
     * and refilled, never reassigned, so the instances handed to the adapters stay the ones being
     * updated.
     */
    private PersonLocationAdapter adapter;
    private SosEventAdapter sosEventAdapter;
    /**
     * Rows currently displayed, the subset of personCopyList that matches the search text, so
     * click positions reported by the adapter index into this list and not into personCopyList.
     */
    private List<PersonWorkAreaTimeBean> personList = new ArrayList<>();
    /**
     * Unfiltered staff list from the last successful load; searches always filter from here, so
     * clearing the box brings every row back.
     */
    private List<PersonWorkAreaTimeBean> personCopyList = new ArrayList<>();
    private List<MessageBean> sosEventList = new ArrayList<>();
    /**
     * Gates showLoading; refreshView sets it true before each reload.
     */
    private boolean isNeedShowProgress = true;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_person_manage_new;
    }

    @Override
    protected void init() {
        // Order matters: the presenter must be attached before getPersonLocationData sends
        // requests, and both adapters must exist before any result callback calls
        // notifyDataSetChanged on them.
        mPresenter = new PersonManagePresenter();
        mPresenter.attachView(this);
        initRefresh();
        initRecyclerView(recyclerPerson);
        initEdit();
        initSosRecyclerView(recyclerSosEvent);
        getPersonLocationData();

        addTopMenuData();
        // Screen width minus DensityUtils.dip2px(48), split four ways, so the four menu buttons
        // share one row; e.g. if dip2px returns 144 on a 1080-pixel-wide screen, each button gets
        // (1080 - 144) / 4 = 234 pixels.
        int width = (SPHelper.getScreenWidth() - DensityUtils.dip2px(getActivity(),48)) / 4;
        layoutStationReplace.getLayoutParams().width = width;
        layoutPersonStatistics.getLayoutParams().width = width;
        layoutActionEvents.getLayoutParams().width = width;
        layoutClockStatistics.getLayoutParams().width = width;
    }

    /**
     * Exact, case-sensitive match against each entry. Entries are not trimmed, so from the config
     * "替岗修正, 考勤统计" the second entry " 考勤统计" (with its leading space) does not match "考勤统计".
     */
    public boolean isListHasString(String[] rules,String targetStr){
        for(int i = 0; i < rules.length; i++){
            if(rules[i].equals(targetStr)) return true;
        }
        return false;
    }

    /**
     * Hides the whole menu row when the stored config is empty; otherwise each of the four buttons
     * is visible only when its label appears as an exact comma-separated entry.
     */
    private void addTopMenuData(){
        String moduleContent = SPHelper.getPersonManageModuleContent();
        if(!TextUtils.isEmpty(moduleContent)){
            String[] optionArr = moduleContent.split(",");
            if(optionArr != null){
                layoutPersonTopMenu.setVisibility(View.VISIBLE);
                //配置中包含 "替岗修正" 时显示替岗修正按钮，否则隐藏
                if(isListHasString(optionArr,"替岗修正")){
                    layoutStationReplace.setVisibility(View.VISIBLE);
                }else{
                    layoutStationReplace.setVisibility(View.GONE);
                }

                //配置中包含 "人员分析" 时显示人员分析按钮，否则隐藏
                if(isListHasString(optionArr,"人员分析")){
                    layoutPersonStatistics.setVisibility(View.VISIBLE);
                }else{
                    layoutPersonStatistics.setVisibility(View.GONE);
                }

                //配置中包含 "行为异常" 时显示行为异常按钮，否则隐藏
                if(isListHasString(optionArr,"行为异常")){
                    layoutActionEvents.setVisibility(View.VISIBLE);
                }else{
                    layoutActionEvents.setVisibility(View.GONE);
                }

                //配置中包含 "考勤统计" 时显示考勤统计按钮，否则隐藏
                if(isListHasString(optionArr,"考勤统计")){
                    layoutClockStatistics.setVisibility(View.VISIBLE);
                }else{
                    layoutClockStatistics.setVisibility(View.GONE);
                }

            }else{
                layoutPersonTopMenu.setVisibility(View.GONE);
            }
        }else{
            layoutPersonTopMenu.setVisibility(View.GONE);
        }

    }



    private void initEdit() {
        //监听输入框变化
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field rather than the editable; every change, including the
                // programmatic clear from the clean button, refilters the list, and the clear
                // button shows only while text is present.
                String inputStr = editSearch.getText().toString();
                refreshPersonList(inputStr);
                if(!TextUtils.isEmpty(inputStr)){
                    layoutClean.setVisibility(View.VISIBLE);
                }else{
                    layoutClean.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    /**
     * Requests only the first 1000 alerts for the device's current date, so any beyond that are
     * not listed; the result arrives in onGetTabAlertListSuccess.
     */
    private void getSosEventList(){
        //查询当天状态为"0"的报警，第1页，每页1000条
        String date = BasisTimesUtils.getDeviceTimeOfYMD();
        mPresenter.getTabAlertList(SPHelper.getProjectId(),date,"0",true,1,1000);
    }

    /**
     * 获取sos报警数据和人员工作区域数据
     */
    private void getPersonLocationData(){
        // Without a project id neither request is sent; noDataOption then shows the empty state
        // for whatever personList holds and stops the refresh animation.
        if(!TextUtils.isEmpty(SPHelper.getProjectId())){
            getSosEventList(); //获取sos报警数据
            mPresenter.getUserWorkTaskList(SPHelper.getProjectId());//所有人员最新工作区域
        }else{
            noDataOption();
        }
    }

    private void initRefresh(){
        // The header creator is registered through a static SmartRefreshLayout method, so it
        // applies as the default for SmartRefreshLayout instances in general, not just this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.translucent, R.color._333);//全局设置主题颜色
            return new ClassicsHeader(context);//指定为经典Header
        });

        refreshLayout.setEnableRefresh(true);
        // 禁止上拉加载更多
        refreshLayout.setEnableLoadMore(false);

        // Pull-to-refresh reloads both alerts and staff; the spinner stops when noDataOption runs
        // after the staff result or an error.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPersonLocationData();
            }
        });

    }

    private void initSosRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);

        sosEventAdapter = new SosEventAdapter(getActivity(), sosEventList);
        sosEventAdapter.setOnSosEventCloseListener(new SosEventAdapter.OnSosEventCloseListener() {
            @Override
            public void onSosEventClose(int position) {
                // The position comes from the adapter built on sosEventList, so it indexes this
                // same list.
                MessageBean bean = sosEventList.get(position);
                ignoreSosEvent(bean);
            }
        });
        recyclerView.setAdapter(sosEventAdapter);
    }

    //忽略sos报警信息
    private void ignoreSosEvent(MessageBean bean){
        // Sends the alert's jobId, sign 1 and the current nickname as handler as a JSON body
        // through the presenter; if building the JSON fails, only the stack trace is printed and
        // no request is sent.
        JSONObject parms = null;
        try {
            parms = new JSONObject();
            parms.put("jobId", bean.jobId);
            parms.put("sign", 1);
            parms.put("handleUser", SPHelper.getNickname());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parms.toString());
            mPresenter.dealAlertInfo(body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new PersonLocationAdapter(getActivity(), personList);
        adapter.setOnPersonLocationOptionClickListener(new PersonLocationAdapter.OnPersonLocationOptionClickListener() {
            @Override
            public void onPersonCallClick(int position) {
                doCallOption(position);
            }

            @Override
            public void onPersonDetailClick(int position) {
                clickAgentCount("40");
                // Indexes personList because positions follow the filtered rows on screen.
                PersonWorkAreaTimeBean bean = personList.get(position);
                Intent intent = new Intent(getActivity(), PersonLocationDetailActivity.class);
                intent.putExtra("userId",bean.userId);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Logs two analytics events, then opens the dialer prefilled with the row's number via
     * ACTION_DIAL, which lets the user confirm rather than placing the call; a null row or an
     * empty phone shows a warning toast instead.
     */
    private void doCallOption(int position) {
        clickAgentCount("100");
        clickAgentCount("39");
        PersonWorkAreaTimeBean bean = personList.get(position);
        if(bean != null && !TextUtils.isEmpty(bean.phone)){
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + bean.phone);
            intent.setData(data);
            startActivity(intent);
        }else{
            Toasty.warning(getActivity(),"该保洁暂无手机号码").show();
        }
    }


    /**
     * Reached through debounced listeners installed by the view binding class. Setting empty text
     * in the layoutClean case fires afterTextChanged, which restores the full list and hides the
     * clear button.
     */
    @OnClick({R.id.layoutClean,R.id.layoutStationReplace,R.id.layoutPersonStatistics,R.id.layoutActionEvents,R.id.layoutClockStatistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.layoutClean:
                //清理输入框
                editSearch.setText("");
                break;

            case R.id.layoutStationReplace: //替岗修正
                //跳转到另一个界面
                skipToStationReplace();
                break;

            case R.id.layoutPersonStatistics: //人员分析
                //跳转到另一个界面
                skipToPersonStatistics();
                break;

            case R.id.layoutActionEvents: //行为异常
                //跳转到另一个界面
                skipToActionEvents();
                break;

            case R.id.layoutClockStatistics: //考勤统计
                //跳转到另一个界面
                skipToClockStatistics();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds personList from personCopyList: empty text restores every row, text accepted by
     * Utils.isLetter is matched against each name's Utils.getSortLetter string, and anything else
     * is matched as a substring of the name. Afterwards the adapter is notified, and noDataOption
     * swaps in the empty view when nothing matched.
     */
    private void refreshPersonList(String searchStr){
        List<PersonWorkAreaTimeBean> list;
        if(!TextUtils.isEmpty(searchStr)){
            if(Utils.isLetter(searchStr)){
                list = getResultPersonListByLetter(searchStr);
                personList.clear();
                personList.addAll(list);
            }else{
                list = getResultPersonList(searchStr);
                personList.clear();
                personList.addAll(list);
            }
        }else{
            personList.clear();
            personList.addAll(personCopyList);
        }
        adapter.notifyDataSetChanged();
        noDataOption();
    }

    //按拼音首字母检索
    private List<PersonWorkAreaTimeBean> getResultPersonListByLetter(String searchStr){
        List<PersonWorkAreaTimeBean> records = new ArrayList<>();
        //当前姓名首字母 包含输入字母
        for(int i = 0; i < personCopyList.size(); i++){
            PersonWorkAreaTimeBean bean = personCopyList.get(i);
            String name =  Utils.getSortLetter(bean.name);
            // Only the input is lowercased; the sort-letter string is compared as getSortLetter
            // returns it.
            if(name.contains(searchStr.toLowerCase(Locale.ROOT))){
                records.add(bean);
            }
        }
        return records;
    }

    //按名称搜索
    private List<PersonWorkAreaTimeBean> getResultPersonList(String searchStr){
        // Plain substring match on the name, case as typed; e.g. input "张" against names "张三" and
        // "李四" keeps only "张三".
        List<PersonWorkAreaTimeBean> records = new ArrayList<>();
        //当前姓名 包含输入内容
        for(int i = 0; i < personCopyList.size(); i++){
            PersonWorkAreaTimeBean bean = personCopyList.get(i);
            if(bean.name.contains(searchStr)){
                records.add(bean);
            }
        }
        return records;
    }

    //顶部分类栏--搜索
    private void searchTopClick(){
        editSearch.setFocusable(true);
        editSearch.requestFocus();
        editSearch.setFocusableInTouchMode(true);
        Utils.showInput(getActivity(), editSearch);
    }

    //跳转到替岗修正界面
    private void skipToStationReplace(){
        Intent intent = new Intent(getActivity(), StationReplaceActivity.class);
        startActivity(intent);

    }

    //跳转到人员分析界面
    private void skipToPersonStatistics(){
        Intent intent = new Intent(getActivity(), PersonStatisticsActivity.class);
        startActivity(intent);
    }

    //跳转到行为异常界面
    private void skipToActionEvents(){
        Intent intent = new Intent(getActivity(), ActionEventActivity.class);
        startActivity(intent);
    }

    //跳转到考勤统计界面
    private void skipToClockStatistics(){
        // The only shortcut that logs an analytics event before navigating.
        clickAgentCount("26");
        Intent intent = new Intent(getActivity(), ClockInStatisticsActivity.class);
        startActivity(intent);
    }


    /**
     * Tags the event with project and user; e.g. project "P1" and username "Ann" give
     * project_user_name "P1/ann".
     */
    public void clickAgentCount(String agentId){
        //友盟点击事件统计
        Map<String,Object> parms = new HashMap<>();
        parms.put("project_user_name",SPHelper.getProjectName() + "/" + SPHelper.getUsername().toLowerCase());
        MobclickAgent.onEventObject(getActivity(), agentId, parms);
    }

    /**
     * Runs when the fragment is shown again and as the contract's refresh hook; it turns the
     * loading dialog back on and reloads alerts and staff.
     */
    @Override
    public void refreshView() {
        isNeedShowProgress = true;
        getPersonLocationData();
    }


    @Override
    public void clearListData() {
        // Empties all three backing lists in place, leaving the adapters bound to the same, now
        // empty, instances.
        sosEventList.clear();
        personList.clear();
        personCopyList.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment becomes visible again.
        if (!hidden) {
            refreshView();
        }else{
            ClickUtils.lastClickTime = 0;
        }
    }


    @Override
    public void showLoading() {
        // The cast requires the host activity to be MainNewActivity; any other host throws
        // ClassCastException here and in hideLoading.
        if(isNeedShowProgress){
            ((MainNewActivity)getActivity()).showProgressDialog("加载中...");
        }
    }

    @Override
    public void hideLoading() {
        ((MainNewActivity)getActivity()).dismissProgressDialog();
    }

    @Override
    public void onError(String msg) {
        // After the message, noDataOption stops the refresh spinner and shows the empty view if no
        // rows are loaded.
        Toasty.error(getActivity(),msg,Toast.LENGTH_SHORT,true).show();
        noDataOption();
    }

    @Override
    public void onNetError(String msg) {
        // When the device reports a connection, the presenter's message is shown as is; otherwise
        // a fixed network-failure message replaces it.
        if (Utils.isNetworkConnected(getActivity())){
            Toasty.error(getActivity(),msg,Toast.LENGTH_SHORT,true).show();
        } else {
            Toasty.error(getActivity(),"网络异常，请稍后重试",Toast.LENGTH_SHORT,true).show();
        }
        noDataOption();
    }


    @Override
    public void onQueryCleanerAreaInfoSuccess(BaseObjectEntity<List<CleanerAreaInfoBean>> entity) {

    }

    @Override
    public void onGetPersonWorkTimeDetailListSuccess(BaseObjectEntity<List<PersonWorkTimeDetailBean>> entity) {

    }

    @Override
    public void onGetPersonDetailInfoSuccess(BaseObjectEntity<PersonDetailBean> entity) {

    }

    @Override
    public void onGetUserWorkTaskListError(String error) {
        // A failed staff request keeps the earlier rows; noDataOption only updates visibility and
        // ends the refresh.
        noDataOption();
    }

    @Override
    public void onGetTabAlertListSuccess(BaseObjectEntity<List<MessageBean>> entity) {
        // A null entity leaves the current alert list and the divider untouched.
        if(entity != null){
            List<MessageBean> msgList = entity.data;

            List<MessageBean> sosMsgList = new ArrayList<>();
            if(msgList != null){

                // Outside test mode, alerts whose name contains "test" are dropped, while alerts
                // with an empty or null name are kept; in test mode every alert passes.
                if(!SPHelper.getIsTestModel()){
                    for( MessageBean bean : msgList ){
                        if(!TextUtils.isEmpty(bean.name)){
                            if(!bean.name.contains("test")){
                                sosMsgList.add(bean);
                            }
                        }else{
                            sosMsgList.add(bean);
                        }
                    }
                }else{
                    for( MessageBean bean : msgList ){
                        sosMsgList.add(bean);
                    }
                }

            }

            sosEventList.clear();
            // Only ruleType 7 entries reach sosEventList. For example, outside test mode, the
            // alerts "test A" (type 7), "" (type 7) and "B" (type 3) leave a single entry, the
            // unnamed one.
            for(int i = 0; i < sosMsgList.size(); i++){
                MessageBean bean = sosMsgList.get(i);
                if(bean.ruleType == 7){  //ruleType 7表示sos报警
                    sosEventList.add(bean);
                }
            }
            sosEventAdapter.notifyDataSetChanged();

            //如果列表为空，则隐藏分隔线
            if(sosEventList.size() == 0){
                viewLine.setVisibility(View.GONE);
            }else{
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDealAlertInfoSuccess(BaseObjectEntity entity) {
        // Reloads today's status "0" alerts so the list matches the server after the alert was
        // handled.
        getSosEventList();
    }

    @Override
    public void onGetUserWorkTaskListSuccess(BaseObjectEntity<List<PersonWorkAreaTimeBean>> entity) {
        // Each row gets its two role flags and its joined area text before it is copied into both
        // lists; with a null entity the old rows are kept.
        if(entity != null){
            List<PersonWorkAreaTimeBean> msgList = entity.data;
            personList.clear();
            personCopyList.clear();
            if(msgList != null) {
                for( PersonWorkAreaTimeBean list : msgList ){
                    list.isBJLB = isBjlb(list.roleResponseList); //bjlb  保洁领班
                    list.isYXBJ = isYxbj(list.roleResponseList); //yxbj  有效保洁
                    list.workArea = getWorkArea(list.taskList); //负责区域
                }
                personList.addAll(msgList);
                personCopyList.addAll(msgList);
            }

        }
        // Re-applies the current search text so a reload keeps an active filter; through
        // noDataOption this also ends the refresh.
        refreshPersonList(editSearch.getText().toString());
    }

    /**
     * Chooses between the staff list and the empty-state view by the size of personList alone, and
     * always finishes the refresh animation with no delay, which is why every staff load and error
     * path ends here.
     */
    private void noDataOption(){
        if(personList.size() > 0){
            layoutNoPersonData.setVisibility(View.GONE);
            recyclerPerson.setVisibility(View.VISIBLE);
        }else{
            layoutNoPersonData.setVisibility(View.VISIBLE);
            recyclerPerson.setVisibility(View.GONE);
        }
        refreshLayout.finishRefresh(0);
    }

    /**
     * True as soon as one role's type equals "YXBJ"; a null or empty list gives false.
     */
    public boolean isYxbj(List<PersonWorkAreaTimeBean.RoleInfoBean> roleInfoBeanList){
        if(roleInfoBeanList != null){
            for( PersonWorkAreaTimeBean.RoleInfoBean roleInfo : roleInfoBeanList ){
                if(roleInfo.type.equals("YXBJ")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isYxbj but for type "BJLB"; a null or empty list gives false.
     */
    public boolean isBjlb(List<PersonWorkAreaTimeBean.RoleInfoBean> roleInfoBeanList){
        if(roleInfoBeanList != null){
            for( PersonWorkAreaTimeBean.RoleInfoBean roleInfo : roleInfoBeanList ){
                if(roleInfo.type.equals("BJLB")){ //BJLB  保洁领班
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Joins the area names with "、" and no trailing separator; e.g. ["A", "B", "C"] gives "A、B、C",
     * while a null or empty list gives "".
     */
    public String getWorkArea(List<String> areaList){
        if(areaList != null && areaList.size() > 0){
            StringBuffer sb = new StringBuffer();
            for( int i = 0; i < areaList.size(); i++ ){
                if(i == areaList.size() -1){
                    sb.append(areaList.get(i));
                }else{
                    sb.append(areaList.get(i) + "、");
                }
            }
            return sb.toString();
        }
        return "";
    }

}
