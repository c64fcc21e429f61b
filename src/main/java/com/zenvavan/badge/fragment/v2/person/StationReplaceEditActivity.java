package com.zenvavan.badge.fragment.v2.person;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.CommonDialog;
import com.zenvavan.badge.dialog.SelectAreaListDialog;
import com.zenvavan.badge.dialog.SelectPersonAreaDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.person.adapter.MultiDatePersonAdapter;
import com.zenvavan.badge.fragment.v2.person.adapter.SelectPersonAreaAdapter;
import com.zenvavan.badge.fragment.v2.person.bean.CleanerAreaInfoBean;
import com.zenvavan.badge.fragment.v2.person.bean.DateInfoBean;
import com.zenvavan.badge.fragment.v2.person.bean.ReplaceDetailBean;
import com.zenvavan.badge.fragment.v2.person.bean.StationReplaceInfoBean;
import com.zenvavan.badge.fragment.v2.stage.assign_v2.bean.ResourceDetailBean;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.interfaces.OnDialogConfirmClickListener;
import com.zenvavan.badge.mvp.contract.StationReplaceContract;
import com.zenvavan.badge.mvp.presenter.StationReplacePresenter;
import com.zenvavan.badge.utils.BasisTimesUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationReplaceEditActivity extends BaseMvpActivity<StationReplacePresenter> implements StationReplaceContract.View{
    @BindView(R.id.titleBar) TitleBar mTitleBar;
    @BindView(R.id.layoutSelectDate) LinearLayout layoutSelectDate;
    @BindView(R.id.textDateStar) TextView textDateStar;
    @BindView(R.id.textDateTag) TextView textDateTag;
    @BindView(R.id.textReplacePersonName) TextView textReplacePersonName;
    @BindView(R.id.recyclerPersonArea) RecyclerView recyclerPersonArea;
    @BindView(R.id.recyclerDate) RecyclerView recyclerDate;
    private SelectPersonAreaAdapter personAreaAdapter;
    private List<StationReplaceInfoBean.UserBean> personAreaList = new ArrayList<>();
    private MultiDatePersonAdapter multiDateAdapter;
    /**
     * Slash-separated dates for display, kept index-aligned with dateRequestList; every add and
     * remove touches both lists.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * Dash-separated copies of the same dates; these are the strings that doConfirmOption sends.
     */
    private List<String> dateRequestList = new ArrayList<>();
    private PersonInfoBean selectPersonInfoBean;
    private DateInfoBean selectDate;
    /**
     * 0 selects add mode, with the date picker and date delete buttons shown; any other value
     * hides them so the date stays fixed.
     */
    private int flag;
    private List<PersonInfoBean> taskPersonList = new ArrayList<>();
    private SelectPersonAreaDialog selectPersonAreaDialog;
    /**
     * showLoading shows progress only while this is true and then clears it, so only the first
     * load and each save show the dialog.
     */
    private boolean isShowProgress = true;
    /**
     * Only the first detail response replaces personAreaList; later ones refresh selectTaskList
     * alone, so the user's edits are kept.
     */
    private boolean isFirstRequest = true;
    /**
     * Copied from selectDate in setPersonInfo; without that extra they stay 0 and feed into the
     * detail request date.
     */
    private int year;
    private int month;
    private int day;
    private SelectAreaListDialog selectWorkAreaDialog;
    private ReplaceDetailBean replaceDetailBean;
    /**
     * Area tree from the latest detail response, offered in the area dialog.
     */
    private List<ResourceDetailBean> selectTaskList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_station_replace_edit;
    }

    @Override
    protected void init() {
        mPresenter = new StationReplacePresenter();
        mPresenter.attachView(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        selectPersonInfoBean = (PersonInfoBean) getIntent().getSerializableExtra("selectPersonInfoBean");
        selectDate = (DateInfoBean) getIntent().getSerializableExtra("selectDate");
        flag = getIntent().getIntExtra("flag", 0);
        // Both adapters are created here because setPersonInfo calls multiDateAdapter right after.
        initPersonAreaRecyclerView(recyclerPersonArea);
        initDateRecyclerView(recyclerDate);
        setPersonInfo();
        initTitleBar();
        // Must follow setPersonInfo, since the request date is built from the year, month and day
        // it sets.
        getReplaceDetailBean();
        mPresenter.getTaskPersonList(SPHelper.getProjectId(), 0);
    }

    private void getReplaceDetailBean() {
        // Uses the same dash-joined format as dateRequestList: year, then month and day passed
        // through Utils.parseNumber.
        String date = year+"-"+Utils.parseNumber(month)+"-"+Utils.parseNumber(day);
        mPresenter.getReplaceDetailBean(selectPersonInfoBean.userId, SPHelper.getProjectId(), date);
    }

    private void setPersonInfo() {
        if(selectPersonInfoBean != null){
            textReplacePersonName.setText(selectPersonInfoBean.name);
        }
        if(selectDate != null){
            year = selectDate.year;
            month = selectDate.month;
            day = selectDate.day;
            StringBuffer sb = new StringBuffer();
            sb.append(year).append("/").append(Utils.parseNumber(month)).append("/").append(Utils.parseNumber(day));
            dateList.add(sb.toString());
            dateRequestList.add(year+"-"+Utils.parseNumber(month)+"-"+Utils.parseNumber(day));
            // In add mode the starting date can be removed like any picked date; otherwise it
            // cannot be deleted.
            if(flag == 0){
                multiDateAdapter.setShownDeleteButton(true);
            }else{
                multiDateAdapter.setShownDeleteButton(false);
            }
            multiDateAdapter.notifyDataSetChanged();
        }
    }

    private void initPersonAreaRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        personAreaAdapter = new SelectPersonAreaAdapter(this, personAreaList);
        // Every callback gets an adapter position that indexes personAreaList directly.
        personAreaAdapter.setOnAssignOptionClickListener(new SelectPersonAreaAdapter.OnAssignOptionClickListener() {
            @Override
            public void onSelectCleanerClick(int position) {
                selectPerson(position,false);
            }

            @Override
            public void onCleanerDeleteClick(int position) {
                StationReplaceInfoBean.UserBean userBean = personAreaList.get(position);
                // Blanking the name makes isAllPlanHasSelectPerson fail until a person is picked
                // again, and drops the row from the excluded-person list.
                userBean.userName = "";
                userBean.userId = 0;
                personAreaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSelectWorkAreaClick(int position) {
                selectArea(position);
            }

            @Override
            public void onWorkAreaDeleteClick(int position) {
                StationReplaceInfoBean.UserBean userBean = personAreaList.get(position);
                // Clears the ids and the display lines together, so this row fails
                // isAllPlanHasSelectTask until areas are chosen again.
                userBean.resourceIds.clear();
                userBean.replaceAreaList.clear();
                userBean.areaInfo = "";
                personAreaAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDeleteItemClick(int position) {
                deleteAssignItem(position);
            }
        });
        recyclerView.setAdapter(personAreaAdapter);
    }

    private void selectArea(final int position) {
        // The row's current ids are handed to the dialog so it can show the existing selection.
        List<String> selectedList = personAreaList.get(position).resourceIds;
        selectWorkAreaDialog = new SelectAreaListDialog(this).builder();
        selectWorkAreaDialog.setTaskList(selectTaskList,selectedList);
        selectWorkAreaDialog.setOnTaskSelectListener(new SelectAreaListDialog.OnTaskSelectListener() {
            @Override
            public void onTaskSelect(List<ResourceDetailBean> selectResourceList) {
                afterSelectTaskOption(position, selectResourceList);
            }

            @Override
            public void onDialogDismiss() {
                // Fetches the detail again on dismiss; since isFirstRequest is already false, only
                // selectTaskList is refreshed.
                getReplaceDetailBean();
            }
        });
        selectWorkAreaDialog.setCanceledOnTouchOutside(true);
        selectWorkAreaDialog.show();
    }

    /**
     * Builds one display line per unit and collects only the floor-level resourceIds; parent and
     * unit ids are not sent. Example: parent "A" of type 7 with unit "B" and floors "1" and "2"
     * gives "AB（1、2）". Any other type leaves the parent name out, giving "B（1、2）".
     */
    private void afterSelectTaskOption(int position, List<ResourceDetailBean> list) {
        List<String> selectResultIds = new ArrayList<>();
        List<String> showAreaInfoList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ResourceDetailBean parentTask = list.get(i);
            List<ResourceDetailBean.UnitBean> unitList = parentTask.childList;
            if(unitList != null){
                for (int j = 0; j < unitList.size(); j++) {
                    ResourceDetailBean.UnitBean unitBean = unitList.get(j);
                    List<ResourceDetailBean.FloorBean> floorList = unitBean.childList;
                    StringBuffer sb = new StringBuffer();
                    if (parentTask.resourceType ==7) {
                        sb.append(parentTask.resourceName+unitBean.resourceName).append("（");
                    } else {
                        sb.append(unitBean.resourceName).append("（");
                    }
                    for (int k = 0; k < floorList.size(); k++) {
                        ResourceDetailBean.FloorBean floorBean = floorList.get(k);
                        selectResultIds.add(floorBean.resourceId);
                        if (k == floorList.size() - 1) {
                            sb.append(floorBean.resourceName);
                        } else {
                            sb.append(floorBean.resourceName).append("、");
                        }
                    }
                    sb.append("）");
                    showAreaInfoList.add(sb.toString());
                }
            }
        }
        // The row's lists are replaced rather than merged, so anything chosen earlier for this row
        // is dropped.
        personAreaList.get(position).replaceAreaList = showAreaInfoList;
        personAreaList.get(position).resourceIds = selectResultIds;

        // Rebuilds areaInfo for every row, not just the one that changed.
        setShowAreaInfoContent();
        personAreaAdapter.notifyDataSetChanged();
    }

    /**
     * Joins each row's replaceAreaList with newlines into areaInfo. Rows whose list is null keep
     * their old areaInfo.
     */
    private void setShowAreaInfoContent() {
        for (int i = 0; i < personAreaList.size(); i++) {
            StationReplaceInfoBean.UserBean userBean = personAreaList.get(i);
            List<String> replaceAreaList = userBean.replaceAreaList;
            if(replaceAreaList != null){
                StringBuffer sb = new StringBuffer();
                for (int j = 0; j < replaceAreaList.size(); j++) {
                    if(j == replaceAreaList.size()-1){
                        sb.append(replaceAreaList.get(j));
                    }else{
                        sb.append(replaceAreaList.get(j)).append("\n");
                    }
                }
                userBean.areaInfo = sb.toString();
            }
        }
    }

    /**
     * 删除替岗人员
     */
    public void deleteAssignItem(final int position) {
        // The row is removed only when the dialog is confirmed; the position is the one captured
        // when the dialog opened.
        final CommonDialog dialog = new CommonDialog(this, R.style.commonDialog);
        dialog.setOnDialogConfirmClickListener(new OnDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClick() {
                personAreaList.remove(position);
                personAreaAdapter.notifyDataSetChanged();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setDialogContent("确定删除该替岗人员吗？");
        dialog.setDialogConfirmText("删除");
        dialog.setDialogConfirmColor(0xFFFF3D00);
    }

    private void initDateRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        // Dates are shown two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView.setNestedScrollingEnabled(false);
        multiDateAdapter = new MultiDatePersonAdapter(this,dateList);
        multiDateAdapter.setOnDateDeleteClickListener(new MultiDatePersonAdapter.OnDateDeleteClickListener() {
            @Override
            public void onDateDeleteClick(int position) {
                doDeleteDate(position);
            }
        });
        recyclerView.setAdapter(multiDateAdapter);
    }

    private void doDeleteDate(int position) {
        // Removing from both lists at the same index keeps display and request dates aligned.
        dateList.remove(position);
        dateRequestList.remove(position);
        multiDateAdapter.notifyDataSetChanged();
    }

    private void initTitleBar() {
        // Add mode shows the date picker row and the required-field star; other modes show a fixed
        // date label.
        if(flag == 0){
            mTitleBar.setTitle("替岗");
            layoutSelectDate.setVisibility(View.VISIBLE);
            textDateStar.setVisibility(View.VISIBLE);
            textDateTag.setText("日期选择（可多选）");
        }else{
            mTitleBar.setTitle("修改");
            layoutSelectDate.setVisibility(View.GONE);
            textDateStar.setVisibility(View.INVISIBLE);
            textDateTag.setText("日期");
        }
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

    @OnClick({R.id.textConfirm, R.id.layoutSelectDate, R.id.layoutSelectPerson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutSelectPerson:
                // Position -1 with isAddItem true means a new row is appended instead of an
                // existing one being edited.
                selectPerson(-1, true);
                break;
            case R.id.layoutSelectDate:
                selectDate();
                break;
            case R.id.textConfirm:
                doConfirmOption();
                break;
        }
    }

    /**
     * Returns true for an empty list, which is why doConfirmOption checks for an empty list first.
     */
    private boolean isAllPlanHasSelectPerson() {
        for (int i = 0; i < personAreaList.size(); i++) {
            StationReplaceInfoBean.UserBean userBean = personAreaList.get(i);
            if(TextUtils.isEmpty(userBean.userName)){
                return false;
            }
        }
        return true;
    }

    /**
     * A row fails if its resourceIds is null or empty.
     */
    private boolean isAllPlanHasSelectTask() {
        for (int i = 0; i < personAreaList.size(); i++) {
            StationReplaceInfoBean.UserBean userBean = personAreaList.get(i);
            if(userBean.resourceIds == null){
                return false;
            }else{
                if(userBean.resourceIds.size() == 0){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks run in order: at least one row, a person on every row, areas on every row, then at
     * least one date. The first one that fails shows a warning and stops the save.
     */
    private void doConfirmOption() {
        if(personAreaList.size() == 0){
            Toasty.warning(this,"请添加替岗人员").show();
            return;
        }
        if(!isAllPlanHasSelectPerson()){
            Toasty.warning(this,"保洁人员未选择").show();
            return;
        }
        if(!isAllPlanHasSelectTask()){
            Toasty.warning(this,"负责区域未选择").show();
            return;
        }
        if(dateList.size() == 0){
            Toasty.warning(this,"请添加日期").show();
            return;
        }

        try {
            JSONObject object = new JSONObject();
            // fromUserId and fromUserName are left out of the body when no person came in through
            // the intent.
            if(selectPersonInfoBean != null){
                object.put("fromUserId", selectPersonInfoBean.userId);
                object.put("fromUserName", selectPersonInfoBean.name);
            }
            object.put("projectId", SPHelper.getProjectId());

            JSONArray userArray = new JSONArray();
            for (int i = 0; i < personAreaList.size(); i++) {
                StationReplaceInfoBean.UserBean userBean = personAreaList.get(i);
                JSONObject userObject = new JSONObject();
                userObject.put("toUserId", userBean.userId);
                userObject.put("toUserName", userBean.userName);

                JSONArray areaArray = new JSONArray();
                List<String> areaList = userBean.resourceIds;
                // Not null at this point, because isAllPlanHasSelectTask has already rejected null
                // or empty id lists.
                for (int j = 0; j < areaList.size(); j++) {
                    areaArray.put(areaList.get(j));
                }
                userObject.put("resourceIds", areaArray);
                userArray.put(userObject);
            }
            object.put("replaceUserList", userArray);

            JSONArray dateArray = new JSONArray();
            // The request uses the dash-separated strings, not the slash-separated display form.
            for (String date:dateRequestList) {
                dateArray.put(date);
            }
            object.put("recordDateList", dateArray);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            // Set again so that showLoading shows progress for the save request.
            isShowProgress = true;
            mPresenter.addStationReplace(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The picker opens on today's date and limits choices to at most 30 days after the device
     * date, with no lower limit. DatePicker months start at 0, so 1 is added before formatting.
     */
    private void selectDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // The limit is built as a date string and then turned into milliseconds for setMaxDate.
        String maxDate = BasisTimesUtils.addSomeDays(BasisTimesUtils.getDeviceTimeOfYMD(),30);
        DatePickerDialog dialog = new DatePickerDialog(this,R.style.dialog_date,new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                StringBuffer sb = new StringBuffer();
                sb.append(year).append("/").append(Utils.parseNumber(monthOfYear+1)).append("/").append(Utils.parseNumber(dayOfMonth));
                // Duplicates are found by comparing the display string with the entries in
                // dateList.
                if(isListHasDate(sb.toString())){
                    Toasty.warning(StationReplaceEditActivity.this,sb.toString()+"已选").show();
                }else{
                    dateList.add(sb.toString());
                    dateRequestList.add(year+"-"+Utils.parseNumber(monthOfYear+1)+"-"+Utils.parseNumber(dayOfMonth));
                    multiDateAdapter.notifyDataSetChanged();
                }

            }
        }, year, monthOfYear, dayOfMonth);
        dialog.getDatePicker().setMaxDate(BasisTimesUtils.getLongTimeOfYMD(maxDate));
        dialog.show();
    }

    /**
     * Linear scan using exact string equality against the display form.
     */
    private boolean isListHasDate(String date) {
        for (int i = 0; i < dateList.size(); i++) {
            if(dateList.get(i).equals(date)){
                return true;
            }
        }
        return false;
    }

    /**
     * When editing a row, that row's current name is passed as noClickPersonName; when adding, an
     * empty string is passed. People already named in other rows come from getNoClickPersonList.
     */
    private void selectPerson(final int position, final boolean isAddItem) {
        String noClickPersonName = "";
        if(!isAddItem){
            noClickPersonName = personAreaList.get(position).userName;
        }
        selectPersonAreaDialog = new SelectPersonAreaDialog(this).builder()
                .setCanceledOnTouchOutside(true)
                .setPersonList(taskPersonList, noClickPersonName, getNoClickPersonList(position))
                .setOnPersonSelectListener(new SelectPersonAreaDialog.OnPersonSelectListener() {
                    @Override
                    public void onPersonSelect(PersonInfoBean person) {
                        // Editing changes the name and id in place. Adding appends a row with no
                        // areas, so confirm stays blocked until areas are chosen for it.
                        if (!isAddItem) {
                            StationReplaceInfoBean.UserBean userBean = personAreaList.get(position);
                            userBean.userName = person.name;
                            userBean.userId = person.userId;
                            personAreaAdapter.notifyDataSetChanged();
                        } else {
                            StationReplaceInfoBean.UserBean userBean = new StationReplaceInfoBean.UserBean();
                            userBean.userName = person.name;
                            userBean.userId = person.userId;
                            personAreaList.add(userBean);
                            personAreaAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onDialogDismiss() {

                    }
                });
        selectPersonAreaDialog.show();
    }

    /**
     * With position -1 it returns every row that has a name; otherwise it returns every named row
     * except the one at that position.
     */
    private List<StationReplaceInfoBean.UserBean> getNoClickPersonList(int position) {
        List<StationReplaceInfoBean.UserBean> list = new ArrayList<>();
        if(position != -1){
            for (int i = 0; i < personAreaList.size(); i++) {
                StationReplaceInfoBean.UserBean personInfoBean = personAreaList.get(i);
                if(i != position && !TextUtils.isEmpty(personInfoBean.userName)){
                    list.add(personInfoBean);
                }
            }
        }else{
            for (int i = 0; i < personAreaList.size(); i++) {
                StationReplaceInfoBean.UserBean personInfoBean = personAreaList.get(i);
                if(!TextUtils.isEmpty(personInfoBean.userName)){
                    list.add(personInfoBean);
                }
            }
        }

        return list;
    }



    @Override
    public void showLoading() {
        // Progress appears at most once each time isShowProgress is set to true.
        if(isShowProgress){
            isShowProgress = false;
            showProgressDialog("加载中...");
        }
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
        // Shows the given message when the device is online, and a generic network error
        // otherwise.
        if(Utils.isNetworkConnected(this)) {
            Toasty.error(this, msg, Toast.LENGTH_SHORT, true).show();
        }else{
            Toasty.error(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> t) {
        if(t != null){
            List<PersonInfoBean> list = t.data;
            taskPersonList.clear();
            if(list != null){
                taskPersonList.addAll(list);
            }
        }
    }

    @Override
    public void onAddStationReplaceSuccess(BaseObjectEntity t) {
        Toasty.success(this,"保存成功").show();
        // RESULT_OK tells the calling screen the save succeeded before this one closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Required by the contract; this screen does nothing with the list.
     */
    @Override
    public void onGetStationReplaceListSuccess(BaseObjectEntity<List<StationReplaceInfoBean>> object) {

    }

    /**
     * Always refreshes the area tree. The row list is filled only on the first response, and each
     * row's areaInfo is then built from its replaceAreaList.
     */
    @Override
    public void onGetReplaceDetailBeanSuccess(BaseObjectEntity<ReplaceDetailBean> t) {
        if(t != null){
            replaceDetailBean = t.data;
            if(replaceDetailBean != null){
                selectTaskList.clear();
                selectTaskList.addAll(replaceDetailBean.replaceResourceTree);
                if(isFirstRequest){
                    isFirstRequest = false;
                    personAreaList.clear();
                    personAreaList.addAll(replaceDetailBean.replaceUserList);
                    for (int i = 0; i < personAreaList.size(); i++) {
                        StationReplaceInfoBean.UserBean userBean = personAreaList.get(i);
                        // These first-load labels are joined with "、", while labels rebuilt after
                        // a selection in the area dialog use newlines.
                        userBean.areaInfo = getAreaInfo(userBean);
                    }
                    personAreaAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Joins the row's area strings with "、"; a null list gives an empty string.
     */
    private String getAreaInfo(StationReplaceInfoBean.UserBean userBean) {
        List<String> list = userBean.replaceAreaList;
        StringBuffer sb = new StringBuffer();
        if(list != null){
            for (int i = 0; i < list.size(); i++) {
                if(i == list.size()-1){
                    sb.append(list.get(i));
                }else{
                    sb.append(list.get(i)).append("、");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Required by the contract; unused on this screen.
     */
    @Override
    public void onQueryCleanerAreaInfoSuccess(BaseObjectEntity<List<CleanerAreaInfoBean>> object) {

    }

    /**
     * Required by the contract; unused on this screen.
     */
    @Override
    public void onClearStationReplaceSuccess(BaseObjectEntity t) {

    }
}
