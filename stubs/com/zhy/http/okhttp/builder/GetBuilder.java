// Stand-in for the com.zhy okhttputils library, written for this app.
// Holds only the members the app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class GetBuilder {

    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        try {
            return new RequestCall(new Request.Builder().url(url).get().build(), null);
        } catch (RuntimeException e) {
            // Bad or missing URL: reported through onError when the call is executed.
            return new RequestCall(null, e);
        }
    }
}
