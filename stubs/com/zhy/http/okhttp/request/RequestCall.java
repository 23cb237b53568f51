// Stand-in for the com.zhy okhttputils library, written for this app.
// Holds only the members the app calls; requests go through one shared okhttp3 client.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Sends the request in the background; the callback runs on the Android main thread. */
    public void execute(final StringCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, e, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliver(callback, call, new IOException("request failed, response code: "
                                + response.code()), null);
                        return;
                    }
                    deliver(callback, call, null, response.body() == null ? "" : response.body().string());
                } catch (IOException e) {
                    deliver(callback, call, e, null);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final StringCallback callback, final Call call,
                                final Exception error, final String body) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(call, error, 0);
                } else {
                    callback.onResponse(body, 0);
                }
            }
        });
    }
}
