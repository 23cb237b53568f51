/*
 * Wraps each server endpoint in a static method that puts the request's form fields into a map,
 * logs the call and passes the map to one of three private senders. Each sender builds and runs
 * the HTTP request on a new background thread and hands the result to the caller's StringCallback.
 * Most endpoints are form POSTs, the profile submit with a picture is a multipart POST, and the
 * agreement text is fetched with a GET. Methods that act for a signed-in user read the token and
 * user id from MyApplication.myApp.userInfo, so that object must be filled before they are called.
 */
package com.talnelio.jsglzn;

import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppApi {

    private static String TAG = "AppApi";
    // 可用系统属性 jsglzn.server 指向另一台服务器
    private static String serverURL = System.getProperty("jsglzn.server", "http://server.example/");
    //验证码URL
    private static String verifyCodeURL = serverURL+"/addons/we_jishe/api/getVerificationCode.php";
    //注册URL
    private static String registerURL = serverURL+"/addons/we_jishe/api/register.php";
    //登录URL
    private static String loginURL = serverURL+"/addons/we_jishe/api/login.php";
    //示例数据
    private static String getExampleDataURL = serverURL+"/addons/we_jishe/api/example.php";
    //首页介绍
    private static String getHomeIntroduceURL = serverURL+"/addons/we_jishe/api/introduce.php";
    //个人中心
    private static String getUserInfoURL = serverURL+"/addons/we_jishe/api/myRoom.php";
    //提交个人设置
    private static String submitPersonURL = serverURL+"/addons/we_jishe/api/userEdit.php";
    //得到个人设置界面
    private static String getPersonSettingURL = serverURL+"/addons/we_jishe/api/userinfo.php";
    //控制某个鸡舍的功能
    private static String controlURL = serverURL+"/addons/we_jishe/api/control.php";
    //得到鸡舍详情
    private static String roomDetailURL = serverURL+"/addons/we_jishe/api/roomDetail.php";
    //得到版本
    private static String versionURL = serverURL+"/addons/we_jishe/api/version.php";
    //找回密码
    private static String findPwdURL = serverURL+"/addons/we_jishe/api/findPassword.php";
    //得到用户协议
    private static String getDocURL = serverURL+"/addons/we_jishe/api/agree.php";

    /**
     * Sends the map as url-encoded form fields. The request is built and executed on a new thread,
     * so the caller returns at once and the result comes only through the callback. An empty map
     * still sends a POST, with no fields.
     */
    private static void doPostExecute(final String url, final Map<String,String> map, final StringCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.post().url(url).params(map).build().execute(callback);
            }
        }).start();
    }

    /**
     * Multipart variant in which file and fieldNames are parallel arrays: file[i] is sent under
     * fieldNames[i], using the file's own name as the upload name. fieldNames must be at least as
     * long as file, and no element of file may be null, or the loop throws on the worker thread.
     * For example, one picture under field name headpic gives one file part next to the plain
     * fields from map.
     */
    private static void doPostExecute(final String url, final Map<String,String> map, final File[] file, final String[] fieldNames, final StringCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PostFormBuilder b = OkHttpUtils.post().url(url).params(map);
                for (int i = 0; i < file.length; i++)
                {
                    b = b.addFile(fieldNames[i], file[i].getName(), file[i]);
                }

                b.addHeader("type","multipart/form-data").build().execute(callback);
            }
        }).start();
    }

    /**
     * GET variant with no parameters; only the agreement request uses it.
     */
    private static void doGetExecute(final String url, final StringCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GetBuilder b = OkHttpUtils.get().url(url);

                b.build().execute(callback);
            }
        }).start();
    }

    /**
     * Sends an empty form. The introduction, example data and version calls all work this way and
     * need no session.
     */
    public static void getHomeIntroduce(final StringCallback callback){
        Map<String,String> map = new HashMap<String,String>();

        Log.i(TAG, "getHomeIntroduce");
        doPostExecute(getHomeIntroduceURL, map, callback);
    }

    /**
     * isLogin is sent unchanged as the type field; the password recovery screen passes 2.
     */
    public static void getVerifyCode(String phone, String isLogin, final StringCallback callback){
        Map<String,String> map = new HashMap<String,String>();
        map.put("phone", phone);
        map.put("type", isLogin);

        Log.i(TAG, "getVerifyCode");
        doPostExecute(verifyCodeURL, map, callback);
    }

    /**
     * 注册
     * @param phoneNumber
     * @param verifyCode
     * @param password
     * @param callback
     */
    public static void register(String phoneNumber, String verifyCode, String password, final StringCallback callback){
        Map<String,String> map = new HashMap<String,String>();
        map.put("phone", phoneNumber);
        map.put("code", verifyCode);
        map.put("password", password);

        Log.i(TAG, "register");
        doPostExecute(registerURL, map, callback);
    }

    public static void login(String phoneNumber, String password, final StringCallback callback){
        Map<String,String> map = new HashMap<String,String>();
        map.put("phone", phoneNumber);
        map.put("password", password);

        Log.i(TAG, "login");
        doPostExecute(loginURL, map, callback);
    }

    public static void getExampleData(final StringCallback callback){
        Map<String,String> map = new HashMap<String,String>();

        Log.i(TAG, "getExampleData");
        doPostExecute(getExampleDataURL, map, callback);
    }

    /**
     * Unlike the other signed-in calls, this checks the session first. With no userInfo or no
     * token it returns without sending anything, and the callback is never invoked.
     */
    public static void getUserInfo(final StringCallback callback) {
        Map<String,String> map = new HashMap<String,String>();
        if(MyApplication.myApp.userInfo == null || MyApplication.myApp.userInfo.getToken() == null)
            return;
        else{
            map.put("token", MyApplication.myApp.userInfo.getToken());
            map.put("user_id", MyApplication.myApp.userInfo.getUser_id());

            Log.i(TAG, "getUserInfo");
            doPostExecute(getUserInfoURL, map, callback);
        }
    }
    /**
     * Profile submit with a new avatar. Only the exact string 男 is sent as sex 1; any other value,
     * including an empty string, is sent as 2, and a null sex throws before any request is made.
     * iconName is not sent. userInfo must be set, because its token and user id are read directly.
     */
    public static void submitPersonSetting(String iconName, String fullName, String sex, String province, String domicile, String enterpriseAccountName, File fileIcon, final StringCallback callback){
        Map<String,String> map = new HashMap<String,String>();
        map.put("token", MyApplication.myApp.userInfo.getToken());
        map.put("user_id", MyApplication.myApp.userInfo.getUser_id());
        if(sex.equals("男"))
            map.put("sex", "1");
        else
            map.put("sex", "2");
        map.put("province", province);
        map.put("address", domicile);
        map.put("company", enterpriseAccountName);
        map.put("name", fullName);

        // 头像文件本身以 headpic 字段上传
        String[] fieldNames = new String[]{"headpic"};
        // A one-element array, so the multipart sender adds exactly one file part.
        File[] files = new File[]{fileIcon};

        Log.i(TAG, "submitPersonSetting");
        doPostExecute(submitPersonURL, map,files,fieldNames, callback);
    }

    /**
     * Same fields as the overload above, but sent as a plain form POST with no file part; the sex
     * mapping and the need for userInfo are the same.
     */
    public static void submitPersonSetting(String iconName, String fullName, String sex, String province, String domicile, String enterpriseAccountName, final StringCallback callback){
        Map<String,String> map = new HashMap<String,String>();
        map.put("token", MyApplication.myApp.userInfo.getToken());
        map.put("user_id", MyApplication.myApp.userInfo.getUser_id());
        if(sex.equals("男"))
            map.put("sex", "1");
        else
            map.put("sex", "2");
        map.put("headpic", "{ name: \"Chrysanthemum.jpg\", type: \"image/jpeg\", tmp_name: \"/tmp/phpJu77NB\", error: 0, size: 879394 }");
        map.put("province", province);
        map.put("address", domicile);
        map.put("company", enterpriseAccountName);
        map.put("name", fullName);

        Log.i(TAG, "submitPersonSetting");
        doPostExecute(submitPersonURL, map, callback);
    }

    /**
     * Only the session fields are sent; the server picks the profile by token and user id.
     */
    public static void getPersonSetting(final StringCallback callback){
        Map<String,String> map = new HashMap<String,String>();
        map.put("token", MyApplication.myApp.userInfo.getToken());
        map.put("user_id", MyApplication.myApp.userInfo.getUser_id());

        Log.i(TAG, "getPersonSetting");
        doPostExecute(getPersonSettingURL, map, callback);
    }

    /**
     * Sends a command for one room: roomId goes out as room_id and modeId as cmd_id, alongside the
     * session fields.
     */
    public static void controlChickenFunc(String roomId, String modeId, final StringCallback callback) {
        Map<String,String> map = new HashMap<String,String>();
        map.put("token", MyApplication.myApp.userInfo.getToken());
        map.put("user_id", MyApplication.myApp.userInfo.getUser_id());
        map.put("room_id", roomId);
        map.put("cmd_id", modeId);

        Log.i(TAG, "controlChickenFunc");
        doPostExecute(controlURL, map, callback);
    }

    /**
     * chickenId is sent under room_id, the same key controlChickenFunc uses for its roomId.
     */
    public static void getChickenDetailData(String chickenId, final StringCallback callback) {
        Map<String,String> map = new HashMap<String,String>();
        map.put("token", MyApplication.myApp.userInfo.getToken());
        map.put("user_id", MyApplication.myApp.userInfo.getUser_id());
        map.put("room_id", chickenId);

        Log.i(TAG, "getChickenDetailData");
        doPostExecute(roomDetailURL, map, callback);
    }

    public static void getVersion(final StringCallback callback){
        Map<String,String> map = new HashMap<String,String>();

        Log.i(TAG, "getVersion");
        doPostExecute(versionURL, map, callback);
    }

    /**
     * Sends the same three fields as register (phone, code, password) but to the password recovery
     * endpoint, and needs no session.
     */
    public static void findPwd(String phoneNumber, String verifyCode, String password, final StringCallback callback) {
        Map<String,String> map = new HashMap<String,String>();
        map.put("phone", phoneNumber);
        map.put("code", verifyCode);
        map.put("password", password);

        Log.i(TAG, "findPwd");
        doPostExecute(findPwdURL, map, callback);
    }

    /**
     * The only request sent as a GET; it has no parameters, so no map is built.
     */
    public static void getDoc(final StringCallback callback){
        Log.i(TAG, "getDoc");
        doGetExecute(getDocURL, callback);
    }
}
