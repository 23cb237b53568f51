/*
 * Feeds a list view whose first row is a banner image and whose other rows show introduction, idea
 * and culture text, all read from one JSON object supplied through setIntroduceJSON. The item list
 * only sets how many rows there are; no row reads its elements. Each call to getView inflates a
 * fresh row, so new JSON shows only in rows bound after it is set.
 */
package com.talnelio.jsglzn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnelio.jsglzn.Bean.JiSheItem;
import com.talnelio.jsglzn.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JisheAdapter extends BaseAdapter {

    private List<JiSheItem> jiSheItemList;
    private Context context;

    public JSONObject getIntroduceJSON() {
        return introduceJSON;
    }

    public void setIntroduceJSON(JSONObject introduceJSON) {
        this.introduceJSON = introduceJSON;
    }

    private JSONObject introduceJSON;

    public JisheAdapter(List<JiSheItem> jiSheItemList, Context context) {
        this.jiSheItemList = jiSheItemList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // One row per list element, although every row past the first shows the same text; an
        // empty list yields no rows at all, so the banner disappears too.
        return jiSheItemList.size();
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
        View mView = null;
        if(position==0){
            mView = View.inflate(context, R.layout.adapter_home_top,null);
            ImageView imageView = mView.findViewById(R.id.imageView5);

            try {
                // Until JSON is set, the row keeps the layout's default image; a missing "image"
                // key throws and only the stack trace is printed.
                if(introduceJSON!=null){
                    Glide.with(context).load(introduceJSON.getString("image")).into(imageView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else {
            mView = View.inflate(context,R.layout.adapter_top_introduce,null);
            TextView tv_introduce = mView.findViewById(R.id.tv_introduce);
            TextView tv_idea = mView.findViewById(R.id.tv_idea);
            TextView tv_culture = mView.findViewById(R.id.tv_culture);

            try {
                // The three keys are read in order, so if one is missing the exception skips the
                // rest: earlier fields keep their new text and later ones keep the layout
                // defaults.
                if(introduceJSON!=null){
                    tv_introduce.setText( introduceJSON.getString("introduction"));
                    tv_idea.setText(introduceJSON.getString("idea"));
                    tv_culture.setText(introduceJSON.getString("culture"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return mView;
    }

    class ViewHolder{
        private TextView tv_name;
        private ImageView iv_back;
    }
}
