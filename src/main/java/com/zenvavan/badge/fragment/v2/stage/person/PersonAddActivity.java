/*
 * Two-step form for adding a person to the current project. Step one takes an 11-character phone
 * number, then shows step two and asks the presenter for an existing user with that phone, whose
 * name, ID card and sex prefill the form. The role list is fetched once in init. Step two collects
 * name, role, sex, ID card and an optional badge device id, typed or scanned with the camera,
 * checks them and sends them as JSON through submit. The fields isFirstStepPage, gender and
 * roleCheckedPosition link what the views show to what is sent, and the presenter callbacks fill
 * the form or close the screen.
 */
package com.zenvavan.badge.fragment.v2.stage.person;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zenvavan.badge.R;
import com.zenvavan.badge.base.BaseMvpActivity;
import com.zenvavan.badge.dialog.SelectSexDialog;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.stage.device.CustomCaptureActivity;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.RoleBean;
import com.zenvavan.badge.fragment.v2.stage.bean.UserDetailBean;
import com.zenvavan.badge.mvp.contract.PersonOptionContract;
import com.zenvavan.badge.mvp.presenter.PersonOptionPresenter;
import com.zenvavan.badge.utils.DensityUtils;
import com.zenvavan.badge.utils.SPHelper;
import com.zenvavan.badge.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 人员添加
 * </pre>
 */
public class PersonAddActivity extends BaseMvpActivity<PersonOptionPresenter> implements PersonOptionContract.View {

