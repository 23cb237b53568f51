/*
 * Checks the coop detail screen and its device adapter against the scripted server. TITLES names
 * the ten rows, and COMMANDS lists each row's commands in control order, with three-button rows
 * first and switch rows after. status builds a reply flag map from COMMANDS. The tests cover
 * loading state and sending a tapped command for a user's coop, identical rows and commands for
 * two room ids, and restoring controls from a status bean without sending anything.
 */
package com.talnelio.jsglzn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnelio.jsglzn.Bean.ChickenStatusBean;
import com.talnelio.jsglzn.adapter.ChickenSwitchAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CoopControlTest extends AppTest {

    /**
     * Index i matches adapter row i: rows 0 to 5 have three radio buttons, and rows 6 to 9 have
     * one switch.
     */
    static final String[] TITLES = {"翻耙机", "前卷帘", "后卷帘", "放鸡", "食槽", "音乐", "喷雾", "补光灯", "集蛋器", "自动"};
    /**
     * The strings must match the adapter's command text exactly, since one test compares the full
     * list of sent commands against these.
     */
    static final String[][] COMMANDS = {{"FPJ_ZZ", "FPJ_FZ", "FPJ_TZ"}, {"QJL_ZZ", "QJL_FZ", "QJL_TZ"},
            {"HJM_ZZ", "HJM_FZ", "HJL_TZ"}, {"FJ_ZZ", "FJ_FZ", "FJ_TZ"}, {"SC_ZZ", "SC_FZ", "SC_TZ"},
            {"YY_FJ", "YY_HJ", "YY_TZ"}, {"PW_KQ", "PW_TZ"}, {"BGD_KQ", "BGD_TZ"}, {"JD_KQ", "JD_TZ"}, {"MS_APP", "SD_APP"}};

    /** Every flag "0" but the given ones. */
    static String status(String... on) throws Exception {
        // For example, status("FPJ_FZ") sets FPJ_FZ to "1" and the other 25 keys to "0".
        JSONObject json = new JSONObject();
        for (String[] row : COMMANDS) {
            for (String command : row) {
                json.put(command, Arrays.asList(on).contains(command) ? "1" : "0");
            }
        }
        return json.toString();
    }

    @Test
    public void myCoopShowsItsStateAndSendsTheTappedCommand() throws Exception {
        logIn();
        // With FPJ_FZ and PW_KQ set, row 0's second radio and row 6's switch should load checked.
        answer("roomDetail.php", status("FPJ_FZ", "PW_KQ"));
        answer("control.php", "{\"code\":\"200\",\"message\":\"指令已发送\"}");
        Intent intent = new Intent().putExtra("example", false).putExtra("json", "{\"room_id\":\"1\",\"title\":\"1号鸡舍\"}");
        ChickenDetailMasterActivity activity = Robolectric.buildActivity(ChickenDetailMasterActivity.class,
                intent.setClass(MyApplication.myApp, ChickenDetailMasterActivity.class)).setup().get();
        final ListView list = activity.findViewById(R.id.listView);
        // Waiting for the bean confirms the status reply reached the adapter before any rows are
        // inspected.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ChickenSwitchAdapter) list.getAdapter()).getChickenStatusBean() != null;
            }
        });
        assertEquals("1", sent("roomDetail.php").get("room_id"));
        assertEquals(10, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((RadioButton) row.findViewById(R.id.radioButton2)).isChecked());
        assertTrue(((Switch) list.getAdapter().getView(6, null, list).findViewById(R.id.switch1)).isChecked());

        // Row 0's third radio maps to FPJ_TZ, and the control reply's message becomes the toast.
        row.findViewById(R.id.radioButton3).performClick();
        untilToast("指令已发送");
        Map<String, String> sent = sent("control.php");
        assertEquals("FPJ_TZ", sent.get("cmd_id"));
        assertEquals("1", sent.get("room_id"));
        assertEquals("tk", sent.get("token"));
        // control fetches status again after each reply, so a second roomDetail request proves
        // that chain.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count("roomDetail.php") == 2;
            }
        });
        // An empty body parses to a null bean, which brings the fallback toast.
        answer("control.php", "");
        row.findViewById(R.id.radioButton2).performClick();
        untilToast("发送指令时发生一个错误:结果为空，请稍后再试。");
    }

    /**
     * Builds a fresh adapter for the room, taps every control of each row in order, and returns
     * the commands reported; for example, row 0 yields FPJ_ZZ, FPJ_FZ and FPJ_TZ.
     */
    static List<String> rowsAndCommands(Activity context, String roomId) throws Exception {
        final List<String> sent = new ArrayList<>();
        ChickenSwitchAdapter adapter = new ChickenSwitchAdapter();
        adapter.setContext(context);
        adapter.setRoom(new JSONObject().put("room_id", roomId));
        adapter.setControlListener(new ChickenSwitchAdapter.onControlListener() {
            @Override
            public void onControl(String command) {
                sent.add(command);
            }
        });
        assertEquals(10, adapter.getCount());
        for (int i = 0; i < 10; i++) {
            View row = adapter.getView(i, null, null);
            if (i < 6) {
                assertEquals(TITLES[i], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
                row.findViewById(R.id.radioButton1).performClick();
                row.findViewById(R.id.radioButton2).performClick();
                row.findViewById(R.id.radioButton3).performClick();
            } else {
                Switch toggle = row.findViewById(R.id.switch1);
                assertEquals(TITLES[i], toggle.getText().toString());
                // Turning the switch on and then off yields the on command followed by the off
                // command.
                toggle.setChecked(true);
                toggle.setChecked(false);
            }
        }
        return sent;
    }

    @Test
    public void bothBranchesGiveTheSameRowsAndCommands() throws Exception {
        // The activity is built only to give the adapter a context.
        Activity context = Robolectric.buildActivity(ChickenDetailActivity.class).setup().get();
        List<String> expected = new ArrayList<>();
        for (String[] row : COMMANDS) {
            expected.addAll(Arrays.asList(row));
        }
        // Room ids 0 and 3 must both yield all 26 commands in COMMANDS order.
        assertEquals(expected, rowsAndCommands(context, "0"));
        assertEquals(expected, rowsAndCommands(context, "3"));
    }

    @Test
    public void stateIsRestoredFromTheBeanWithoutSendingCommands() throws Exception {
        Activity context = Robolectric.buildActivity(ChickenDetailActivity.class).setup().get();
        final List<String> sent = new ArrayList<>();
        ChickenSwitchAdapter adapter = new ChickenSwitchAdapter();
        adapter.setContext(context);
        adapter.setRoom(new JSONObject().put("room_id", "3"));
        adapter.setControlListener(new ChickenSwitchAdapter.onControlListener() {
            @Override
            public void onControl(String command) {
                sent.add(command);
            }
        });
        // Before any bean is set, row 2 starts on its first radio and row 9's switch is off.
        View defaults = adapter.getView(2, null, null);
        assertTrue(((RadioButton) defaults.findViewById(R.id.radioButton1)).isChecked());
        assertFalse(((CompoundButton) adapter.getView(9, null, null).findViewById(R.id.switch1)).isChecked());

        // Each flag checks the control at its COMMANDS position: HJL_TZ is row 2, column 3; YY_HJ
        // is row 5, column 2; BGD_KQ is row 7's first command; and MS_APP is row 9's first.
        adapter.setChickenStatusBean(new Gson().fromJson(status("HJL_TZ", "YY_HJ", "BGD_KQ", "MS_APP"), ChickenStatusBean.class));
        assertTrue(((RadioButton) adapter.getView(2, null, null).findViewById(R.id.radioButton3)).isChecked());
        assertTrue(((RadioButton) adapter.getView(5, null, null).findViewById(R.id.radioButton2)).isChecked());
        assertTrue(((CompoundButton) adapter.getView(7, null, null).findViewById(R.id.switch1)).isChecked());
        assertFalse(((CompoundButton) adapter.getView(8, null, null).findViewById(R.id.switch1)).isChecked());
        assertTrue(((CompoundButton) adapter.getView(9, null, null).findViewById(R.id.switch1)).isChecked());
        // Applying state must not send commands to the listener.
        assertTrue(sent.isEmpty());
    }
}
