package com.zenvavan.badge.fragment.v2.stage.person;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvavan.badge.R;
import com.zenvavan.badge.entity.BaseObjectEntity;
import com.zenvavan.badge.fragment.v2.stage.bean.PersonInfoBean;
import com.zenvavan.badge.fragment.v2.stage.bean.RoleBean;

import es.dmoral.toasty.Toasty;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 人员编辑
 * </pre>
 * The add screen's second step, filled with the person of extra "personInfoBean" and sent as an
 * update of that person.
 */
public class PersonEditActivity extends PersonAddActivity {

    @BindView(R.id.textMobile)
    TextView textMobile;//手机号码，不可修改

    private PersonInfoBean personInfoBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_person_edit;
    }

    @Override
    protected void init() {
        personInfoBean = (PersonInfoBean) getIntent().getSerializableExtra("personInfoBean");
        // The phone can't be changed here. It is shown in textMobile, and this unattached field
        // carries it to the form the add screen reads.
        editMobile = new EditText(this);
        editMobile.setText(personInfoBean.phone);
        super.init();
        textMobile.setText(personInfoBean.phone);
        editPersonName.setText(personInfoBean.name);
        editIdCard.setText(personInfoBean.idCard);
        editBindBadge.setText(personInfoBean.deviceId);
        gender = personInfoBean.sex;
        if (gender == 0) {
            textSex.setText("女");
        } else if (gender == 1) {
            textSex.setText("男");
        }
    }

    /**
     * Checks the person's role once the role list has arrived.
     */
    @Override
    public void onGetTaskRoleListSuccess(BaseObjectEntity<List<RoleBean>> result) {
        super.onGetTaskRoleListSuccess(result);
        for (int i = 0; i < roleDataList.size(); i++) {
            if (roleDataList.get(i).id == personInfoBean.roleId) {
                roleCheckedPosition = i;
                textRole.setText(roleDataList.get(i).name);
            }
        }
    }

    @Override
    protected void submit(JSONObject jsonObject) throws JSONException {
        jsonObject.put("userId", personInfoBean.userId);
        mPresenter.updateTaskPerson(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
    }

    /**
     * RESULT_OK lets the caller know the person was changed.
     */
    @Override
    public void onUpdateTaskPersonSuccess(BaseObjectEntity result) {
        Toasty.success(this, "人员修改成功").show();
        setResult(RESULT_OK);
        finish();
    }
}
