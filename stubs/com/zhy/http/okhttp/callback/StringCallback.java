// Stand-in for the com.zhy okhttputils library, written for this app.
// Holds only the members the app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /** Network failure or non-2xx answer; runs on the main thread. id is always 0. */
    public abstract void onError(Call call, Exception e, int id);

    /** Body text of a 2xx answer; runs on the main thread. id is always 0. */
    public abstract void onResponse(String response, int id);
}
