/*
 * Process-wide holder reached through the static myApp, which is assigned in onCreate before the
 * session is restored. The parameter strings and the camera list start empty and are filled by
 * other components.
 */
package com.talnelio.jsglzn;

import android.app.Application;

import com.talnelio.jsglzn.Bean.CemeraBean;
import com.talnelio.jsglzn.Bean.UserInfo;
import com.talnelio.jsglzn.Util.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局状态：当前用户、首页得到的微信小程序参数和示例鸡舍的摄像头
 */
public class MyApplication extends Application {

    public static MyApplication myApp;

    // 未登录时为 null
    public UserInfo userInfo;

    public String app_id = "";
    public String gh_id = "";
    public String path = "";

    public List<CemeraBean> cemeraBeanList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        myApp = this;
        // 恢复 LoginActivity 保存的会话，注销时 token 被写成 ""
        String token = SPUtil.getString("token", "", this);
        // A missing key yields the "" default, so no user is created and userInfo stays null.
        if (token.length() > 0) {
            userInfo = new UserInfo();
            userInfo.setToken(token);
            userInfo.setUser_id(SPUtil.getString("user_id", "", this));
            userInfo.setPhone(SPUtil.getString("phone", "", this));
        }
    }
}
