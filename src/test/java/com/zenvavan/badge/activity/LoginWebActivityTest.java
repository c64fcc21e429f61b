/*
 * Drives the login screen against the test backend. The first two tests cover the terms dialog
 * shown while no agreement is stored: agreeing starts JPush, the analytics SDK and MiPush, and
 * nothing registers while the dialog waits. The other tests cover what a login writes through
 * SPHelper (ids, token, password, menu lists), which screen it opens for each account type, and
 * the error paths: missing fields, terms not ticked, a wrong password, a menu without the app, and
 * accounts with no company or with two. logIn is public and static so other tests can log in
 * through the real screen.
 */
package com.zenvavan.badge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.commonsdk.UMConfigure;
import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.dialog.CommonDialog2;
import com.zenvavan.badge.dialog.FirstEnterAppNoticeDialog;
import com.zenvavan.badge.fragment.module.point.PointActivity;
import com.zenvavan.badge.fragment.v2.rule.WebActivity;
import com.zenvavan.badge.network.ApiConfig;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

/** The terms on first start, and logging in with its checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginWebActivityTest {

    @Test
    public void firstStartShowsTheTermsAndAgreeingStartsPushAndAnalytics() {
        TestSupport.backend();
        LoginWebActivity activity = Robolectric.buildActivity(LoginWebActivity.class).setup().get();
        // With no agreement stored, the terms notice is the latest dialog, and it cannot be
        // cancelled, so it stays until the user answers.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof FirstEnterAppNoticeDialog);
        assertFalse(shadowOf(notice).isCancelable());
        TestSupport.click(activity.findViewById(R.id.textRule1));
        // Each terms link opens WebActivity with the page address in the loadUrl extra.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiConfig.USER_AGREEMENT_URL, page.getStringExtra("loadUrl"));
        TestSupport.click(activity.findViewById(R.id.textRule2));
        assertEquals(ApiConfig.PRIVACY_POLICY_URL, shadowOf(activity).getNextStartedActivity().getStringExtra("loadUrl"));

        notice.findViewById(R.id.textAgree).performClick();
        assertTrue(SPHelper.getIsAgreeRule());
        // Agreeing stores the agreement, yields a JPush registration id and initialises the
        // analytics SDK at once; the MiPush id arrives later, so it is polled for.
        assertFalse(SPHelper.getJpushRegisterId().isEmpty());
        assertTrue(UMConfigure.getInitStatus());
        // MiPush reports its registration to the app's receiver
        TestSupport.waitFor(() -> !SPHelper.getXiaomiPushId().isEmpty());

        // Clears Robolectric's dialog record so the second launch is checked on its own: with the
        // agreement stored, no notice appears.
        ShadowDialog.reset();
        Robolectric.buildActivity(LoginWebActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void nothingRegistersForPushWhileTheTermsWaitForAnAnswer() {
        TestSupport.backend();
        Robolectric.buildActivity(LoginWebActivity.class).setup();
        // Ten seconds of looper time with the notice unanswered still leave no JPush id, so push
        // registration waits for agreement.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(SPHelper.getJpushRegisterId().isEmpty());
    }

    @Test
    public void loginStoresTheSessionAndOpensTheScreenTheMenuNames() {
        Backend backend = TestSupport.backend();
        SPHelper.setIsAgreeRule(true);
        LoginWebActivity activity = Robolectric.buildActivity(LoginWebActivity.class).setup().get();
        // MANAGER with password 123456 opens MainNewActivity; the asserts that follow read what
        // the login stored.
        Intent next = logIn(activity, TestSupport.MANAGER, "123456");
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001L, SPHelper.getUserId());
        assertEquals(1, SPHelper.getTenantId());
        assertEquals(1, SPHelper.getUserType());
        assertTrue(SPHelper.getAccountHasPermission());
        // The stored token matches a backend session whose userId is 1001, the same id as in the
        // preferences.
        assertEquals("1001", Backend.str(backend.find("sessions", "token", SPHelper.getToken()), "userId"));
        assertEquals("123456", SPHelper.getPassword());
        Application app = RuntimeEnvironment.getApplication();
        // SPHelper returns the password, yet no value in the preferences file named after the
        // package equals the plain text.
        assertFalse(app.getSharedPreferences(app.getPackageName(), 0).getAll().containsValue("123456"));
        // Each menu group is kept as one comma-joined string, in the order the menu lists it.
        assertEquals("首页,工作概览,人员,历史事件,异常处理,智慧巡检,一线工单,工单管理,任务管理,工作台", SPHelper.getBottomTabContent());
        assertEquals("信号收发器部署,人员花名册,工作安排,信标部署,作业轨迹,空间标定,信标管理,指纹采集,工牌管理,考勤统计,区域划分", SPHelper.getWorkStageModuleContent());
        assertEquals("抽检,报事", SPHelper.getOrderManageModuleContent());
        assertEquals("替岗修正,人员分析,行为异常,考勤统计", SPHelper.getPersonManageModuleContent());
        assertTrue(SPHelper.getClockInStatisticHasPermission());
        // The nickname and the push alias are set by requests after login, so both are polled for.
        TestSupport.waitFor(() -> "王经理".equals(SPHelper.getNickname()));
        // the manager's push is on, so the device is bound to the account
        TestSupport.waitFor(() -> backend.find("pushAliases", "mobile", TestSupport.MANAGER) != null);

        // a cleaner's menu holds 点一点
        activity = Robolectric.buildActivity(LoginWebActivity.class).setup().get();
        // Account 13800000002 logs in as user type 2 and is sent to PointActivity instead of the
        // main screen.
        assertEquals(PointActivity.class.getName(), logIn(activity, "13800000002", "123456").getComponent().getClassName());
        assertEquals(2, SPHelper.getUserType());
    }

    @Test
    public void loginChecksItsInputsAndTheAnswers() {
        Backend backend = TestSupport.backend();
        SPHelper.setIsAgreeRule(true);
        LoginWebActivity activity = Robolectric.buildActivity(LoginWebActivity.class).setup().get();
        EditText username = activity.findViewById(R.id.edit_username);
        EditText password = activity.findViewById(R.id.edit_pwd);

        TestSupport.click(activity.findViewById(R.id.btnLogin));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        username.setText(TestSupport.MANAGER);
        TextView company = activity.findViewById(R.id.text_company_code);
        // The company label fills asynchronously after the phone is typed, and the later company
        // checks depend on it.
        TestSupport.waitFor(() -> "示例保洁公司".contentEquals(company.getText()));
        TestSupport.click(activity.findViewById(R.id.btnLogin));
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        password.setText("654321");
        TestSupport.click(activity.findViewById(R.id.btnLogin));
        // Even with the agreement stored, this screen still needs its own tick on layoutAgreeSel
        // before it will log in.
        assertEquals("请先同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        TestSupport.click(activity.findViewById(R.id.layoutAgreeSel));
        TestSupport.click(activity.findViewById(R.id.btnLogin));
        // With password 654321 the server answers with an error, and no token is stored.
        TestSupport.waitFor(() -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", SPHelper.getToken());

        // an account whose menu lacks the app ("010") is told so and stays here
        backend.table("menus").removeIf(m -> "010".equals(Backend.str(m, "code")));
        password.setText("123456");
        TestSupport.click(activity.findViewById(R.id.btnLogin));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog2);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(SPHelper.getAccountHasPermission());

        // an account of no company
        username.setText("13900000000");
        // An unknown number clears the company label. The picker then has nothing to offer, and
        // login asks for a company.
        TestSupport.waitFor(() -> company.getText().length() == 0);
        TestSupport.click(activity.findViewById(R.id.layoutCompanyCode));
        assertEquals("暂无公司可选", ShadowToast.getTextOfLatestToast());
        TestSupport.click(activity.findViewById(R.id.btnLogin));
        assertEquals("请选择公司", ShadowToast.getTextOfLatestToast());

        // an account of two companies picks one from the list
        backend.merge("{\"companies\":[{\"id\":2,\"name\":\"第二保洁公司\",\"platformCode\":\"second\"}],"
                + "\"users\":[{\"id\":1003,\"tenantId\":2,\"username\":\"13800000001\",\"phone\":\"13800000001\"}]}");
        username.setText(TestSupport.MANAGER);
        TestSupport.waitFor(() -> "示例保洁公司".contentEquals(company.getText()));
        TestSupport.click(activity.findViewById(R.id.layoutCompanyCode));
        PopupWindow companies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 1 of the popup is the second company; picking it closes the popup and stores that
        // company's platformCode as the company code.
        TestSupport.click(TestSupport.row(companies.getContentView().findViewById(R.id.recyclerCompany), 1));
        assertFalse(companies.isShowing());
        assertEquals("第二保洁公司", company.getText().toString());
        assertEquals("second", SPHelper.getCompanyCode());
    }

    /** Types the account and password, agrees to the terms, logs in and returns the screen it opens. */
    public static Intent logIn(LoginWebActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.edit_username)).setText(account);
        TextView company = activity.findViewById(R.id.text_company_code);
        // Login needs the company that the typed account looks up, so the password is filled only
        // after the label is no longer empty.
        TestSupport.waitFor(() -> company.getText().length() > 0);
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText(password);
        TestSupport.click(activity.findViewById(R.id.layoutAgreeSel));
        TestSupport.click(activity.findViewById(R.id.btnLogin));
        // A successful login finishes this screen, and the activity it started is the one
        // returned.
        TestSupport.waitFor(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }
}
