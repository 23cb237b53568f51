/*
 * Tests the home tab. openHome queues the sample-coop reply, starts MainActivity and waits until
 * both the sample coop and the introduction are drawn. Each test queues its own introduce.php
 * reply first, because the ios_switch and mini values decide how the buy button looks and acts.
 * The tests also cover the sample-coop detail screen with its cameras, a reply that arrives after
 * the activity is destroyed, and buying with the mini-program parameters absent.
 */
package com.talnelio.jsglzn;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * Reply for the sample coop. tempe, light, feeder, number and eggs_num are expected in
     * js_wendu, js_guangzhao, js_shiyangyuan, js_shuliang and js_egg. There are five adopters and
     * two cameras.
     */
    static final String EXAMPLE = "{\"room\":{\"room_id\":\"0\",\"title\":\"示范鸡舍\",\"tempe\":\"26℃\",\"light\":\"320lx\","
            + "\"feeder\":\"王师傅\",\"number\":\"120\",\"eggs_num\":\"86\",\"description\":\"林下散养\"},"
            + "\"adoptors\":[{\"full_name\":\"甲\"},{\"full_name\":\"乙\"},{\"full_name\":\"丙\"},{\"full_name\":\"丁\"},{\"full_name\":\"戊\"}],"
            + "\"cameras\":[{\"name\":\"鸡舍内\",\"url\":\"ezopen://cam/1\"},{\"name\":\"运动场\",\"url\":\"ezopen://cam/2\"}]}";

    /**
     * Builds an introduce.php reply. iosSwitch is placed inside quotes, but mini is inserted raw,
     * so callers must pass JSON object text; "{}" stands for no mini-program parameters.
     */
    static String introduce(String iosSwitch, String mini) {
        return "{\"introduce\":{\"title\":\"山林鸡舍\",\"image\":\"\",\"introduction\":\"简介\",\"idea\":\"理念\",\"culture\":\"文化\"},"
                + "\"room\":{\"image\":\"\"},\"ios_switch\":\"" + iosSwitch + "\",\"mini\":" + mini + "}";
    }

    /**
     * Waiting for both titles proves that both replies were parsed. Callers must queue
     * introduce.php before calling, because only example.php is answered here.
     */
    static MainActivity openHome() throws Exception {
        answer("example.php", EXAMPLE);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) activity.findViewById(R.id.js_title)).getText().toString().equals("示范鸡舍")
                        && ((TextView) activity.findViewById(R.id.tv_title)).getText().toString().equals("山林鸡舍");
            }
        });
        return activity;
    }

    @Test
    public void homeShowsTheSampleCoopAndTheIntroduction() throws Exception {
        answer("introduce.php", introduce("1", "{\"app_id\":\"wx1\",\"gh_id\":\"gh_1\",\"path\":\"\"}"));
        MainActivity activity = openHome();
        assertEquals("26℃", ((TextView) activity.findViewById(R.id.js_wendu)).getText().toString());
        assertEquals("320lx", ((TextView) activity.findViewById(R.id.js_guangzhao)).getText().toString());
        assertEquals("王师傅", ((TextView) activity.findViewById(R.id.js_shiyangyuan)).getText().toString());
        assertEquals("120", ((TextView) activity.findViewById(R.id.js_shuliang)).getText().toString());
        assertEquals("86", ((TextView) activity.findViewById(R.id.js_egg)).getText().toString());
        ListView list = activity.findViewById(R.id.listView);
        // Row 1 of the home list carries the introduction, idea and culture texts.
        View introduceRow = list.getAdapter().getView(1, null, list);
        assertEquals("简介", ((TextView) introduceRow.findViewById(R.id.tv_introduce)).getText().toString());
        assertEquals("理念", ((TextView) introduceRow.findViewById(R.id.tv_idea)).getText().toString());
        assertEquals("文化", ((TextView) introduceRow.findViewById(R.id.tv_culture)).getText().toString());
        // With ios_switch "1", the buy image is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_buy).getVisibility());
        // Both cameras from EXAMPLE end up in the app-wide camera list.
        assertEquals(2, MyApplication.myApp.cemeraBeanList.size());
    }

    @Test
    public void buyingLaunchesTheMiniProgramNamedByTheIntroduction() throws Exception {
        answer("introduce.php", introduce("1", "{\"app_id\":\"wx1\",\"gh_id\":\"gh_1\",\"path\":\"pages/buy\"}"));
        MainActivity activity = openHome();
        activity.findViewById(R.id.img_buy).performClick();
        // Idling the main looper lets work posted by the click run before the checks. A stored
        // gh_id, a created api and no toast together show the launch path was taken, not the error
        // path.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("gh_1", MyApplication.myApp.gh_id);
        assertNotNull(((HomeFragment) activity.getSupportFragmentManager().getFragments().get(0)).api);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sampleCoopOpensWithDescriptionFourAdoptersAndCameras() throws Exception {
        answer("introduce.php", introduce("1", "{}"));
        MainActivity home = openHome();
        home.findViewById(R.id.example_ll).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ChickenDetailMasterActivity.class.getName(), intent.getComponent().getClassName());
        ChickenDetailMasterActivity detail = Robolectric.buildActivity(ChickenDetailMasterActivity.class, intent).setup().get();

        ListView list = detail.findViewById(R.id.listView);
        // The sample coop's detail list has a single row.
        assertEquals(1, list.getAdapter().getCount());
        View intro = list.getAdapter().getView(0, null, list);
        assertEquals("林下散养", ((TextView) intro.findViewById(R.id.intro)).getText().toString());
        // The fourth of EXAMPLE's five adopters lands in adopter4 and is visible.
        assertEquals("丁", ((TextView) intro.findViewById(R.id.adopter4)).getText().toString());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.adopter4).getVisibility());

        assertEquals("鸡舍内", detail.tv_cam1.getText().toString());
        assertEquals("运动场", detail.tv_cam2.getText().toString());
        // Picking the second camera sends its URL to the player, shows its own marker and hides
        // the first camera's marker.
        detail.tv_cam2.performClick();
        assertTrue(((TextView) detail.findViewById(R.id.player)).getText().toString().contains("ezopen://cam/2"));
        assertEquals(View.VISIBLE, detail.tv_cam2_2.getVisibility());
        assertEquals(View.INVISIBLE, detail.tv_cam1_1.getVisibility());
        // The sample coop is drawn from the example.php data alone, so roomDetail.php is never
        // requested.
        assertEquals(0, count("roomDetail.php"));
    }

    @Test
    public void closingTheAppBeforeTheIntroductionArrivesIsHarmless() throws Exception {
        answer("example.php", EXAMPLE);
        // answerLate holds the introduce.php reply back, so it comes in after the activity below
        // is destroyed.
        answerLate("introduce.php", introduce("1", "{}"));
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        // Reading the request confirms that introduce.php was asked for, so the late reply has a
        // request to answer.
        sent("introduce.php");
        // 75 rounds of idling with a 20 ms sleep give about 1.5 s for the late reply to be
        // delivered. The test passes as long as nothing throws.
        for (int i = 0; i < 75; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void iosSwitchZeroHidesBuyingAndNoMiniProgramMeansNoBuying() throws Exception {
        answer("introduce.php", introduce("0", "{}"));
        MainActivity activity = openHome();
        // ios_switch "0" makes the image INVISIBLE rather than GONE. performClick still reaches
        // it, and with mini "{}" the tap shows the missing-parameters toast.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img_buy).getVisibility());
        activity.findViewById(R.id.img_buy).performClick();
        untilToast("未获得微信小程序开启参数，暂无法购买");
    }
}
