/*
 * Shows the My page from one list adapter: a header row, the user's coops and a trailing button
 * row. loadData clears the list, requests the user info and refills the avatar, the egg flag and
 * the room array. It runs when the view is created and again after returning from login or
 * settings. Row taps are routed by position: the first and last rows open login or settings
 * depending on userInfo, and rows from index 2 on open a coop's detail.
 */
package com.talnelio.jsglzn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talnelio.jsglzn.adapter.MyAdapter;
import com.talnelio.jsglzn.widget.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 我的：用户头部、我的鸡舍和按钮行。未登录时点头部或按钮去登录，已登录时去个人设置。
 */
public class MyFragment extends Fragment {

    private static final int REQUEST_LOGIN = 1;
    private static final int REQUEST_SETTING = 2;

    private MyAdapter myAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_my, container, false);
        ListView listView = myView.findViewById(R.id.listView);
        myAdapter = new MyAdapter();
        myAdapter.setContext(getActivity());
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Row 0 is the header and the last row is the button row. For example, with 6
                // rows, positions 0 and 5 come here and positions 2 to 4 are coops.
                if (position == 0 || position == myAdapter.getCount() - 1) {
                    if (MyApplication.myApp.userInfo == null) {
                        startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_LOGIN);
                    } else {
                        startActivityForResult(new Intent(getActivity(), PersonSettingActivity.class), REQUEST_SETTING);
                    }
                } else if (position > 1) {
                    Intent intent = new Intent(getActivity(), ChickenDetailMasterActivity.class);
                    intent.putExtra("example", false);
                    intent.putExtra("json", myAdapter.getJsonArray().optJSONObject(position - 2).toString());
                    startActivity(intent);
                }
            }
        });
        loadData();
        return myView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000：登录成功；从个人设置返回时可能已注销
        if (resultCode == 1000 || requestCode == REQUEST_SETTING) {
            loadData();
        }
    }

    private void loadData() {
        // Emptying the list first keeps stale coops off screen while the request runs, for example
        // after a logout.
        myAdapter.setJsonArray(null);
        myAdapter.notifyDataSetChanged();
        AppApi.getUserInfo(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showUiToast(getActivity(), "获取我的鸡舍时发生一个错误:" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any code other than "200" shows the server's message and leaves the list
                    // empty.
                    if (!jsonObject.getString("code").equals("200")) {
                        ToastUtils.showUiToast(getActivity(), jsonObject.getString("message"));
                        return;
                    }
                    // A reply missing any of these keys throws JSONException, which is only
                    // printed, and the list stays cleared.
                    MyApplication.myApp.userInfo.setAvatar(jsonObject.getString("avatar"));
                    myAdapter.setIsEgg(jsonObject.getString("is_egg"));
                    myAdapter.setJsonArray(jsonObject.getJSONArray("rooms"));
                    myAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
