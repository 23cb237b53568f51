/*
 * Lays out a fixed 14-row profile settings form bound to a PersonBean: rows for avatar, name, sex,
 * city, company, address, address detail and phone, separated by gray spacer rows and ending in
 * two button rows, the last relabelled for logging out. Editable rows write each change straight
 * back into the bean through text watchers, so the bean holds the edited values for whoever reads
 * it afterwards. The avatar row also refreshes the cached user from the application singleton for
 * the phone row. The bean must be set before rows 1 to 4 and 7 are bound, since they read it
 * without a null check.
 */
package com.talnelio.jsglzn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnelio.jsglzn.Bean.PersonBean;
import com.talnelio.jsglzn.Bean.UserInfo;
import com.talnelio.jsglzn.MyApplication;
import com.talnelio.jsglzn.R;
import com.talnelio.jsglzn.Util.ImageTools;

public class PersonSettingAdapter extends BaseAdapter {

    private Context context;

    private PersonBean personBean;

    /**
     * When set, takes precedence over the user's avatar URL in row 0.
     */
    private Bitmap headBitmap;
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Bitmap getHeadBitmap() {
        return headBitmap;
    }

    public void setHeadBitmap(Bitmap headBitmap) {
        this.headBitmap = headBitmap;
    }

    public PersonBean getPersonBean() {
        return personBean;
    }

    public void setPersonBean(PersonBean personBean) {
        this.personBean = personBean;
    }

