/*
 * Runs the login screen: it asks for runtime permissions, requests SMS verification codes and logs
 * the user in. getContentResourseId supplies the layout, and init asks for every permission in
 * PERMISSIONS_STORAGE. Clicks reach viewclick through LoginActivity_ViewBinding's listeners. A
 * successful login keeps the token, user id and phone in MyApplication and SPUtil, then finishes
 * with result 1000; back finishes with result 100. The static activity and mListener fields are
 * shared with requestRuntimePermissions: init sets activity before the request, and onDestroy
 * clears both.
 */
package com.talnelio.jsglzn;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.talnelio.jsglzn.Bean.LoginResponseBean;
import com.talnelio.jsglzn.Bean.ResponseBean;
import com.talnelio.jsglzn.Bean.UserInfo;
import com.talnelio.jsglzn.Util.SPUtil;
import com.talnelio.jsglzn.widget.ClearEditText;
import com.talnelio.jsglzn.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {
    ClearEditText mEtxtPhone;
    ClearEditText mEtxtPwd;
    TextView mTxtToReg;
    Button btn_code;
    TextView txt_tofindpwd;

    /**
     * Seconds left on the verify-code countdown; it is set back to 60 only when a countdown ends.
     */
    private int nowSec = 60;
    private String imageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1535017475541&di=a5e08ea47bc24083efd75c547b8fc083&imgtype=0&src=http%3A%2F%2Fbos.pgzs.com%2Frbpiczy%2FWallpaper%2F2013%2F10%2F8%2F8ad17e66b69046af812665a0e24ce862.jpg";
    @Override
    protected int getContentResourseId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // requestRuntimePermissions reads the static activity for its checks and request, so this
        // assignment has to come first.
        activity = this;
        requestRuntimePermissions(PERMISSIONS_STORAGE, new PermissionListener() {
            @Override
            public void granted() {
            }
            @Override
            public void denied(List<String> deniedPermissions) {
                for (String permission : deniedPermissions) {
                    switch (permission) {
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                            break;
                    }
                }
            }
        });
    }
    /**
     * Register and find-password are started with request code 1, but onActivityResult is empty,
     * so their results are not used.
     */
    public void viewclick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.txt_toReg:
                Intent intent = new Intent(this,RegisterActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_code:
                verifyCodeFunc();
                break;
            case R.id.txt_tofindpwd:
                Intent intentFind = new Intent(this,FindPwdActivity.class);
                startActivityForResult(intentFind,1);
                break;

        }
    }
    private void verifyCodeFunc() {
        // The phone text is sent as typed, and the "2" is passed through unchanged to
        // AppApi.getVerifyCode.
        AppApi.getVerifyCode(mEtxtPhone.getText().toString(),
                "2", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showUiToast(LoginActivity.this,"获取验证码时发生一个错误:"+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body gets its own message; otherwise Gson parses it, and only
                        // code "200" starts the countdown.
                        if(!response.equals("")){
                            ResponseBean responseBean = new Gson().fromJson(response,ResponseBean.class);
                            if(responseBean != null && responseBean.getCode().equals("200")){
                                verifyCodeUI();
                            }else
                            {
                                ToastUtils.showUiToast(LoginActivity.this,"获取验证码时发生一个错误:"
                                        +(responseBean != null ? responseBean.getMessage() : ""));
                            }
                        }else {
                            ToastUtils.showUiToast(LoginActivity.this,"获取验证码时发生一个错误:结果为空，请稍后再试。");
                        }

                    }
                });
    }

    void verifyCodeUI()
    {
        // The countdown loop runs on a background thread and sleeps one second per step, about 60
        // seconds from 60. Each step posts a label update that reads nowSec when it runs, so the
        // button usually shows 59 first and 0 last.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while(nowSec>0) {
                    nowSec--;
                    // View changes must happen on the main thread, so each update is posted
                    // through a Handler on the main looper.
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            btn_code.setText(nowSec + "秒");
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
                        // Resetting here, after the loop ends, means the next countdown starts
                        // again from 60.
                        nowSec = 60;
                    }
                });

            }
        }).start();
    }
    private void login() {
        // Input made only of spaces is rejected, but the untrimmed text is what is sent and
        // stored.
        if (TextUtils.isEmpty(mEtxtPhone.getText().toString().trim())) {
            ToastUtils.showSafeToast(this, "请输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(mEtxtPwd.getText().toString().trim())) {
            ToastUtils.showSafeToast(this, "请输入密码");
            return;
        }

        AppApi.login(mEtxtPhone.getText().toString(),mEtxtPwd.getText().toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showUiToast(LoginActivity.this,"登录时发生一个错误:"+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {

                Gson gson = new Gson();
                LoginResponseBean responseBean = gson.fromJson(response,LoginResponseBean.class);
                // Only code "200" counts as success; otherwise the server's message is shown, and
                // an empty answer says so.
                if(responseBean != null && responseBean.getCode().equals("200"))
                {
                    UserInfo userInfo = new UserInfo();

                    userInfo.setPhone(mEtxtPhone.getText().toString());
                    userInfo.setToken(responseBean.getToken());
                    userInfo.setUser_id(responseBean.getUser_id());
                    // Kept in memory through MyApplication, while SPUtil also stores token, user
                    // id and phone under the keys "token", "user_id" and "phone".
                    MyApplication.myApp.userInfo = userInfo;

                    SPUtil.putString("token",responseBean.getToken(),LoginActivity.this);
                    SPUtil.putString("user_id",responseBean.getUser_id(),LoginActivity.this);
                    SPUtil.putString("phone",userInfo.getPhone(),LoginActivity.this);

                    loginlogic();


                }else
                {
                    ToastUtils.showUiToast(LoginActivity.this,responseBean != null ? responseBean.getMessage() : "登录时发生一个错误:结果为空，请稍后再试。");
                }
            }
        });


    }

    private void loginlogic()
    {
        //登陆成功后的页面跳转
        this.setResult(1000);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so it reaches the
        // caller.
        this.setResult(100);
        super.onBackPressed();
        this.finish();
    }

    // The static fields would otherwise keep the closed screen alive.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
        mListener = null;
    }

    /******************
     * 权限申请代码
     ******************
     * * 存储的权限组
     */
    private static PermissionListener mListener;
    /**
     * init asks for every permission here; those not yet granted are requested together with
     * request code 1.
     */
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
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    public interface PermissionListener {     //运行时权限处理
        void granted();
        void denied(List<String> deniedPermissions);
    }
    private static Activity activity;

    /**
     * granted() is called once for each permission that is already held, and the missing ones are
     * collected and requested in one call. For example, with 15 of 17 held, granted() runs 15
     * times and a single request asks for the other 2.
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
        // Empty results, as when the permission dialog is interrupted, call neither callback.
        // Otherwise granted() runs once per granted entry and denied() once with every refused
        // name, whatever the request code.
        if (grantResults.length > 0) {
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    mListener.granted();
                } else {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (!deniedPermissions.isEmpty()) {
                mListener.denied(deniedPermissions);
            }
        }
    }
}