    /**
     * Request code that onActivityResult matches to pick up the scanned device id.
     */
    private static final int QR_REQUEST_CODE = 1000;

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.layoutFirstStep)
    LinearLayout layoutFirstStep;//第一步
    @BindView(R.id.layoutSecondStep)
    LinearLayout layoutSecondStep;//第二步
    @BindView(R.id.editMobile)
    EditText editMobile;//手机号码输入框
    @BindView(R.id.editBindBadge)
    EditText editBindBadge;//绑定工牌（扫描）
    @BindView(R.id.editIdCard)
    EditText editIdCard;//身份证
    @BindView(R.id.editPersonName)
    EditText editPersonName;//人员姓名
    @BindView(R.id.textSex)
    TextView textSex;//"性别",没做验证
    @BindView(R.id.textRole)
    TextView textRole;//角色选择
    @BindView(R.id.imageArrow)
    ImageView imageArrow;//：小三角
    @BindView(R.id.layoutClean)
    RelativeLayout layoutClean;//:角色选择后小叉叉
    @BindView(R.id.layoutCleanBadge)
    LinearLayout layoutCleanBadge;//手机扫码关联后出现的删除按钮
    @BindView(R.id.layoutScan)
    LinearLayout layoutScan;//手机扫码
    @BindView(R.id.imageSexArrow)
    ImageView imageSexArrow;//性别选择
    @BindView(R.id.layoutSexClean)
    RelativeLayout layoutSexClean;//性别小叉叉


    /**
     * True while step one is shown; system back and the title-bar left click use it to either
     * close the screen or return to step one.
     */
    private boolean isFirstStepPage = true;
    /**
     * -1 means not chosen, and it is put into the JSON as is, so an unset sex is sent as -1.
     */
    int gender = -1;//性别：0.女 1.男
    List<RoleBean> roleDataList = new ArrayList<>();//角色列表
    /**
     * Index into both roleDataList and roleDataArray; every place that clears textRole resets it
     * too.
     */
    int roleCheckedPosition = -1;//没选择则为-1,选择后为所选下标
    /**
     * Names that match roleDataList by index, built in onGetTaskRoleListSuccess; it stays null
     * until a non-empty list arrives.
     */
    private String[] roleDataArray;//角色列表

    @Override
    protected int setLayoutId() {
        return R.layout.activity_person_add;
    }

    @Override
    protected void init() {
        // The presenter is created and attached before getRoleList runs, so the request has a view
        // to report back to.
        mPresenter = new PersonOptionPresenter();
        mPresenter.attachView(this);

        // Light status and navigation bars with dark icons; fitsSystemWindows keeps content clear
        // of the system bars.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        initTitleBar();

        initEdit();

        // Roles are loaded only here; the role dialog refuses to open until they have arrived.
        getRoleList();

    }

    /**
     * Each watcher swaps an indicator pair depending on whether its field is empty. Since setText
     * also fires afterTextChanged, the clears done in nextStep and by the clear buttons reset the
     * icons as well.
     */
    private void initEdit() {
        editBindBadge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty badge id hides the scan button and shows the delete button, so the
                // badge has to be cleared before scanning again.
                if (!TextUtils.isEmpty(editBindBadge.getText().toString())) {
                    layoutScan.setVisibility(View.GONE);
                    layoutCleanBadge.setVisibility(View.VISIBLE);
                } else {
                    layoutScan.setVisibility(View.VISIBLE);
                    layoutCleanBadge.setVisibility(View.GONE);
                }
            }
        });
        textRole.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A chosen role replaces the dropdown arrow with the clear button; an empty one
                // brings the arrow back.
                if (!TextUtils.isEmpty(textRole.getText().toString())) {
                    imageArrow.setVisibility(View.GONE);
                    layoutClean.setVisibility(View.VISIBLE);
                } else {
                    imageArrow.setVisibility(View.VISIBLE);
                    layoutClean.setVisibility(View.GONE);
                }
            }
        });
        textSex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same swap for sex: the arrow while empty, the clear button once chosen.
                if (!TextUtils.isEmpty(textSex.getText().toString())) {
                    imageSexArrow.setVisibility(View.GONE);
                    layoutSexClean.setVisibility(View.VISIBLE);
                } else {
                    imageSexArrow.setVisibility(View.VISIBLE);
                    layoutSexClean.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取角色列表
     */
    private void getRoleList() {
        // The answer arrives in onGetTaskRoleListSuccess.
        mPresenter.getTaskRoleList();
    }

    @Override
    public void onBackPressed() {
        // Going back from step two shows step one without clearing anything; step-two fields are
        // wiped only when nextStep runs again.
        if (isFirstStepPage) {
            finish();
        } else {
            isFirstStepPage = true;
            layoutFirstStep.setVisibility(View.VISIBLE);
            layoutSecondStep.setVisibility(View.GONE);
        }
    }

    private void initTitleBar() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Same branching as onBackPressed, so the title-bar back arrow and system back
                // behave alike.
                if (isFirstStepPage) {
                    finish();
                } else {
                    isFirstStepPage = true;
                    layoutFirstStep.setVisibility(View.VISIBLE);
                    layoutSecondStep.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }

        });
    }

    /**
     * 扫描身份卡
     */
    private void scan() {
        // Camera permission is requested first. The scanner opens only when all requested
        // permissions were granted, and its result comes back through onActivityResult with
        // QR_REQUEST_CODE.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent startCustomCaptureActivity = new Intent(PersonAddActivity.this, CustomCaptureActivity.class);
                            startActivityForResult(startCustomCaptureActivity, QR_REQUEST_CODE);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means permanently denied, so only a manual grant in system
                        // settings helps; otherwise the user can be asked again on the next tap.
                        if (never) {
                            Toasty.warning(PersonAddActivity.this, "被永久拒绝授权，请手动授予相机权限").show();
                        } else {
                            Toasty.warning(PersonAddActivity.this, "获取相机权限失败").show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan started from this screen fills the badge field; its text watcher
        // then swaps the scan button for delete.
        if (resultCode == RESULT_OK && requestCode == QR_REQUEST_CODE) {
            // The scanner returns the id under the extra key deviceId.
            String deviceId = data.getStringExtra("deviceId");
            editBindBadge.setText(deviceId);

        }
    }

    /**
     * One handler for all clickable areas, chosen by view id; most branches hide the keyboard
     * before opening a dialog or clearing a field.
     */
    @OnClick({R.id.layoutScan, R.id.btnConfirm, R.id.btnConfirmFirst, R.id.layoutSelectRole, R.id.layoutClean, R.id.layoutCleanBadge, R.id.layoutSelectSex, R.id.layoutSexClean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutScan://扫描
                scan();
                hideSoftKeyboard();
                break;
            case R.id.layoutCleanBadge:
                hideSoftKeyboard();
                editBindBadge.setText("");
                break;
            case R.id.btnConfirmFirst://第一步
                nextStep();
                break;
            case R.id.btnConfirm://确定，第二步
                hideSoftKeyboard();
                doConfirm();
                break;
            case R.id.layoutSelectRole:
                hideSoftKeyboard();
                doSelectRole();
                break;
            case R.id.layoutClean:
                // Text and index are cleared together, so doConfirm never pairs an empty role with
                // an old index.
                textRole.setText("");
                roleCheckedPosition = -1;
                break;
            case R.id.layoutSelectSex:
                hideSoftKeyboard();
                doSelectSex();
                break;
            case R.id.layoutSexClean:
                // Resetting gender to -1 makes a cleared sex go out as not chosen.
                textSex.setText("");
                gender = -1;
                break;
        }
    }

    /**
     * Hides the keyboard for each of the four inputs, since any of them may hold focus.
     */
    private void hideSoftKeyboard() {
        Utils.hideInput(this, editBindBadge);
        Utils.hideInput(this, editIdCard);
        Utils.hideInput(this, editMobile);
        Utils.hideInput(this, editPersonName);
    }

    /**
     * Checks the phone, switches to step two, wipes the step-two fields, then looks the phone up.
     */
    private void nextStep() {
        String phone = editMobile.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toasty.warning(this, "请输入手机号").show();
            return;
        }
        // Only the length is checked: a 10-digit 1380013800 is rejected, while any 11 characters
        // pass.
        if (phone.length() != 11) {
            Toasty.warning(this, "请输入11位手机号").show();
            return;
        }
        layoutFirstStep.setVisibility(View.GONE);
        layoutSecondStep.setVisibility(View.VISIBLE);
        isFirstStepPage = false;

        //清空第二步数据
        gender = -1;
        textSex.setText("");
        editPersonName.setText("");
        editIdCard.setText("");
        textRole.setText("");
        roleCheckedPosition = -1;
        editBindBadge.setText("");
        // The lookup is sent after the wipe, so onGetUserDetailByPhoneSuccess fills a blank form,
        // and fields it skips stay empty rather than keeping a previous person's values.
        mPresenter.getUserDetailByPhone(phone);
    }


    /**
     * 选择性别
     */
    private void doSelectSex() {
        // The dialog reports the choice through callbacks that set both the shown text and gender,
        // 1 for 男 and 0 for 女.
        new SelectSexDialog(PersonAddActivity.this).builder()
                .setOnSexSelectListener(new SelectSexDialog.OnSexSelectListener() {
                    @Override
                    public void onManSelect() {
                        textSex.setText("男");
                        gender = 1;
                    }

                    @Override
                    public void onWomanSelect() {
                        textSex.setText("女");
                        gender = 0;
                    }
                }).show();
    }


    /**
     * 选择角色
     */
    private void doSelectRole() {
        // Guard for the dialog: roleDataArray is built only once a non-empty role list has
        // arrived.
        if (roleDataList.size() == 0) {
            Toasty.normal(PersonAddActivity.this, "暂无角色可选").show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
        builder.setTitle("角色列表");
        // Passing roleCheckedPosition pre-checks the current choice; -1 checks no row.
        builder.setSingleChoiceItems(roleDataArray, roleCheckedPosition, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Tapping a row stores its index, shows its name and closes the dialog at once.
                roleCheckedPosition = which;
                textRole.setText(roleDataArray[which]);
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The list is fetched after show; the null check covers a dialog that has no list.
        ListView listView = alertDialog.getListView();
        if (listView != null) {
            //限制列表最大高度
            listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Caps the list at screen height minus 200 dp. For example, on a 2000 px
                    // screen where 200 dp converts to 600 px, a list taller than 1400 px is set to
                    // 1400 px so the dialog still fits.
                    int height = v.getHeight();
                    int maxHeight = SPHelper.getScreenHeight() - DensityUtils.dip2px(PersonAddActivity.this, 200);
                    if (height > maxHeight) {
                        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                        layoutParams.height = maxHeight;
                        listView.setLayoutParams(layoutParams);
                    }
                }
            });
        }
        alertDialog.setCanceledOnTouchOutside(true); //外部点击取消
    }

    /**
     * Reads the step-two fields plus the phone from step one, checks them, builds the JSON body
     * and passes it to submit.
     */
    private void doConfirm() {
        String personName = editPersonName.getText().toString();
        String role = textRole.getText().toString();
        String phone = editMobile.getText().toString();
        String idCard = editIdCard.getText().toString();
        String deviceId = editBindBadge.getText().toString();
        if (TextUtils.isEmpty(personName)) {
            Toasty.warning(this, "请输入人员姓名").show();
            return;
        }
        // Role is required; textRole is only filled together with roleCheckedPosition, so a
        // non-empty role means an index was picked for the roleDataList.get below.
        if (TextUtils.isEmpty(role)) {
            Toasty.warning(this, "请选择角色").show();
            return;
        }
        // The ID card is optional; only a non-empty value must pass Utils.isIdCard.
        if (!TextUtils.isEmpty(idCard)) {
            if (!Utils.isIdCard(idCard)) {
                Toasty.warning(this, "请输入正确的身份证号码").show();
                return;
            }
        }
        // A non-empty device id gets a leading zero when it lacks one: 12345 is sent as 012345,
        // while 012345 stays as it is. An empty id is sent as an empty string.
        if (!TextUtils.isEmpty(deviceId)) {
            if (!deviceId.startsWith("0")) {
                deviceId = "0" + deviceId;
            }
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("idCard", idCard);
            jsonObject.put("name", personName);
            jsonObject.put("phone", phone);
            // projectId comes from saved preferences, not from the form.
            jsonObject.put("projectId", SPHelper.getProjectId());
            jsonObject.put("roleId", roleDataList.get(roleCheckedPosition).id);
            jsonObject.put("sex", gender);
            submit(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the checked form. The edit twin sends it as an update of its person instead.
     */
    protected void submit(JSONObject jsonObject) throws JSONException {
        // Wraps the JSON text as a UTF-8 application/json body for the add request; success
        // arrives in onAddTaskPersonSuccess.
        RequestBody requestBody = RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
        mPresenter.addTaskPerson(requestBody);
    }

    @Override
    public void showLoading() {
        // The presenter calls this and hideLoading around each request.
        showProgressDialog("请求中...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(String string) {
        Toasty.error(PersonAddActivity.this, string, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onNetError(String string) {
        // When the device is online the presenter's message is shown; when offline a generic
        // network error is shown instead.
        if (Utils.isNetworkConnected(PersonAddActivity.this)) {
            Toasty.error(PersonAddActivity.this, string, Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.error(PersonAddActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void onGetTaskRoleListSuccess(BaseObjectEntity<List<RoleBean>> result) {
        // Replaces the role list and rebuilds the name array in the same order, so a dialog index
        // maps to the same RoleBean.
        if (result != null && result.data != null) {
            roleDataList.clear();
            roleDataList.addAll(result.data);
            if (roleDataList.size() > 0) {
                roleDataArray = new String[roleDataList.size()];
                for (int i = 0; i < roleDataList.size(); i++) {
                    roleDataArray[i] = roleDataList.get(i).name;
                }
            }
        }
    }

    /**
     * Required by the shared contract; this screen never makes the list, update or delete
     * requests, so these three callbacks do nothing.
     */
    @Override
    public void onGetTaskPersonListSuccess(BaseObjectEntity<List<PersonInfoBean>> result) {

    }

    @Override
    public void onUpdateTaskPersonSuccess(BaseObjectEntity result) {

    }

    @Override
    public void onDeleteTaskPersonSuccess(BaseObjectEntity result) {

    }

    @Override
    public void onAddTaskPersonSuccess(BaseObjectEntity result) {
        // Reports RESULT_OK to the caller before closing.
        Toasty.success(PersonAddActivity.this, "人员添加成功").show();
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void onGetUserDetailByPhoneSuccess(BaseObjectEntity<UserDetailBean> result) {
        // Only a non-empty name and ID card are copied in, so an empty value from the server
        // leaves the field as the user left it.
        if (result != null && result.data != null) {
            UserDetailBean userDetailBean = result.data;
            if (!TextUtils.isEmpty(userDetailBean.name)) {
                editPersonName.setText(userDetailBean.name);
            }
            if (!TextUtils.isEmpty(userDetailBean.idCard)) {
                editIdCard.setText(userDetailBean.idCard);
            }
            // gender is taken as sent; a value other than 0 or 1 leaves the sex text empty from
            // nextStep while gender keeps that value.
            gender = userDetailBean.sex;
            if (gender == 0) {
                textSex.setText("女");
            } else if (gender == 1) {
                textSex.setText("男");
            }
        }
    }
}
