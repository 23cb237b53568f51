/*
 * Builds a profile list: a header row with the current user's avatar and phone, a fixed text row,
 * one row per record in the JSON array, and a closing button row. The layout of a row is chosen
 * only by comparing its position with the array length, and every call inflates a new view. The
 * header reads the user from the application singleton, while the records and the egg flag come in
 * through the setters.
 */
package com.talnelio.jsglzn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnelio.jsglzn.MyApplication;
import com.talnelio.jsglzn.R;
import com.talnelio.jsglzn.Util.ImageTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapter extends BaseAdapter {

    private JSONArray jsonArray;
    private Context context;

    //判断鸡舍和设备里是否显示产蛋信息
    private String  isEgg = "";

    public String getIsEgg() {
        return isEgg;
    }

    public void setIsEgg(String isEgg) {
        this.isEgg = isEgg;
    }


    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Three fixed rows surround the records: header, text row and final button. A two-element
        // array gives 5 rows, with records at positions 2 and 3 and the button at 4; with no array
        // there are 3 rows.
        if(jsonArray!=null){
            return jsonArray.length()+3;
        }

        return 3;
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
        View view;
        if( position == 0){
            view = View.inflate(context,R.layout.adapter_mytopitem, null);
            ImageView head_img = view.findViewById(R.id.imageView3);
            // Avatar and phone are both skipped when no user is logged in; the name text then
            // keeps the layout default, as it also does for an empty phone.
            if (MyApplication.myApp.userInfo != null) {
                ImageTools.loadImageCircle(context, head_img, MyApplication.myApp.userInfo.getAvatar());
            }

            TextView tv_name = view.findViewById(R.id.tv_name);

            if (MyApplication.myApp.userInfo != null && MyApplication.myApp.userInfo.getPhone() != null&&MyApplication.myApp.userInfo.getPhone().length()>0) {
                tv_name.setText(MyApplication.myApp.userInfo.getPhone());
            }
            TextView tv_id = view.findViewById(R.id.tv_id);
            tv_id.setText("");
        }else if( position == 1 ){
            view = View.inflate(context,R.layout.adapter_jishe_text,null);
        }else {
            // With no array, position 2 is the only row left and it is the button.
            if (jsonArray == null) {
                view = View.inflate(context, R.layout.adapter_my_button, null);
            } else if (position != jsonArray.length() + 3 - 1) {
                view = View.inflate(context, R.layout.adapter_my_jisheitem, null);

                try {

                    LinearLayout ll = view.findViewById(R.id.ll_egg);
                    if(!isEgg.equals("1")){
                        ll.setVisibility(View.GONE);
                    }
                    // Records start at position 2, so position 2 reads array index 0.
                    JSONObject json = jsonArray.getJSONObject(position - 2);

                    ImageView imageView = view.findViewById(R.id.image);
                    // A missing key throws and skips the fields after it; the egg visibility is
                    // applied before this, so it holds even then.
                    Glide.with(context).load(json.getString("image")).into(imageView);

                    TextView js_title = view.findViewById(R.id.js_title);
                    TextView js_wendu = view.findViewById(R.id.js_wendu);
                    TextView js_guangzhao = view.findViewById(R.id.js_guangzhao);
                    TextView js_feeder = view.findViewById(R.id.js_feeder);
                    TextView js_amount = view.findViewById(R.id.js_amount);
                    TextView js_egg_num = view.findViewById(R.id.js_egg_num);
                    TextView js_online_state = view.findViewById(R.id.js_online);
                    js_title.setText(json.getString("title"));
                    js_wendu.setText(json.getString("tempe"));
                    js_guangzhao.setText(json.getString("light"));
                    js_feeder.setText(json.getString("feeder"));
                    js_amount.setText(json.getString("number"));
                    js_egg_num.setText(json.getString("eggs_num"));

                    js_online_state.setText(json.getString("online_state"));


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                view = View.inflate(context, R.layout.adapter_my_button, null);


            }

        }



        return view;
    }
}
