/*
 * Password recovery screen where the user enters a phone number, requests a verification code,
 * then enters the code and the new password twice. Taps reach viewclick through the binding class.
 * The code button calls AppApi.getVerifyCode and, on success, runs a 60-second countdown on the
 * button. The reset button validates the passwords locally before calling AppApi.findPwd. On start
 * the screen also requests every runtime permission in PERMISSIONS_STORAGE; the static activity
 * and mListener fields hold that request's state, and init must set them before
 * requestRuntimePermissions runs.
 */
package com.talnelio.jsglzn;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.talnelio.jsglzn.Bean.LoginResponseBean;
import com.talnelio.jsglzn.Bean.ResponseBean;
import com.talnelio.jsglzn.widget.ClearEditText;
import com.talnelio.jsglzn.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 找回密码界面的activity
 */

public class FindPwdActivity extends BaseActivity {

    ClearEditText mEtxtPhone;
    /**
     * Holds the verification code, not a password: resetPwd sends it as the code field.
     */
    ClearEditText mEtxtPwd;
    /**
     * New password and its confirmation; both go through validatePwd before any request is sent.
     */
    ClearEditText etxt_password;
    ClearEditText etxt_password_c;
    Button btn_code;
    /**
     * Static so that the static requestRuntimePermissions can reach them; onDestroy clears both.
     */
    private static PermissionListener mListener;
    private static Activity activity;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.WRITE_OWNER_DATA",
            "android.permission.VIBRATE",
            "android.permission.FLASHLIGHT",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_PHONE_STATE",
            "android.permission.RECEIVE_BOOT_COMPLETED",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.CHANGE_WIFI_STATE",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.CAMERA",
            "android.permission.CHANGE_WIFI_MULTICAST_STATE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Seconds left in the code countdown. It is shared by the countdown thread and the UI thread,
     * and is reset to 60 when the countdown ends.
     */
    private int nowSec = 60;
    private String imageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1535017475541&di=a5e08ea47bc24083efd75c547b8fc083&imgtype=0&src=http%3A%2F%2Fbos.pgzs.com%2Frbpiczy%2FWallpaper%2F2013%2F10%2F8%2F8ad17e66b69046af812665a0e24ce862.jpg";

    @Override
    protected int getContentResourseId() {
        return R.layout.activity_findpwd;
    }

    @Override
    protected void init() {
        // Must be assigned before requestRuntimePermissions, which passes this static field to
        // every permission check.
        activity = this;
        requestRuntimePermissions(PERMISSIONS_STORAGE, new PermissionListener() {
            @Override
            public void granted() {
            }
            @Override
            public void denied(List<String> deniedList) {
                for (String denied : deniedList) {
                    if (denied.equals("android.permission.ACCESS_FINE_LOCATION")) {
                        // 定位权限被拒绝时暂不处理
                    }
                }
            }
        });
    }

