/*
 * Shows one coop from a JSON room passed in the intent: the list adapter renders the device rows,
 * and a player above them streams the chosen camera. For an example coop the intent also carries
 * adopters and no status is fetched. For the user's own coop, init fetches status, and each
 * command a row reports goes to control, which toasts the reply and then fetches status again.
 * roomId, read in init, is shared by both requests.
 */
package com.talnelio.jsglzn;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ezvizuikit.open.EZUIPlayer;
import com.google.gson.Gson;
import com.talnelio.jsglzn.Bean.CemeraBean;
import com.talnelio.jsglzn.Bean.ChickenStatusBean;
import com.talnelio.jsglzn.Bean.ResponseBean;
import com.talnelio.jsglzn.adapter.ChickenSwitchAdapter;
import com.talnelio.jsglzn.widget.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;

/**
 * 鸡舍详情：示例鸡舍显示介绍和认养人，用户的鸡舍显示各设备的状态并发送控制指令；上方播放摄像头
 */
public class ChickenDetailMasterActivity extends BaseActivity {
    ListView listView;
    TextView tv_cam1;
    TextView tv_cam2;
    TextView tv_cam1_1;
    TextView tv_cam2_2;

    private ChickenSwitchAdapter adapter;
    private String roomId;

    @Override
    protected int getContentResourseId() {
        return R.layout.activity_chicken_detail_master;
    }

    @Override
    protected void init() {
        // The example flag is set before the room because isExample is read right after it, to
        // decide whether adopters are parsed.
        adapter = new ChickenSwitchAdapter();
        adapter.setContext(this);
        adapter.setExample(getIntent().getBooleanExtra("example", false));
        try {
            // A missing or malformed json extra is caught below and only printed, which leaves
            // roomId null for the later requests.
            JSONObject room = new JSONObject(getIntent().getStringExtra("json"));
            roomId = room.getString("room_id");
            adapter.setRoom(room);
            if (adapter.isExample()) {
                adapter.setAdopters(new JSONArray(getIntent().getStringExtra("adoptors")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.setControlListener(new ChickenSwitchAdapter.onControlListener() {
            @Override
            public void onControl(String command) {
                control(command);
            }
        });
        listView.setAdapter(adapter);
        // Example coops show fixed content, so only a real coop asks the server for device state.
        if (!adapter.isExample()) {
            getStatus();
        }
        initCameras();
    }

    /**
     * Fetches the device flags for roomId and redraws the list, while network errors only show a
     * toast. An empty body parses to a null bean, and that null is passed to the adapter.
     */
    private void getStatus() {
        AppApi.getChickenDetailData(roomId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showUiToast(ChickenDetailMasterActivity.this, "获取鸡舍状态时发生一个错误:" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                adapter.setChickenStatusBean(new Gson().fromJson(response, ChickenStatusBean.class));
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends one command for roomId. A parsed reply shows the server's message, and an empty reply
     * shows the fallback text. Either way status is fetched again, so the rows follow the reported
     * device state.
     */
    private void control(String command) {
        AppApi.controlChickenFunc(roomId, command, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showUiToast(ChickenDetailMasterActivity.this, "发送指令时发生一个错误:" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseBean responseBean = new Gson().fromJson(response, ResponseBean.class);
                ToastUtils.showUiToast(ChickenDetailMasterActivity.this, responseBean != null ? responseBean.getMessage() : "发送指令时发生一个错误:结果为空，请稍后再试。");
                getStatus();
            }
        });
    }

    /**
     * 前两个摄像头的名称，点击后在播放器里播放，后面的标记表示正在播放哪一个
     */
    private void initCameras() {
        // With one camera the second name is hidden, and with none both names are hidden. The
        // marks keep their layout visibility until a name is tapped.
        final List<CemeraBean> cameras = MyApplication.myApp.cemeraBeanList;
        final EZUIPlayer player = findViewById(R.id.player);
        final TextView[] names = {tv_cam1, tv_cam2};
        final TextView[] marks = {tv_cam1_1, tv_cam2_2};
        for (int i = 0; i < names.length; i++) {
            if (i >= cameras.size()) {
                names[i].setVisibility(View.GONE);
                continue;
            }
            // camera and mark are captured on each pass, so each click plays its own URL and shows
            // its own mark.
            final CemeraBean camera = cameras.get(i);
            final TextView mark = marks[i];
            names[i].setText(camera.getName());
            names[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    player.setUrl(camera.getUrl());
                    player.startPlay();
                    // Hiding both marks before showing this one leaves exactly one mark visible.
                    // For example, tapping name 2 after name 1 hides mark 1 and shows mark 2.
                    tv_cam1_1.setVisibility(View.INVISIBLE);
                    tv_cam2_2.setVisibility(View.INVISIBLE);
                    mark.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
