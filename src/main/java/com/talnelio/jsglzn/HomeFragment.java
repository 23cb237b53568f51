/*
 * Builds the home screen and fills it from two server requests. onCreateView inflates the layout,
 * fills a list with one row per nameList entry, and starts both requests through initGridView. It
 * then looks up the example-room text views that getExampleData's callback writes to.
 * getExampleData shows the example room's figures and keeps its JSON and adopter list for the
 * detail screen. getIntroduce sets the title and room picture, hands the introduce JSON to the
 * list adapter and stores the mini-program parameters in MyApplication. openWX reads those
 * parameters when the buy image is tapped, so buying works only after getIntroduce has succeeded.
 */
package com.talnelio.jsglzn;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;
import com.talnelio.jsglzn.Bean.CemeraBean;
import com.talnelio.jsglzn.Bean.JiSheItem;
import com.talnelio.jsglzn.adapter.JisheAdapter;
import com.talnelio.jsglzn.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    JisheAdapter jisheAdapter;
    /**
     * One list row is created per entry, in this order; the adapter later gets the introduce JSON
     * to go with them.
     */
    private String[] nameList = new String[]{"通讯录","日历"};
    TextView js_title;
    TextView js_wendu;
    TextView js_guangzhao;
    TextView js_shiyangyuan;
    TextView js_shuliang;
    private TextView js_egg;

    /**
     * Stays null until getExampleData parses a response, so the example click handler uses it as
     * its "loaded" check.
     */
    String roomJSON;
    /**
     * Set in the same callback as roomJSON, just after it, and passed to the detail screen as JSON
     * text.
     */
    JSONArray adopterArray;
    public HomeFragment() {
        // Required empty public constructor
    }
    /**
     * Both arguments are ignored; the result is the same as the empty constructor.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       View homeView = inflater.inflate(R.layout.fragment_home, container, false);
       // Besides filling the list, this starts both network requests, before the js_* views below
       // are looked up.
       initGridView(homeView);
        js_title = homeView.findViewById(R.id.js_title);
        js_wendu = homeView.findViewById(R.id.js_wendu);
        js_guangzhao = homeView.findViewById(R.id.js_guangzhao);
        js_shiyangyuan = homeView.findViewById(R.id.js_shiyangyuan);
        js_shuliang = homeView.findViewById(R.id.js_shuliang);
        js_egg = homeView.findViewById(R.id.js_egg);
        LinearLayout exampleLl = homeView.findViewById(R.id.example_ll);
        exampleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the example data has arrived, or after it failed to parse, do
                // nothing.
                if(roomJSON == null)
                {return;}
                Intent intent = new Intent(getActivity(), ChickenDetailMasterActivity.class);
                // The detail screen receives a true "example" flag, the adopters as JSON text and
                // the room object as JSON text.
                intent.putExtra("example",true);
                intent.putExtra("adoptors",adopterArray.toString());
                intent.putExtra("json",roomJSON);
                startActivity(intent);
            }
        });

        ImageView imgBuy = homeView.findViewById(R.id.img_buy);
        imgBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWX();
            }
        });
        // registerWX has an empty body; the WeChat API is created and registered inside openWX on
        // each tap instead.
        registerWX();
        return homeView;
    }
    void registerWX()
    {

    }
    /**
     * Replaced by a fresh instance on every openWX call.
     */
    public IWXAPI api=null;
    void openWX()
    {
        // These values are written only by getIntroduce's response, so before it arrives or after
        // it fails they are still unset and the toast below is shown.
        String app_id =  MyApplication.myApp.app_id;
        String gh_id =  MyApplication.myApp.gh_id;
        String path =  MyApplication.myApp.path;
        // app_id and gh_id are required; path is optional and only sent when non-empty.
        if(app_id == null || app_id.length() == 0 || gh_id == null || gh_id.length() == 0)
        {
            ToastUtils.showUiToast(getActivity(),"未获得微信小程序开启参数，暂无法购买");
            return;
        }
        api = WXAPIFactory.createWXAPI(getActivity(), app_id,true);
        api.registerApp(app_id);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = gh_id; // 填小程序原始id
        if(path.length() > 0)
        {req.path = path; } // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// RELEASE:正式版本， TEST:测试版本，PREVIEW:预览版本
        api.sendReq(req);
    }
    /**
     * Despite its name this fills a ListView, and it also starts both requests; they run
     * independently, so either callback may finish first.
     */
    void initGridView(View hView)
    {
        ListView listView = hView.findViewById(R.id.listView);
        List<JiSheItem> jisheItemList = new ArrayList<JiSheItem>();

        for (int i = 0; i < nameList.length; i++) {
            JiSheItem jisheItem = new JiSheItem();
            jisheItem.setName(nameList[i]);
            jisheItemList.add(jisheItem);
        }

        jisheAdapter = new JisheAdapter(jisheItemList,getActivity());
        listView.setAdapter(jisheAdapter);

        getExampleData();
        getIntroduce();
    }
    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
    /**
     * Set by getIntroduce and shared with jisheAdapter so the list rows can use it.
     */
    JSONObject introduceJson;
    private void getIntroduce() {
        AppApi.getHomeIntroduce(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The view is gone once the screen has been closed.
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONObject and getString throw JSONException on a missing key, which
                    // skips every later step; the mini-program parameters come last, so any
                    // missing earlier field leaves them unset.
                    JSONObject introduce = jsonObject.getJSONObject("introduce");
                    JSONObject room = jsonObject.getJSONObject("room");
                    introduceJson = introduce;
                    TextView title = getView().findViewById(R.id.tv_title);
                    title.setText(introduce.getString("title"));
                    jisheAdapter.setIntroduceJSON(introduceJson);
                    jisheAdapter.notifyDataSetChanged();
                    ImageView roomPic = getView().findViewById(R.id.image1);
                    Glide.with(getActivity())
                            .load(room.getString("image"))
                            .into(roomPic);
                    String iosSwitch = jsonObject.getString("ios_switch");
                    ImageView imgBuy = getView().findViewById(R.id.img_buy);
                    // Only the exact text "0" hides the buy image; INVISIBLE keeps its space in
                    // the layout.
                    if(iosSwitch.equals("0"))
                    {imgBuy.setVisibility(View.INVISIBLE);}
                    // These three values are what openWX checks and sends.
                    MyApplication.myApp.app_id = jsonObject.getJSONObject("mini").getString("app_id");
                    MyApplication.myApp.gh_id = jsonObject.getJSONObject("mini").getString("gh_id");
                    MyApplication.myApp.path = jsonObject.getJSONObject("mini").getString("path");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    private void getExampleData()
    {
        AppApi.getExampleData(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showUiToast(getActivity(),"获取示例数据时发生一个错误:"+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject room = jsonObject.getJSONObject("room");
                    // Assigned first, so the example click handler treats the data as loaded from
                    // here on.
                    roomJSON = room.toString();
                    // The "adoptors" value is read as text and parsed again into a JSONArray.
                    adopterArray = new JSONArray(jsonObject.getString("adoptors"));
                    js_title.setText(room.getString("title"));
                    js_wendu.setText(room.getString("tempe"));
                    js_guangzhao.setText(room.getString("light"));
                    js_shiyangyuan.setText(room.getString("feeder"));
                    js_shuliang.setText(room.getString("number"));
                    js_egg.setText(room.getString("eggs_num"));
                    // Each camera object is turned into a CemeraBean with Gson; the shared list in
                    // MyApplication is replaced only after the whole array has parsed, so a parse
                    // error leaves the previous list in place.
                    JSONArray cameraArray  =  jsonObject.getJSONArray("cameras");
                    List<CemeraBean> cemeraBeanList = new ArrayList<>();
                    for(int i=0;i<cameraArray.length();i++)
                    {
                        Gson gson = new Gson();
                        CemeraBean cemeraBean = gson.fromJson(cameraArray.getJSONObject(i).toString(),CemeraBean.class);
                        cemeraBeanList.add(cemeraBean);
                    }
                    MyApplication.myApp.cemeraBeanList = cemeraBeanList;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
