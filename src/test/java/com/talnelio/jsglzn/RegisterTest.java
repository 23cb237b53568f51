/*
 * Tests registration. The first test opens the screen from the login link, waits for the agreement
 * text from agree.php and checks the dialog that shows it. It then walks the password checks in
 * order and three server replies (refusal, empty body, success), and checks the posted fields. The
 * second test shows that a 200 reply to the SMS request surfaces the server's message and starts a
 * 59-second countdown.
 */
package com.talnelio.jsglzn;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTest {

    @Test
    public void registerChecksPasswordsInOrderThenRegistersOnTheServer() throws Exception {
        // The agreement is fetched when the screen is created, so its reply is queued before the
        // activity is built.
        answer("agree.php", "{\"agree\":\"用户协议正文\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.mTxtToReg);
        Intent intent = shadowOf(login).getNextStartedActivity();
        final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.agree.length() > 0;
            }
        });
        // tv_doc shows the fetched agreement text as a dialog message.
        click(activity.findViewById(R.id.tv_doc));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户协议正文", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        activity.etxt_phone.setText("13800000000");
        // The password checks run in this order: empty, under 8 characters ("abc" has 3), then
        // mismatch. No register.php request goes out until all pass.
        clickFor(activity.findViewById(R.id.btn_register), "请填写密码");
        activity.etxt_pwd.setText("abc");
        activity.etxt_pwd_c.setText("abcdefgh");
        clickFor(activity.findViewById(R.id.btn_register), "密码应不小于8位");
        activity.etxt_pwd.setText("abcdefgi");
        clickFor(activity.findViewById(R.id.btn_register), "两次密码输入不一致");
        assertEquals(0, count("register.php"));

        activity.etxt_pwd.setText("abcdefgh");
        // The code is filled only now, yet no code message was expected above, so the password
        // checks come first.
        activity.etxt_code.setText("123456");
        answer("register.php", "{\"code\":\"400\",\"message\":\"验证码错误\"}");
        clickFor(activity.findViewById(R.id.btn_register), "验证码错误");
        answer("register.php", "");
        clickFor(activity.findViewById(R.id.btn_register), "注册时发生一个错误:结果为空，请稍后再试。");
        answer("register.php", "{\"code\":\"200\",\"message\":\"注册成功\"}");
        // Success shows a prompt to log in with the new phone, then finishes the screen.
        clickFor(activity.findViewById(R.id.btn_register), "注册成功,请使用新注册的手机号登录");
        assertEquals(true, activity.isFinishing());
        Map<String, String> sent = sent("register.php");
        assertEquals("13800000000", sent.get("phone"));
        assertEquals("123456", sent.get("code"));
        assertEquals("abcdefgh", sent.get("password"));
    }

    @Test
    public void registerSmsCodeShowsTheServersMessageAndCountsDown() throws Exception {
        final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.etxt_phone.setText("13800000000");
        answer("getVerificationCode.php", "{\"code\":\"200\",\"message\":\"验证码已发送\"}");
        // Unlike login and reset, a 200 reply here shows the server's own message as the toast.
        clickFor(activity.btn_code, "验证码已发送");
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.btn_code.getText().toString().equals("59秒") && !activity.btn_code.isEnabled();
            }
        });
        // Registration sends type "1"; login and reset send "2".
        assertEquals("1", sent("getVerificationCode.php").get("type"));
    }
}
