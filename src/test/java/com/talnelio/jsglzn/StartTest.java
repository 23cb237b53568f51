/*
 * Robolectric checks of app start-up. The launcher shows exactly one visible fragment, and it is
 * the home tab. MyApplication.onCreate rebuilds userInfo from the token, user_id and phone saved
 * through SPUtil, and builds none when the token is blank. The coop detail screen opens without
 * any intent extras. AppApi.getVersion sends a form-encoded request and hands the reply body
 * unchanged to its callback.
 */
package com.talnelio.jsglzn;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.talnelio.jsglzn.Util.SPUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheHomeTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                // Fails on a second visible fragment. The instanceof check below is false for
                // null, so together they require exactly one visible fragment, and it must be
                // HomeFragment.
                assertNull(shown);
                shown = fragment;
            }
        }
        assertTrue(shown instanceof HomeFragment);
    }

    @Test
    public void storedSessionIsRestoredAndBlankMeansLoggedOut() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.putString("token", "abc", context);
        SPUtil.putString("user_id", "9", context);
        SPUtil.putString("phone", "13900000000", context);
        // onCreate is run again so that it reads the values just saved rather than whatever was
        // stored when the application started.
        MyApplication.myApp.onCreate();
        assertEquals("abc", MyApplication.myApp.userInfo.getToken());
        assertEquals("9", MyApplication.myApp.userInfo.getUser_id());
        assertEquals("13900000000", MyApplication.myApp.userInfo.getPhone());

        SPUtil.putString("token", "", context);
        // userInfo is cleared first. The null assertion then shows that a blank token makes
        // onCreate build no session, rather than an old one surviving.
        MyApplication.myApp.userInfo = null;
        MyApplication.myApp.onCreate();
        assertNull(MyApplication.myApp.userInfo);
    }

    @Test
    public void plainCoopDetailScreenOpens() {
        assertTrue(Robolectric.buildActivity(ChickenDetailActivity.class).setup().get().getWindow().getDecorView().isShown());
    }

    @Test
    public void versionIsPostedAndItsBodyHandedOn() throws Exception {
        answer("version.php", "{\"version\":\"1.0\"}");
        // A one-element array lets the anonymous callback hand its result back to the test method.
        final String[] body = new String[1];
        AppApi.getVersion(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                body[0] = response;
            }
        });
        // The reply arrives asynchronously, so the test waits until the callback has filled body
        // before asserting on it.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return body[0] != null;
            }
        });
        assertEquals("{\"version\":\"1.0\"}", body[0]);
        Map<String, String> sent = sent("version.php");
        // startsWith allows a charset parameter after the form media type.
        assertTrue(sent.get("Content-Type").startsWith("application/x-www-form-urlencoded"));
    }
}
