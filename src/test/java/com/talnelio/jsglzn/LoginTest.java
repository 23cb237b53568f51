/*
 * Tests the login screen. One test takes the form through its local checks, a refusal, an empty
 * reply and a success, then checks the result code, the posted fields and the session saved both
 * in SPUtil preferences and in MyApplication's userInfo. Another shows the SMS button starting its
 * countdown only after a 200 reply. The last checks that the phone field's clear icon appears with
 * text and empties the field when touched.
 */
package com.talnelio.jsglzn;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.talnelio.jsglzn.Util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void loginChecksFieldsShowsRefusalsAndStoresTheSession() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone is checked before the password.
        clickFor(activity.findViewById(R.id.btn_login), "请输入手机号码");
        activity.mEtxtPhone.setText("13800000000");
        clickFor(activity.findViewById(R.id.btn_login), "请输入密码");

        activity.mEtxtPwd.setText("secret123");
        answer("login.php", "{\"code\":\"400\",\"message\":\"手机号或密码错误\"}");
        clickFor(activity.findViewById(R.id.btn_login), "手机号或密码错误");
        answer("login.php", "");
        clickFor(activity.findViewById(R.id.btn_login), "登录时发生一个错误:结果为空，请稍后再试。");
        // Refusals and empty replies leave the screen open.
        assertFalse(activity.isFinishing());

        answer("login.php", "{\"code\":\"200\",\"message\":\"登录成功\",\"token\":\"T1\",\"user_id\":\"5\"}");
        click(activity.findViewById(R.id.btn_login));
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // A successful login finishes with result code 1000. MyTabTest feeds the same code back to
        // MainActivity.
        assertEquals(1000, shadowOf(activity).getResultCode());
        Map<String, String> sent = sent("login.php");
        assertEquals("13800000000", sent.get("phone"));
        assertEquals("secret123", sent.get("password"));
        // The token, user id and phone are saved to preferences, and the token is also kept in the
        // app-wide userInfo.
        assertEquals("T1", SPUtil.getString("token", "", activity));
        assertEquals("5", SPUtil.getString("user_id", "", activity));
        assertEquals("13800000000", SPUtil.getString("phone", "", activity));
        assertEquals("T1", MyApplication.myApp.userInfo.getToken());
    }

    @Test
    public void smsCodeStartsTheCountdownOnlyOn200() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.mEtxtPhone.setText("13800000000");
        answer("getVerificationCode.php", "{\"code\":\"400\",\"message\":\"该手机号未注册\"}");
        // For a non-200 reply, the server's message follows the error prefix. An empty body gets
        // the generic text, and in both cases the button stays enabled.
        clickFor(activity.btn_code, "获取验证码时发生一个错误:该手机号未注册");
        answer("getVerificationCode.php", "");
        clickFor(activity.btn_code, "获取验证码时发生一个错误:结果为空，请稍后再试。");
        assertTrue(activity.btn_code.isEnabled());

        answer("getVerificationCode.php", "{\"code\":\"200\",\"message\":\"验证码已发送\"}");
        click(activity.btn_code);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.btn_code.getText().toString().equals("59秒");
            }
        });
        assertFalse(activity.btn_code.isEnabled());
        // Login SMS requests send type "2", the same as reset.
        assertEquals("2", sent("getVerificationCode.php").get("type"));
    }

    @Test
    public void clearIconEmptiesTheField() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Index 2 of the compound drawables is the right-hand drawable. It is absent while the
        // field is empty and appears once there is text.
        assertNull(activity.mEtxtPhone.getCompoundDrawables()[2]);
        activity.mEtxtPhone.setText("138");
        assertNotNull(activity.mEtxtPhone.getCompoundDrawables()[2]);
        long now = SystemClock.uptimeMillis();
        // The ACTION_UP lands two pixels inside the right edge, where the clear icon sits.
        activity.mEtxtPhone.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                activity.mEtxtPhone.getWidth() - 2, 5, 0));
        assertEquals("", activity.mEtxtPhone.getText().toString());
    }
}
