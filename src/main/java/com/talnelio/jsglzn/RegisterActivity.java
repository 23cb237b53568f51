/*
 * Registration screen. On init it loads the agreement text. On request it asks the server to send
 * a verification code to the typed phone. It registers with phone, code and password after a local
 * password check. Clicks are routed by view id through viewclick. A successful code request starts
 * a 60-second countdown on a background thread, which posts button updates to the main thread and
 * re-enables the button at the end.
 */
package com.talnelio.jsglzn;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.talnelio.jsglzn.Bean.ResponseBean;
import com.talnelio.jsglzn.widget.ClearEditText;
import com.talnelio.jsglzn.widget.MinimumDialogFragment;
import com.talnelio.jsglzn.widget.ToastUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {


    ClearEditText etxt_phone , etxt_code ,etxt_pwd, etxt_pwd_c ;
    TextView textView ;
    Button btn_code , btn_back;
    /**
     * Seconds left in the countdown. The countdown thread decrements it, the posted UI updates
     * read it, and the final post resets it to 60.
     */
    private int nowSec = 60 ;
    /**
     * Agreement text filled in by getDoc. userDocument shows whatever it holds when tapped, so
     * before the response arrives the dialog gets the initial value.
     */
    String agree = "" ;
    private String code = "";
    @Override
    protected int getContentResourseId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        getDoc();
    }

    /**
     * Both btn_back and textView3 only close the screen.
     */
    public void viewclick(View view) {
        switch (view.getId()) {
            case R.id.btn_register: {
                register();
            }
            break;
            case R.id.btn_back: {

                finish();
            }
            break;
            case R.id.textView3: {

                finish();
            }
            break;
            case R.id.btn_code: {
                    verifyCodeFunc();
            }
            break;
            case R.id.tv_doc: {
                userDocument() ;
            }
            break;
        }


    }

    private void register() {
        // Sends only when validatePwd returns 0. Phone and code are not checked locally.
        if(validatePwd()==0)
        AppApi.register(etxt_phone.getText().toString(), etxt_code.getText().toString(), etxt_pwd.getText().toString(),  new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                ToastUtils.showUiToast(RegisterActivity.this,"注册时时发生一个错误:"+e.getMessage());

            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson() ;
                ResponseBean responseBean=    gson.fromJson(response,ResponseBean.class) ;
                // A 200 code closes the screen. Otherwise it shows the server message, or a
                // fallback text when the body parsed to null.
                if(responseBean != null && responseBean.getCode().equals("200")){
                    ToastUtils.showUiToast(RegisterActivity.this,"注册成功,请使用新注册的手机号登录");
                    finish();

                }else {
                    ToastUtils.showUiToast(RegisterActivity.this,responseBean != null ? responseBean.getMessage() : "注册时发生一个错误:结果为空，请稍后再试。");
                }


            }
        });
    }



    private void getDoc() {
        AppApi.getDoc(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showUiToast(RegisterActivity.this,"获取注册协议时发生一个错误:"+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response) ;
                    // A body without agree throws JSONException, which is only logged, so agree
                    // keeps its previous value.
                    agree = jsonObject.getString("agree") ;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void userDocument(){
        MinimumDialogFragment.newInstance(agree).show(getFragmentManager(),"myAlert");
    }
    private void verifyCodeFunc(){
        AppApi.getVerifyCode(etxt_phone.getText().toString(), "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                ToastUtils.showUiToast(RegisterActivity.this,"获取验证码时发生一个错误:"+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson() ;
                ResponseBean responseBean=    gson.fromJson(response,ResponseBean.class) ;
                // Only a 200 code starts the countdown. A body that parses to null shows no
                // message.
                if(responseBean!=null){
                    if(responseBean.getCode().equals("200")){
                        ToastUtils.showUiToast(RegisterActivity.this,responseBean.getMessage());
                        verifyCodeUI() ;
                    }else
                        ToastUtils.showUiToast(RegisterActivity.this,responseBean.getMessage());
                }

            }
        });

    }

    /**
     * Returns 0 when both fields are at least 8 characters and equal. Otherwise it toasts and
     * returns 2 for an empty field, 3 for one shorter than 8, or 1 for a mismatch, checked in that
     * order. For example "abcd1234" and "abcd1235" give 1, and "abc" with an empty confirm gives
     * 2.
     */
    private int validatePwd(){
        if(etxt_pwd.getText().toString().length()==0||etxt_pwd_c.getText().toString().length()==0){
            ToastUtils.showUiToast(getApplicationContext(),"请填写密码");
            return 2 ;
        }else if(etxt_pwd.getText().toString().length()<8||etxt_pwd_c.getText().toString().length()<8){
            ToastUtils.showUiToast(getApplicationContext(),"密码应不小于8位");
            return 3 ;
        }else{
            if(!etxt_pwd.getText().toString().equals(etxt_pwd_c.getText().toString())){
                ToastUtils.showUiToast(getApplicationContext(),"两次密码输入不一致");
                return 1 ;
            }
        }
        return 0 ;
    }

    private void verifyCodeUI(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass decrements first and then posts, so the button shows 59 down to 0, one
                // value per second. The posted runnable reads nowSec when it runs, not when it was
                // posted.
                while (nowSec> 0){
                    nowSec--;
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            btn_code.setText(nowSec+"秒");
                            // The button stays disabled from the first update until the final
                            // post, so it can't be pressed during the count.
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
                        // The reset runs on the main thread after the loop ends, so the next
                        // successful request counts from 60 again.
                        nowSec = 60 ;
                    }
                });

            }
        }).start();
    }
}
