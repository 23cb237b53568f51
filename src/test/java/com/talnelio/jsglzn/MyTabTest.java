/*
 * Tests the "my" tab and its adapter. The first test opens the tab while logged out and sees three
 * rows. Tapping the header starts LoginActivity for a result. After logIn, with a queued
 * myRoom.php reply and the 1000 result fed back, the list grows by one row per coop. Tapping a
 * coop or the profile row opens their screens. A cancelled profile result after userInfo is
 * cleared brings the list back to three rows. The second test drives MyAdapter directly: coop rows
 * sit from index 2 on, and the egg row is shown only when isEgg is "1".
 */
package com.talnelio.jsglzn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelio.jsglzn.adapter.MyAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyTabTest extends AppTest {

    /**
     * Two coops. Room "2" is the row opened later, and "52" is the first coop's egg count.
     */
    static final String ROOMS = "[{\"room_id\":\"1\",\"image\":\"\",\"title\":\"1号鸡舍\",\"tempe\":\"25℃\",\"light\":\"300lx\","
            + "\"feeder\":\"李师傅\",\"number\":\"80\",\"eggs_num\":\"52\",\"online_state\":\"在线\"},"
            + "{\"room_id\":\"2\",\"image\":\"\",\"title\":\"2号鸡舍\",\"tempe\":\"24℃\",\"light\":\"280lx\","
            + "\"feeder\":\"赵师傅\",\"number\":\"60\",\"eggs_num\":\"40\",\"online_state\":\"离线\"}]";

    @Test
    public void myTabLeadsToLoginThenShowsMyCoopsAndTheProfile() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the tab switch, the fragment at index 1 is MyFragment.
        MyFragment my = (MyFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(my.isVisible());
        final ListView list = my.getView().findViewById(R.id.listView);
        // Logged out, the list has three rows. Each coop adds one, so two coops give 5.
        assertEquals(3, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The reply must be queued before the login result is delivered, because that result is
        // what triggers the myRoom.php request.
        answer("myRoom.php", "{\"code\":\"200\",\"avatar\":\"http://127.0.0.1:1/a.jpg\",\"is_egg\":\"1\",\"rooms\":" + ROOMS + "}");
        logIn();
        // 1000 matches the result code LoginActivity sets on success.
        shadowOf(activity).receiveResult(login, 1000, null);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 5;
            }
        });
        // The request carries "tk", the token logIn leaves behind.
        assertEquals("tk", sent("myRoom.php").get("token"));
        assertEquals("http://127.0.0.1:1/a.jpg", MyApplication.myApp.userInfo.getAvatar());
        View header = list.getAdapter().getView(0, null, list);
        // The header shows the logged-in phone in tv_name.
        assertEquals("13800000000", ((TextView) header.findViewById(R.id.tv_name)).getText().toString());

        // Rows 2 and 3 hold the two coops, so row 3 opens room "2" as a real coop (example false),
        // with that coop's JSON in the extra.
        shadowOf(list).performItemClick(3);
        Intent coop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChickenDetailMasterActivity.class.getName(), coop.getComponent().getClassName());
        assertFalse(coop.getBooleanExtra("example", true));
        assertEquals("2", new JSONObject(coop.getStringExtra("json")).getString("room_id"));

        // Row 4, the last one, opens the profile for a result.
        shadowOf(list).performItemClick(4);
        Intent profile = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PersonSettingActivity.class.getName(), profile.getComponent().getClassName());
        // Clearing userInfo before a cancelled result shows that the list rebuilds from the login
        // state whatever the result code is.
        MyApplication.myApp.userInfo = null;
        shadowOf(activity).receiveResult(profile, Activity.RESULT_CANCELED, null);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void coopRowsFollowTheHeaderAndTheEggRowNeedsIsEggOne() throws Exception {
        // The activity serves only as a context for inflating rows.
        Activity context = Robolectric.buildActivity(ChickenDetailActivity.class).setup().get();
        MyAdapter adapter = new MyAdapter();
        adapter.setContext(context);
        // With no coops there are three rows, and row 2 is not a coop row.
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getView(2, null, null).findViewById(R.id.js_title) == null);

        adapter.setJsonArray(new JSONArray(ROOMS));
        assertEquals(5, adapter.getCount());
        View first = adapter.getView(2, null, null);
        assertEquals("1号鸡舍", ((TextView) first.findViewById(R.id.js_title)).getText().toString());
        assertEquals("在线", ((TextView) first.findViewById(R.id.js_online)).getText().toString());
        assertEquals("2号鸡舍", ((TextView) adapter.getView(3, null, null).findViewById(R.id.js_title)).getText().toString());
        // With two coops, row 4 is the row after them, not a coop.
        assertTrue(adapter.getView(4, null, null).findViewById(R.id.js_title) == null);
        // The egg row stays GONE until isEgg is "1".
        assertEquals(View.GONE, first.findViewById(R.id.ll_egg).getVisibility());

        adapter.setIsEgg("1");
        View withEgg = adapter.getView(2, null, null);
        assertEquals(View.VISIBLE, withEgg.findViewById(R.id.ll_egg).getVisibility());
        assertEquals("52", ((TextView) withEgg.findViewById(R.id.js_egg_num)).getText().toString());
    }
}
