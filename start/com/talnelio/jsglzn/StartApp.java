/*
 * The server's address goes into the jsglzn.server system property before the launcher is built.
 * The home title's text is polled while the main looper is idled, so replies get applied. The
 * visible view tree is then printed depth-first and drawn into a bitmap. The server is stopped in
 * finally, so it closes even when a step throws.
 */
package com.talnelio.jsglzn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import coopserver.CoopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the stand-in coop server on a free local port, opens the
 * launcher activity under Robolectric pointed at it, prints what the home screen shows and
 * saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        CoopServer server = CoopServer.start(0);
        // Set before the activity is built, since the app is pointed at the server through this
        // property.
        System.setProperty("jsglzn.server", "http://127.0.0.1:" + server.port() + "/");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView title = activity.findViewById(R.id.js_title);
            String before = title.getText().toString();
            // Polls at most 100 times, 50 ms apart (about 5 s), until the title differs from its
            // initial text. Each idle runs the tasks posted to the main looper, which is where
            // HTTP callbacks are delivered.
            for (int i = 0; i < 100 && title.getText().toString().equals(before); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A last pause and idle let replies that land after the title change be applied before
            // the screen is captured.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            print(root);
            // Needs a laid-out decor view; a zero width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target directory must already exist, or opening the file throws.
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("home screen saved to target/home.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Skips a view that is not VISIBLE together with its whole subtree. It prints non-empty
     * TextView texts, including subclasses such as buttons, in child order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
