/*
 * Two ways to show a short toast from any thread. showUiToast posts to a main-looper handler, so
 * it always runs later, even when called on the main thread. showSafeToast goes through the
 * activity's runOnUiThread, which runs at once when already on the UI thread.
 */
package com.talnelio.jsglzn.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 在任意线程弹出提示，Toast 总在主线程显示
 */
public class ToastUtils {

    public static void showUiToast(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showSafeToast(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
