/*
 * Base class for Robolectric tests that share one local scripted HTTP server across all test
 * classes. The server starts once and stores its base URL in a system property. It answers each
 * request by the last path segment from a map that is reset before every test. Helpers poll the
 * main looper for conditions and toasts, read back the latest form an endpoint received, and set
 * an in-memory logged-in user.
 */
package com.talnelio.jsglzn;

import android.os.Looper;
import android.view.View;

import com.talnelio.jsglzn.Bean.UserInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against a scripted server: answer("login.php", json) sets what an endpoint
 * answers (404 otherwise), answerLate(…) sends it a second later, and sent("login.php") waits for
 * what the app sent there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static so that one server serves every subclass; the null check in startServer keeps later
     * classes from starting another.
     */
    private static MockWebServer server;
    /**
     * These are concurrent collections because the dispatcher writes from the server's threads
     * while tests read on the test thread.
     */
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    private static final Set<String> late = ConcurrentHashMap.newKeySet();
    private static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) {
            return;
        }
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String body = answers.get(name(request));
                // Headers are delayed by one second only for endpoints in late; a body or a 404
                // follows either way.
                MockResponse response = new MockResponse().setHeadersDelay(late.contains(name(request)) ? 1 : 0, TimeUnit.SECONDS);
                return body == null ? response.setResponseCode(404) : response.setBody(body);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("jsglzn.server", server.url("/").toString());
    }

    @Before
    public void clearServer() {
        // The server outlives each test, so clearing here keeps one test's answers and recorded
        // requests out of the next.
        answers.clear();
        late.clear();
        requests.clear();
    }

    private static String name(RecordedRequest request) {
        // For example, /api/login.php gives login.php; a query string would stay attached to the
        // name.
        return request.getPath().substring(request.getPath().lastIndexOf('/') + 1);
    }

    static void answer(String endpoint, String json) {
        answers.put(endpoint, json);
    }

    static void answerLate(String endpoint, String json) {
        late.add(endpoint);
        answer(endpoint, json);
    }

    /** Idles the main looper until the condition holds, for at most five seconds. */
    static void until(Callable<Boolean> condition) throws Exception {
        // 250 passes of roughly 20 ms give the five seconds, and the final assert reports a
        // timeout if the condition still fails.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    static void click(View view) {
        // Idling first lets pending main-thread work finish before the click.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Taps the view and waits for the toast it should bring. */
    static void clickFor(View view, String toast) throws Exception {
        click(view);
        untilToast(toast);
    }

    static void untilToast(final String text) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so a matching toast shown earlier passes at
                // once if no newer toast followed.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The form fields of the last request sent to the endpoint, waiting for one. */
    static Map<String, String> sent(final String endpoint) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(endpoint) > 0;
            }
        });
        // The loop keeps the last matching request, so repeated calls report the most recent send.
        RecordedRequest last = null;
        for (RecordedRequest request : requests) {
            if (name(request).equals(endpoint)) {
                last = request;
            }
        }
        Map<String, String> fields = new ConcurrentHashMap<>();
        // readUtf8 drains the recorded buffer, so reading the same request again sees an empty
        // body.
        String body = last.getBody().readUtf8();
        fields.put("body", body);
        // A missing header becomes the text "null", and any non-form body returns only body and
        // Content-Type.
        fields.put("Content-Type", String.valueOf(last.getHeader("Content-Type")));
        if (!fields.get("Content-Type").startsWith("application/x-www-form-urlencoded")) {
            return fields;
        }
        for (String pair : body.split("&")) {
            // The limit of 2 keeps '=' inside a value, and pairs without '=' are skipped; for
            // example, "a=b=c&d" gives a mapped to b=c.
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        return fields;
    }

    static int count(String endpoint) {
        int n = 0;
        for (RecordedRequest request : requests) {
            if (name(request).equals(endpoint)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Sets the session in memory only; nothing is written to preferences.
     */
    static void logIn() {
        UserInfo userInfo = new UserInfo();
        userInfo.setToken("tk");
        userInfo.setUser_id("7");
        userInfo.setPhone("13800000000");
        MyApplication.myApp.userInfo = userInfo;
    }
}