    /***********************
     *　　验证
     ***********************/
    private int validatePwd(){
        // Checks run in a fixed order and return at the first failure: an empty field gives 2,
        // either password shorter than 8 characters gives 3, a mismatch gives 1, and 0 means
        // valid. For example, abcdefgh and abcdefgi pass the length check but return 1. The caller
        // acts only on 0.
        if(etxt_password.getText().toString().length() == 0 || etxt_password_c.getText().toString().length() == 0){
            ToastUtils.showUiToast(getApplicationContext(), "请填写密码");
            return 2;
        }
        if(etxt_password.getText().toString().length() < 8 || etxt_password_c.getText().toString().length() < 8){
            ToastUtils.showUiToast(getApplicationContext(), "密码应不小于8位");
            return 3;
        }
        if(!etxt_password.getText().toString().equals(etxt_password_c.getText().toString())){
            ToastUtils.showUiToast(getApplicationContext(), "两次密码输入不一致");
            return 1;
        }
        return 0;
    }
    /**
     * OnClick View的方法
     *
     * @param view
     */
    public void viewclick(View view) {
        switch (view.getId()) {
            // Passwords are checked before resetPwd, which then checks the phone and code fields,
            // so an empty phone is reported only after the passwords pass.
            case R.id.btn_login://重置密码
                //是否验证不过
                if(validatePwd()==0)
                    resetPwd();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_code://发送验证码
                verifyCodeFunc();
                break;
            case R.id.txt_toReg://跳转注册
                Intent iIntent = new Intent(this, RegisterActivity.class);
                startActivityForResult(iIntent,1);
                break;
        }
    }
    private void verifyCodeFunc(){
        // The type value 2 is passed through getVerifyCode unchanged.
        AppApi.getVerifyCode(mEtxtPhone.getText().toString(), "2", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showUiToast(FindPwdActivity.this, "获取验证码时发生一个错误:" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body counts as a failure. Otherwise the parsed JSON must carry code 200
                // before the countdown starts.
                if (!response.equals("")) {
                    Gson gson = new Gson();
                    ResponseBean bean = gson.fromJson(response, ResponseBean.class);

                    if (bean == null || !bean.getCode().equals("200")) {
                        ToastUtils.showUiToast(FindPwdActivity.this, "获取验证码时发生一个错误:" + (bean != null ? bean.getMessage() : ""));
                    } else
                        verifyCodeUI();
                } else {
                    ToastUtils.showUiToast(FindPwdActivity.this, "获取验证码时发生一个错误:结果为空，请稍后再试。");
                }
            }
        });
    }

    void verifyCodeUI(){
        // Counts nowSec down once per second on a background thread and posts each update to the
        // main looper, because views may only be changed there. The button stays disabled while
        // counting, so no new code can be requested. After the last tick the label is restored,
        // the button is re-enabled and nowSec is reset to 60. Posted tasks read nowSec when they
        // run, so starting from 60 the label shows roughly 59 down to 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (nowSec>0){
                    nowSec--;
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            btn_code.setText(nowSec+"秒");
                            btn_code.setEnabled(false);
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        btn_code.setText("获取验证码");
                        btn_code.setEnabled(true);
                        nowSec = 60;
                    }
                });
            }
        }).start();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    /*****
     * 　功能：重置密码
     *****/
    private void resetPwd(){
        //判断手机号是否为空
        if (TextUtils.isEmpty(mEtxtPhone.getText().toString().trim())) {
            // Phone and code are trimmed only for these emptiness checks; the request sends the
            // untrimmed text.
            ToastUtils.showSafeToast(this, "请输入手机号码");
            return;
        }
        //判断验证码是否为空
        if (TextUtils.isEmpty(mEtxtPwd.getText().toString().trim())) {
            ToastUtils.showSafeToast(this, "请输入验证码");
            return;
        }

        //请求重置密码
        AppApi.findPwd(mEtxtPhone.getText().toString(), mEtxtPwd.getText().toString(), etxt_password.getText().toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showUiToast(FindPwdActivity.this, "登录时发生一个错误:" + e.getMessage());
            }
            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                // A parsed bean with code 200 closes the screen. Otherwise the server's message is
                // shown, or a fallback text when the response parsed to null.
                LoginResponseBean bean = gson.fromJson(response,LoginResponseBean.class);
                if(bean != null && bean.getCode().equals("200")) {//成功
                    ToastUtils.showUiToast(FindPwdActivity.this, "重置密码成功");
                    finish();
                }else{
                    ToastUtils.showUiToast(FindPwdActivity.this, bean != null ? bean.getMessage() : "重置密码时发生一个错误:结果为空，请稍后再试。");
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The result 100 is set before super.onBackPressed so it is attached when the activity
        // finishes.
        setResult(100);
        super.onBackPressed();
        finish();
    }

    // The static fields would otherwise keep the closed screen alive.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
        mListener = null;
    }


    /**
     * Each permission that is already granted calls granted once, so the listener may fire many
     * times. The rest are requested together with request code 1. For example, if 15 of the 17
     * listed are held, granted runs 15 times and the dialog asks for the other 2.
     */
    public static void requestRuntimePermissions(String[] permissions, PermissionListener listener) {
        mListener = listener;

        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            } else {
                mListener.granted();
            }
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are parallel arrays: granted fires once for each granted
        // entry, and denied fires once with all refused names. An empty result array, which
        // Android delivers when the request is interrupted, calls neither method.
        if (grantResults.length > 0) {
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                String permission = permissions[i];
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    mListener.granted();
                } else {
                    deniedPermissions.add(permission);
                }
            }
            if (!deniedPermissions.isEmpty()) {
                mListener.denied(deniedPermissions);
            }
        }
    }

    /**
     * Receives the outcome of requestRuntimePermissions: granted once for each granted permission,
     * and denied once with the refused ones.
     */
    public interface PermissionListener {
        void granted();
        void denied(List<String> deniedList);
    }
}
