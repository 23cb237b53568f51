/*
 * Shows and edits the user's profile as a list. On creation it fetches the current profile from
 * the server into a UserInfo and a PersonBean, and the adapter renders both. List rows open
 * editors for the avatar, sex and address, and each editor writes into personBean and refreshes
 * the list. An avatar picked from the gallery or taken by the camera comes back through
 * onActivityResult and is held as a bitmap in the adapter. Submitting sends the personBean fields,
 * plus the avatar as a file when one is set, and closes the screen on a 200 code; another row
 * clears the stored login instead.
 */
package com.talnelio.jsglzn;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ywp.addresspickerlib.AddressPickerView;
import com.zhy.http.okhttp.callback.StringCallback;
import com.talnelio.jsglzn.Bean.PersonBean;
import com.talnelio.jsglzn.Bean.ResponseBean;
import com.talnelio.jsglzn.Bean.UserInfo;
import com.talnelio.jsglzn.Util.FileUtil;
import com.talnelio.jsglzn.Util.ImageTools;
import com.talnelio.jsglzn.Util.SPUtil;
import com.talnelio.jsglzn.adapter.PersonSettingAdapter;
import com.talnelio.jsglzn.widget.ActionSheet;
import com.talnelio.jsglzn.widget.SingleOptionsPicker;
import com.talnelio.jsglzn.widget.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonSettingActivity extends Activity {

    ListView listView;
    private PersonSettingAdapter adapter;
    /**
     * Holds the values sent on submit. The adapter is given this same instance, so setting a field
     * and then calling notifyDataSetChanged updates the shown row.
     */
    private PersonBean personBean = new PersonBean() ;
    /**
     * Replaced by the parsed server copy in getPersonSetting, which then passes the new instance
     * to the adapter. The address picker writes into whichever instance is current.
     */
    private UserInfo userInfo = new UserInfo();
    Button btn_back;
    /**
     * Request codes of gallery() and camera(), read back by onActivityResult.
     */
    private static final int PHOTO_FROM_GALLERY = 1;
    private static final int PHOTO_FROM_CAMERA = 2;
    ActionSheet actionSheet;
    private File appDir;
    /**
     * Set by camera() in both API branches. It is a FileProvider content URI on API 24+ and a
     * plain file URI below that.
     */
    private Uri uriForCamera;
    private SharedPreferences sharePreference;
    AddressPickerView apvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_setting);
        listView = findViewById(R.id.listView) ;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions map to fixed actions: 0 opens the image-source sheet, 2 the sex
                // picker, 3 the address picker, 11 submits and 13 logs out. Any other position
                // does nothing here.
                if(i==0){
                    // Each sheet entry starts its activity and then dismisses the sheet. The
                    // cancel entry only dismisses it.
                    actionSheet = new ActionSheet.DialogBuilder(PersonSettingActivity.this) .setTitle("选择图片") .setCancel("取消") .setTitleTextColor(Color.parseColor("#ff69b4")) .setCancelTextColor(Color.parseColor("#aaaaaa")) .setSheetTextColor(Color.parseColor("#1e90ff")) .addSheet("相册", new View.OnClickListener() { @Override
                    public void onClick(View v) {
                        gallery();
                        actionSheet.cancel();
                    } }) .addSheet("拍照", new View.OnClickListener() { @Override
                    public void onClick(View v) {
                        camera();
                        actionSheet.cancel();
                    } }) .addCancelListener(new View.OnClickListener() { @Override
                    public void onClick(View v) { actionSheet.cancel(); } }) .create();


                }
                if(i==2){
                    openSexOption();
                }
                if(i==3){
                    // The picker view stays in the layout and is only made visible here; its
                    // confirm listener below hides it again.
                    apvAddress.setVisibility(View.VISIBLE);
                }
                if(i==11){
                    submit();
                }
                if(i==13){
                    // Logging out clears the in-memory user and blanks token, user_id and phone in
                    // preferences. It then closes the screen without any server call.
                    MyApplication.myApp.userInfo = null ;
                    SPUtil.putString("token", "", PersonSettingActivity.this);
                    SPUtil.putString("user_id", "", PersonSettingActivity.this);
                    SPUtil.putString("phone", "", PersonSettingActivity.this);
                    finish();
                }
            }
        });
        adapter = new PersonSettingAdapter(this);
        adapter.setUserInfo(userInfo);
        adapter.setPersonBean(personBean);
        listView.setAdapter(adapter);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.lightgray)));
        btn_back = findViewById(R.id.btn_back);


        apvAddress = findViewById(R.id.apvAddress) ;
        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {

            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String county) {
               // Splits the picker text on single spaces and takes the first three parts in order.
               // For example "A B C" sets province A, city B and district C, while a two-part
               // string leaves the district as it was.
               String[] addressParts =  address.split(" ");
               if(addressParts.length>0){
                   //省
                   userInfo.setProvince(addressParts[0]);
               }
                if(addressParts.length>1){
                    //市
                    userInfo.setCity(addressParts[1]);
                }
                if(addressParts.length>2){
                    //区
                    userInfo.setDistrict(addressParts[2]);
                }
                // The shown address is built in the order province, city, district, each separated
                // by one space.
                personBean.setAddress(userInfo.getProvince()+" "+userInfo.getCity()+" "+userInfo.getDistrict());
                adapter.notifyDataSetChanged();
                // Hidden only after the beans and the list are updated, so the new address is
                // already shown when the picker goes away.
                apvAddress.setVisibility(View.GONE);
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Button  button3 = findViewById(R.id.button3) ;
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The profile request is asynchronous, so the list first renders with the empty beans and
        // refreshes when the response arrives. The permission request runs at the same time.
        getPersonSetting();
        initPermission();
    }

    void submit(){
        EditText  editText1 = listView.findViewWithTag("1");
        String name = editText1.getText().toString() ;

        TextView  editText2  = listView.findViewWithTag("2");
        String sex =editText2.getText().toString() ;

        TextView  editText3  = listView.findViewWithTag("3");
        String company =editText3.getText().toString() ;

        EditText  editText4 = listView.findViewWithTag("4");
        String address =editText4.getText().toString() ;
        // A null bitmap sends the request without a file. Otherwise FileUtil turns the bitmap into
        // a file that is sent as well.
        Bitmap bitmap = adapter.getHeadBitmap() ;
        if(bitmap==null){
            // Only personBean fields are sent, with an empty first argument. On a 200 code it
            // toasts and closes; any other code, or a body that parses to null, leaves the screen
            // open with no message.
            AppApi.submitPersonSetting("", personBean.getName(), personBean.getSex(),personBean.getAddress(),personBean.getAddress1(),personBean.getCompany(), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showUiToast(PersonSettingActivity.this,"发生一个错误,"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    Gson gson = new Gson() ;
                    ResponseBean responseBean=    gson.fromJson(response,ResponseBean.class) ;
                    if(responseBean!=null){
                        if(responseBean.getCode().equals("200")){
                            ToastUtils.showUiToast(PersonSettingActivity.this,"修改成功");
                            finish();
                        }
                    }
                }
            });
        }else{
            // Same request and response handling as the branch above, with the avatar file added.
            AppApi.submitPersonSetting("", personBean.getName(), personBean.getSex(),personBean.getAddress(),personBean.getAddress1(),personBean.getCompany(),FileUtil.getFile (bitmap), new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showUiToast(PersonSettingActivity.this,"发生一个错误,"+e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    Gson gson = new Gson() ;
                    ResponseBean responseBean=    gson.fromJson(response,ResponseBean.class) ;
                    if(responseBean!=null){
                        if(responseBean.getCode().equals("200")){
                            ToastUtils.showUiToast(PersonSettingActivity.this,"修改成功");
                            finish();
                        }
                    }
                }
            });
        }


    }


    void openSexOption()
    {
        // Index 0 is 男 and index 1 is 女. The picker opens at index 0, and the selected index maps
        // back to the same string.
        List<String> options1 = new ArrayList<>();
        options1.add("男");
        options1.add("女");
        SingleOptionsPicker.openOptionsPicker(this, options1, 0, new SingleOptionsPicker.OnPickerOptionsClickListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1 == 0){
                    personBean.setSex("男");
                }
                else
                    personBean.setSex("女");
                adapter.notifyDataSetChanged();
            }
        });

        // area data is parsed and grouped, but the result is not used
        HashMap<String, HashMap<String, List<String>>> map = SingleOptionsPicker.parseXml(this.getApplicationContext());
        Set<String> set = map.keySet();
        Iterator<String> iterator = set.iterator();
        // Builds a three-level list with one entry per outer key. Each entry holds the value lists
        // of that key's inner map, in the maps' iteration order.
        List<List<List<String>>> list1 = new ArrayList<>();
        while (iterator.hasNext()) {
            final HashMap<String, List<String>> items = map.get(iterator.next());
            Set<String> set1 = items.keySet();
            Iterator<String> iterator1 = set1.iterator();
            List<List<String>> list2 = new ArrayList<>();
            while (iterator1.hasNext()) {
                List<String> values=items.get(iterator1.next());
                list2.add(values);
            }
            list1.add(list2);
        }

        Log.i("area","area");
    }

    public void gallery(){
        // Any app that answers ACTION_GET_CONTENT for images can return the pick. The content Uri
        // then arrives in onActivityResult under PHOTO_FROM_GALLERY.
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, PHOTO_FROM_GALLERY);

    }

    public void camera(){
        // Without mounted storage there is no file for the photo.
        if (!hasSdcard()) {
            ToastUtils.showUiToast(this, "未检测到SD卡，无法拍照");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // On API 24+ the camera app gets a FileProvider content URI as EXTRA_OUTPUT with read
        // permission and writes the full photo to that file. Below 24 no output URI is put in the
        // intent, so only a thumbnail returns in the extras.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File mPhotoFile = createImageStoragePath();
            // Kept so onActivityResult can decode this path after the camera returns.
            photoPath =  mPhotoFile.getPath() ;
            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws.
            Uri photoURI = FileProvider.getUriForFile(this,"com.talnelio.jsglzn.fileProvider",mPhotoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            uriForCamera = photoURI;
        } else {

            uriForCamera = Uri.fromFile(createImageStoragePath());

        }
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, PHOTO_FROM_CAMERA);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_FROM_GALLERY:
                // A cancelled pick returns no data, so the avatar is unchanged. A failed read is
                // only logged and the previous bitmap stays.
                if (resultCode == RESULT_OK && data!= null) {
                    Uri uri = data.getData();
                    try {
                        Bitmap bitmap =ImageTools.getBitmapFromUri(uri,this);
                        adapter.setHeadBitmap(bitmap);
                        adapter.notifyDataSetChanged();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case PHOTO_FROM_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // Must mirror camera(). On API 24+ the image is in the file at
                    // photoPath. Below that it is the thumbnail bitmap in the extras.
                    if (Build.VERSION.SDK_INT >= 24) {
                        // decodeFile returns null when the file can't be decoded, and that null is
                        // then stored as the avatar.
                        Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                        adapter.setHeadBitmap(bitmap);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (data != null) {
                            try {
                                // If the result has no extras bundle this throws, and the catch
                                // only logs it.
                                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                                adapter.setHeadBitmap(bitmap);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }else{
                    Log.e("result","is not ok"+resultCode);
                }
                break;
        }
    }
    private String photoPath  = "" ;
    private Date date;
    private String timeStamp = "";
    /**
     * Returns a new File in sdcard/testImage under the external storage directory, named
     * yyyyMMddHHmmss.jpg from the current time. Two photos taken in the same second get the same
     * name. When storage is not mounted it returns null; camera() checks hasSdcard before calling
     * it.
     */
    private File createImageStoragePath() {
        if (hasSdcard()) {
            appDir = new File(Environment.getExternalStorageDirectory().getPath()+"/sdcard/testImage/");
           if (!appDir.exists()) {
               appDir.mkdirs();
           }
           SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss"); //格式化时间
           date = new Date(); //获取当前时间

           timeStamp = simpleDateFormat.format(date); //格式化成我需要的格式
           String name = timeStamp + ".jpg"; //拼接图片名字

               // Only the File object is built here. The camera app creates the file when it
               // writes the photo.
               File file = new File(appDir, name);

            return file;
        }else {
            Log.e("sd","is not load");
        }

        return null;
    }
    //    通知系统相册刷新
    private void updateDCIM(Uri uri) {
        // The scan broadcast carries the given uri as its data.
        Intent intent =new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        this.sendBroadcast(intent);

        // uri.getPath() names a file only for a file URI. The decoded bitmap is inserted into
        // MediaStore images with an empty title and description.
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
        MediaStore.Images.Media.insertImage(
                this.getContentResolver(), bitmap, "", "");
    }

    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // True only in the MEDIA_MOUNTED state, so a read-only mount counts as no storage.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    private void removeCache(String cacheDir) {
    }
    private void getPersonSetting(){
        // Errors are ignored, which leaves the empty beans on screen. On a 200 code the body is
        // parsed twice: as ResponseBean for the code and as JSONObject for its user object.
        AppApi.getPersonSetting(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson() ;
                ResponseBean responseBean=    gson.fromJson(response,ResponseBean.class) ;
                if(responseBean!=null){
                    if(responseBean.getCode().equals("200")){
                        try {
                            JSONObject jsonObject = new JSONObject(response) ;
                            // The new UserInfo replaces the field and goes to the adapter, so
                            // later address picks write into it.
                            userInfo = gson.fromJson(jsonObject.getJSONObject("user").toString(),UserInfo.class) ;
                            adapter.setUserInfo(userInfo);
                            // The same space-separated form as the picker's, so a save sends the
                            // city back too.
                            personBean.setAddress(userInfo.getProvince()+" "+userInfo.getCity()+" "+userInfo.getDistrict());
                            personBean.setAddress1(userInfo.getAddress());
                            personBean.setCompany(userInfo.getCompany());
                            personBean.setName(userInfo.getName());
                            // The sex code "1" maps to 男 and any other value maps to 女.
                            personBean.setSex(userInfo.getSex().equals("1")?"男":"女");
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
    }


    /**
     * initPermission checks and requests these as one group.
     */
    private String[] permissionsList = new String[]{
            Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public void initPermission() {
        if (!checkPermissionAllGranted(permissionsList)) {
            // Requests the whole list when any one permission is missing; 0x1435 is the request
            // code passed with the request.
            ActivityCompat.requestPermissions(this, permissionsList, 0x1435);
        }
    }


    /**
     * Returns false at the first permission not granted. Returns true when all are granted or when
     * the array is empty.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(PersonSettingActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