    public PersonSettingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Must match the switch in getView: a position with no case returns convertView unchanged.
        return 14;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is never reused: every case inflates a new one, so each bind attaches
        // its text watcher to a fresh EditText and watchers don't pile up on one field.
        switch (position){
            case 0:
                convertView = View.inflate(context,R.layout.adapter_myitem_headimg,null);
                ImageView img_headimg = convertView.findViewById(R.id.head_img);
                // Each bind of row 0 overwrites the userInfo field with the application's current
                // user. Row 9 later reads this field, which is null once the user has logged out.
                userInfo = MyApplication.myApp.userInfo;
                if (headBitmap!=null){
                    img_headimg.setImageBitmap(headBitmap);
                }else if (userInfo!=null&&userInfo.getAvatar()!=null&&userInfo.getAvatar().length()>0){
                    // Loads from the application's user, the same object just assigned to
                    // userInfo.
                    ImageTools.loadImageCircle(context,img_headimg, MyApplication.myApp.userInfo.getAvatar());
                }
                break;
            case 1:
                convertView = View.inflate(context,R.layout.adapter_myitem,null);
                EditText et_title = convertView.findViewById(R.id.editText);
                et_title.setTag("1");
                et_title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit replaces the bean's name with the whole field text.
                        personBean.setName(s.toString());
                    }
                });
                // Set after the watcher is attached, so binding itself fires afterTextChanged and
                // writes the name back into the bean; a null name becomes an empty string this
                // way.
                et_title.setText(personBean.getName());

                TextView tv_content = convertView.findViewById(R.id.tv_content);
                tv_content.setVisibility(View.GONE);
                break;
            case 2:
                convertView = View.inflate(context,R.layout.adapter_myitem,null);
                TextView tv_title = convertView.findViewById(R.id.tv_title);
                tv_title.setText("性别");

                EditText et_title2 = convertView.findViewById(R.id.editText);
                // Sex is shown read-only: the edit field is hidden and only the text view carries
                // the value.
                et_title2.setVisibility(View.GONE);
                TextView tv_content1 = convertView.findViewById(R.id.tv_content);
                tv_content1.setVisibility(View.VISIBLE);

                tv_content1.setText(personBean.getSex());
                tv_content1.setTag("2");
                break;
            case 3:
                convertView = View.inflate(context,R.layout.adapter_myitem,null);
                TextView tv_title1 = convertView.findViewById(R.id.tv_title);
                EditText et_title3 = convertView.findViewById(R.id.editText);
                et_title3.setVisibility(View.GONE);
                TextView tv_content2 = convertView.findViewById(R.id.tv_content);
                tv_content2.setVisibility(View.VISIBLE);
                tv_title1.setText("所在城市");
                tv_content2.setTag("3");
                // The literal text "null" is treated like a missing value and shown as blank, as
                // is a Java null.
                if(personBean.getAddress()!=null&&!personBean.getAddress().equals("null")){
                    tv_content2.setText(personBean.getAddress());
                }else {
                    tv_content2.setText("");
                }


                tv_content2.setEnabled(false);

                break;
            case 4:
                convertView = View.inflate(context,R.layout.adapter_myitem,null);
                TextView tv_title2 = convertView.findViewById(R.id.tv_title);
                TextView tv_content3 = convertView.findViewById(R.id.tv_content);
                tv_content3.setVisibility(View.GONE);
                tv_title2.setText("所在单位");

                EditText et_title4 = convertView.findViewById(R.id.editText);
                et_title4.setEnabled(true);
                et_title4.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        personBean.setCompany(s.toString());
                    }
                });
                // Focus is requested on every bind of this row, so rebuilding it moves focus to
                // the company field.
                et_title4.requestFocus();

                et_title4.setVisibility(View.VISIBLE);
                // Same "null" text rule as the city row; the watcher is already attached, so this
                // setText also writes the blank or company value back into the bean.
                if(personBean.getCompany() != null&&!personBean.getCompany().equals("null")){
                    et_title4.setText(personBean.getCompany());
                }else {
                    et_title4.setText("");
                }
                et_title4.setTag("4");
                break;
            case 5:
                // Rows 5, 8, 10 and 12 are spacer rows with no data.
                convertView = View.inflate(context,R.layout.adapter_gray_se,null);
                break;
            case 6:
                convertView = View.inflate(context,R.layout.adapter_myitem,null);
                EditText et_address = convertView.findViewById(R.id.editText);
                ImageView iv_jiantou = convertView.findViewById(R.id.img_right);
                TextView tv_t_address = convertView.findViewById(R.id.tv_title);
                tv_t_address.setText("地址");
                et_address.setVisibility(View.GONE);
                // Row 6 is only a heading for the detail field in row 7; its edit field is hidden
                // and its arrow made invisible, so the arrow still takes up space.
                iv_jiantou.setVisibility(View.INVISIBLE);
                break;
            case 7:
                convertView = View.inflate(context,R.layout.adapter_myitem_desc,null);
                EditText et_address_desc = convertView.findViewById(R.id.editText);
                // Unlike rows 1 and 4, the text is set before the watcher is attached, so binding
                // does not write back into the bean.
                et_address_desc.setText(personBean.getAddress1());
                et_address_desc.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        personBean.setAddress1(s.toString());
                    }
                });
                break;
            case 8:
                convertView = View.inflate(context,R.layout.adapter_gray_se,null);
                break;
            case 9:
                convertView = View.inflate(context,R.layout.adapter_myitem,null);
                ImageView img_jiantou = convertView.findViewById(R.id.img_right);
                TextView tv_t_phone = convertView.findViewById(R.id.tv_title);
                EditText et_phone = convertView.findViewById(R.id.editText);
                tv_t_phone.setText("电话");

                // Taken from userInfo rather than the bean, and disabled so the phone can't be
                // edited here.
                et_phone.setText(userInfo != null ? userInfo.getPhone() : "");
                et_phone.setEnabled(false);
                img_jiantou.setVisibility(View.INVISIBLE);
                break;
            case 10:
                convertView = View.inflate(context,R.layout.adapter_gray_se,null);
                break;
            case 11:
                // Keeps the button layout's own label; row 13 reuses the same layout and changes
                // its text and color.
                convertView = View.inflate(context,R.layout.adapter_my_setting_button,null);

                break;
            case 12:
                convertView = View.inflate(context,R.layout.adapter_gray_se,null);

                break;
            case 13:
                convertView = View.inflate(context,R.layout.adapter_my_setting_button,null);
                TextView tv_out = convertView.findViewById(R.id.textView13);
                tv_out.setText("注销登录");
                tv_out.setTextColor(Color.RED);
                break;
        }
        return convertView;
    }

}
