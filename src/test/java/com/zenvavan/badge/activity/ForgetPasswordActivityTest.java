/*
 * Tests the forgotten-password screen against the test backend. One test follows the whole path:
 * from the login screen's link, the screen sends a code, the test reads that code from the
 * backend's verifyCodes table and saves a new password. The account is then handed back to the
 * login screen, where the new password logs in. The other test steps through the form's checks one
 * field at a time, each click meeting the first check that still fails.
 */
package com.zenvavan.badge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zenvavan.badge.R;
import com.zenvavan.badge.TestSupport;
import com.zenvavan.badge.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** A code sent to the phone resets the password, and the new one logs in; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Test
    public void aCodeResetsThePasswordAndTheNewOneLogsIn() {
        Backend backend = TestSupport.backend();
        // Marks the terms as accepted beforehand, so the first-start notice does not cover the
        // login screen.
        SPHelper.setIsAgreeRule(true);
        LoginWebActivity login = Robolectric.buildActivity(LoginWebActivity.class).setup().get();
        TestSupport.click(login.findViewById(R.id.textForgetPassword));
        // The forgot-password screen is started for a result, and the test keeps that request so
        // the result can be routed back to the login screen later.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class, request.intent).setup().get();

        ((EditText) activity.findViewById(R.id.edit_username)).setText(TestSupport.MANAGER);
        TestSupport.click(activity.findViewById(R.id.textSendVerifyCode));
        // No SMS exists in the test, so the code is read from the row the backend stored for this
        // username; the wait covers the asynchronous send.
        TestSupport.waitFor(() -> backend.find("verifyCodes", "username", TestSupport.MANAGER) != null);
        String code = Backend.str(backend.find("verifyCodes", "username", TestSupport.MANAGER), "verifyCode");
        ((EditText) activity.findViewById(R.id.edit_verify_code)).setText(code);
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText("abcd1234");
        TestSupport.click(activity.findViewById(R.id.btnSave));
        // The screen finishes only once the server accepts the reset, and its RESULT_OK intent
        // carries the account back to login.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();

        // the login screen takes the account back, and the new password logs in
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The login screen fills its username field from the returned intent.
        assertEquals(TestSupport.MANAGER, ((EditText) login.findViewById(R.id.edit_username)).getText().toString());
        // Reuses LoginWebActivityTest.logIn with the new password, so the reset counts only if a
        // real login then succeeds.
        Intent next = LoginWebActivityTest.logIn(login, TestSupport.MANAGER, "abcd1234");
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Order of checks: empty phone, a seven-digit phone, phone checked again on save, missing
     * code, missing password, then length. "abc" has 3 characters, below the 4–20 range, while
     * "abcd" passes every local check.
     */
    @Test
    public void theFormChecksPhoneCodeAndPassword() {
        TestSupport.backend();
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.edit_username);
        TestSupport.click(activity.findViewById(R.id.textSendVerifyCode));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("1380000");
        TestSupport.click(activity.findViewById(R.id.textSendVerifyCode));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        TestSupport.click(activity.findViewById(R.id.btnSave));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText(TestSupport.MANAGER);
        TestSupport.click(activity.findViewById(R.id.btnSave));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_verify_code)).setText("000000");
        TestSupport.click(activity.findViewById(R.id.btnSave));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText("abc");
        TestSupport.click(activity.findViewById(R.id.btnSave));
        assertEquals("请输入4-20位密码", ShadowToast.getTextOfLatestToast());
        // a code never sent is refused by the server
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText("abcd");
        TestSupport.click(activity.findViewById(R.id.btnSave));
        // "000000" was never sent for this account, so the server refuses it; the polling covers
        // the reply, and no result is set for the caller.
        TestSupport.waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(activity).getResultIntent());
    }
}
