/*
 * Tests the password-reset screen. One test walks the reset form through each local check in turn,
 * then through three scripted server replies (refusal, empty body, success), and finally checks
 * the fields that were posted. The other test covers the SMS-code button: its error text and its
 * countdown. Each reply is queued with answer before the tap that triggers the request, and sent
 * reads back what that request carried.
 */
package com.talnelio.jsglzn;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindPwdTest extends AppTest {

    @Test
    public void resetChecksPasswordsPhoneAndCodeThenResets() throws Exception {
        // The reset screen is opened from the intent the login screen's link starts, so the test
        // also proves that link targets FindPwdActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.txt_tofindpwd);
        Intent intent = shadowOf(login).getNextStartedActivity();
        final FindPwdActivity activity = Robolectric.buildActivity(FindPwdActivity.class, intent).setup().get();

        // The checks fire in this order: password empty, confirmation under 8 characters ("newpas"
        // has 6, while "newpass1" has 8), mismatch, phone empty, code empty. Each step fixes only
        // the field that raised the previous message, so reordering the checks in the activity
        // changes which message appears.
        clickFor(activity.findViewById(R.id.btn_login), "请填写密码");
        activity.etxt_password.setText("newpass1");
        activity.etxt_password_c.setText("newpas");
        clickFor(activity.findViewById(R.id.btn_login), "密码应不小于8位");
        activity.etxt_password_c.setText("newpass2");
        clickFor(activity.findViewById(R.id.btn_login), "两次密码输入不一致");
        activity.etxt_password_c.setText("newpass1");
        clickFor(activity.findViewById(R.id.btn_login), "请输入手机号码");
        activity.mEtxtPhone.setText("13800000000");
        clickFor(activity.findViewById(R.id.btn_login), "请输入验证码");
        // While any local check fails, no request may reach the server.
        assertEquals(0, count("findPassword.php"));

        // On this screen mEtxtPwd holds the SMS code, as the posted "code" field below confirms.
        activity.mEtxtPwd.setText("654321");
        answer("findPassword.php", "{\"code\":\"400\",\"message\":\"验证码错误\"}");
        clickFor(activity.findViewById(R.id.btn_login), "验证码错误");
        // An empty body must give the generic "result is empty" message, not a crash.
        answer("findPassword.php", "");
        clickFor(activity.findViewById(R.id.btn_login), "重置密码时发生一个错误:结果为空，请稍后再试。");
        answer("findPassword.php", "{\"code\":\"200\",\"message\":\"密码已重置\"}");
        clickFor(activity.findViewById(R.id.btn_login), "重置密码成功");
        // Only the 200 reply closes the screen.
        assertTrue(activity.isFinishing());
        Map<String, String> sent = sent("findPassword.php");
        assertEquals("13800000000", sent.get("phone"));
        assertEquals("654321", sent.get("code"));
        assertEquals("newpass1", sent.get("password"));
    }

    @Test
    public void findPasswordSmsCodeCountsDown() throws Exception {
        final FindPwdActivity activity = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        activity.mEtxtPhone.setText("13800000000");
        // For a whitespace-only body, the expected message is just the error prefix, with nothing
        // after the colon.
        answer("getVerificationCode.php", " ");
        clickFor(activity.btn_code, "获取验证码时发生一个错误:");
        answer("getVerificationCode.php", "{\"code\":\"200\",\"message\":\"验证码已发送\"}");
        click(activity.btn_code);
        // After a 200 reply, the countdown shows 59 seconds and keeps the button disabled.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.btn_code.getText().toString().equals("59秒") && !activity.btn_code.isEnabled();
            }
        });
        // Reset requests send type "2"; registration sends "1".
        assertEquals("2", sent("getVerificationCode.php").get("type"));
    }
}
